package fa;

/**
 * The name some screens and components give app.modules.NetworkModule.
 */
public class NetworkModule extends app.modules.NetworkModule {
}
