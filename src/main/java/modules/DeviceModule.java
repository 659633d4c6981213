package modules;

/**
 * The name some screens and components give app.modules.NotificationModule.
 */
public class DeviceModule extends fa.DeviceModule {
}
