package app.injection;

/**
 * A name some screens give the root component (app.injection.AppComponent, which is one).
 */
public interface ApplicationComponent extends ParentComponent {
}
