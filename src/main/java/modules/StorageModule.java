package modules;

/**
 * The name some screens and components give app.modules.PlaybackRouteModule.
 */
public class StorageModule extends app.modules.PlaybackRouteModule {
}
