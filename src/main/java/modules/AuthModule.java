package modules;

/**
 * The name some screens give app.modules.AuthModule (through fa.AuthModule).
 */
public class AuthModule extends fa.AuthModule {
}
