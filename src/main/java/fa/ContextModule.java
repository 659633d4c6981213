package fa;

/**
 * The name some screens and components give app.modules.ContextModule.
 */
public class ContextModule extends app.modules.ContextModule {
}
