package fa;

/**
 * The name some screens and components give app.modules.RetrofitModule.
 */
public class RetrofitModule extends app.modules.RetrofitModule {
}
