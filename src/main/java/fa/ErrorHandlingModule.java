package fa;

/**
 * The name some screens and components give app.modules.ErrorHandlingModule.
 */
public class ErrorHandlingModule extends app.modules.ErrorHandlingModule {
}
