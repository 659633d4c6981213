package fa;

/**
 * The name some screens and components give app.modules.ApiModule.
 */
public class ApiModule extends app.modules.ApiModule {
}
