package modules;

/**
 * The name some screens and components give app.modules.LoginModule.
 */
public class RepositoryModule extends app.modules.LoginModule {
}
