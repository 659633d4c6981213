package modules;

/**
 * The name some screens and components give app.modules.MapModule.
 */
public class MapperModule extends app.modules.MapModule {
}
