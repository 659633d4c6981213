package app.injection;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;
import com.cylelin.android.gpstracker.CalendarCollectionInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import fa.AppStatesFactory;
import fa.DaggerModuleProvider;
import fa.UserFactory;
import fa.DeviceGenericModelFactory;
import fa.LoggingModule;
import fa.MapSourceFactory;

/**
 * Injector for CalendarCollectionActivity. It builds one DeviceGenericModel over a MapSource and
 * also supplies User, AppStates and the app component's loader.
 */
public final class CalendarCollectionComponent implements CalendarInjector {
  private AppComponent component;

  private gc.a_2<User> userProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private CalendarDependencyProvider dependencyProvider;

  /**
   * Despite the field names, this holds the MapSource and the next field holds the
   * DeviceGenericModel built on it.
   */
  private gc.a_2<ga.MapSource> eventProvider;

  private gc.a_2<app.mapping.presenter.DeviceGenericModel> eventSourceProvider;

  private CalendarCollectionComponent(CalendarCollectionComponentBuilder builder) {
    initialize(builder);
  }

  public static CalendarCollectionComponentBuilder builder() {
    return new CalendarCollectionComponentBuilder();
  }

  /**
   * Fields are set in dependency order. Each factory call reads the field assigned just before it,
   * so dependencyProvider, eventProvider and eventSourceProvider must stay in this sequence.
   */
  private void initialize(final CalendarCollectionComponentBuilder builder) {

    this.userProvider = ya.a_2.a(UserFactory.a(builder.daggerModuleProvider));
    this.appStatesProvider = ya.a_2.a(AppStatesFactory.a(builder.daggerModuleProvider));
    this.dependencyProvider = new CalendarDependencyProvider(builder.appComponent);
    // loggingModule goes to both the source and the model factory.
    this.eventProvider = ya.a_2.a(MapSourceFactory.a(builder.loggingModule, dependencyProvider));
    this.eventSourceProvider = ya.a_2.a(DeviceGenericModelFactory.a(builder.loggingModule, eventProvider));
    this.component = builder.appComponent;
  }

  private CalendarCollectionActivity injectCalendarCollectionActivity(CalendarCollectionActivity instance) {
    CalendarCollectionInjector.injectPresenter(instance, eventSourceProvider.get());
    CalendarCollectionInjector.injectUser(instance, userProvider.get());
    CalendarCollectionInjector.injectLoader(
        instance, ya.b_2.b(component.loader(), "Cannot return null from a non-@Nullable component method"));
    CalendarCollectionInjector.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(CalendarCollectionActivity activity) {
    injectCalendarCollectionActivity(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class CalendarDependencyProvider implements gc.a_2<app.observers.ApiService> {
    private final AppComponent appComponent;

    CalendarDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      return ya.b_2.b(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class CalendarCollectionComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private LoggingModule loggingModule;

    private AppComponent appComponent;

    private CalendarCollectionComponentBuilder() {}

    /**
     * The two modules default to new instances. A missing app component throws
     * IllegalStateException.
     */
    public CalendarInjector build() {
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CalendarCollectionComponent(this);
    }

    public CalendarCollectionComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = ya.b_2.a(appComponent);
      return this;
    }

    public CalendarCollectionComponentBuilder setEventModule(LoggingModule eventModule) {
      this.loggingModule = ya.b_2.a(eventModule);
      return this;
    }

    public CalendarCollectionComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = ya.b_2.a(userModelModule);
      return this;
    }
  }
}
