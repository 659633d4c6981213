package modules;

/**
 * The name some screens and components give app.modules.ActivityModule.
 */
public class ActivityModule extends app.modules.ActivityModule {
}
