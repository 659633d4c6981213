package modules;

/**
 * The name some screens and components give app.modules.SchedulerModule.
 */
public class SchedulerModule extends fa.SchedulerModule {
}
