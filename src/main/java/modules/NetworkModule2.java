package modules;

/**
 * The name some screens and components give app.modules.NotificationModule.
 */
public class NetworkModule2 extends app.modules.NotificationModule {
}
