package modules;

/**
 * The name some screens give app.modules.LoggingModule (through fa.LoggingModule).
 */
public class LoggingModule extends fa.LoggingModule {
}
