package fa;

/**
 * The name some screens and components give app.modules.GsonModule.
 */
public class GsonModule extends app.modules.GsonModule {
}
