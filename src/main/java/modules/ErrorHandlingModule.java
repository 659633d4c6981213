package modules;

/**
 * The name some screens give app.modules.ErrorHandlingModule (through fa.ErrorHandlingModule).
 */
public class ErrorHandlingModule extends fa.ErrorHandlingModule {
}
