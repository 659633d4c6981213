package injection;

/**
 * A name some screens give the root component (app.injection.AppComponent, which is one).
 */
public interface AppComponent extends app.injection.ParentComponent {
}
