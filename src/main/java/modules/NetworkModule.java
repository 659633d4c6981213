package modules;

/**
 * The name some screens and components give app.modules.MapModule.
 */
public class NetworkModule extends app.modules.MapModule {
}
