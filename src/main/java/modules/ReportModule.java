package modules;

/**
 * The name some screens give app.modules.ReportModule (through fa.ReportModule).
 */
public class ReportModule extends fa.ReportModule {
}
