package fa;

/**
 * The name some screens and components give app.modules.VendorModule.
 */
public class VendorModule extends app.modules.VendorModule {
}
