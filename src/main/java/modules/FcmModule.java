package modules;

/**
 * The name some screens and components give app.modules.VendorModule.
 */
public class FcmModule extends app.modules.VendorModule {
}
