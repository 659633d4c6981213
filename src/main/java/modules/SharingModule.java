package modules;

/**
 * The name some screens and components give app.modules.MapModule.
 */
public class SharingModule extends app.modules.MapModule {
}
