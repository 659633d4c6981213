package fa;

/**
 * The name some screens and components give app.modules.SessionModule.
 */
public class SessionModule extends app.modules.SessionModule {
}
