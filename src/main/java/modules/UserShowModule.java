package modules;

/**
 * The name some screens and components give app.modules.NetworkModule.
 */
public class UserShowModule extends app.modules.NetworkModule {
}
