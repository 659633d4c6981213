package fa;

/**
 * The name some screens and components give app.modules.ExecutorModule.
 */
public class ExecutorModule extends app.modules.ExecutorModule {
}
