package fa;

/**
 * The name some screens and components give app.modules.SchedulerModule.
 */
public class SchedulerModule extends app.modules.SchedulerModule {
}
