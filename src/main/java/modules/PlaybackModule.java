package modules;

/**
 * The name some screens and components give app.modules.PlaybackRouteModule.
 */
public class PlaybackModule extends app.modules.PlaybackRouteModule {
}
