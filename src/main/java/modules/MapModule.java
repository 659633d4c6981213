package modules;

/**
 * The name some screens and components give app.modules.GeofenceListModule.
 */
public class MapModule extends app.modules.GeofenceListModule {
}
