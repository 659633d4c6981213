package modules;

/**
 * The name some screens and components give app.modules.LoginModule.
 */
public class LoginModule extends app.modules.LoginModule {
}
