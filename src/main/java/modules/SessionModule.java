package modules;

/**
 * The name some screens give app.modules.SessionModule (through fa.SessionModule).
 */
public class SessionModule extends fa.SessionModule {
}
