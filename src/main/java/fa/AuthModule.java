package fa;

/**
 * The name some screens and components give app.modules.AuthModule.
 */
public class AuthModule extends app.modules.AuthModule {
}
