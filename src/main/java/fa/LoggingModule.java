package fa;

/**
 * The name some screens and components give app.modules.LoggingModule.
 */
public class LoggingModule extends app.modules.LoggingModule {
}
