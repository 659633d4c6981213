package fa;

/**
 * The name some screens and components give app.modules.ReportModule.
 */
public class ReportModule extends app.modules.ReportModule {
}
