package fa;

/**
 * The name some screens and components give app.modules.DaggerModuleProvider.
 */
public class DaggerModuleProvider extends app.modules.DaggerModuleProvider {
}
