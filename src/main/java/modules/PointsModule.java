package modules;

/**
 * The name some screens and components give app.modules.PointsModule.
 */
public class PointsModule extends app.modules.PointsModule {
}
