package modules;

/**
 * The name some screens and components give app.modules.NotificationModule.
 */
public class ViewModule extends app.modules.NotificationModule {
}
