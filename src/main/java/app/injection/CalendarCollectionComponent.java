/*
 * Builds and holds the object graph for CalendarCollectionActivity. The builder fills in default
 * modules, requires an AppComponent and passes itself to the private constructor, whose
 * initialize() wires memoizing providers. The chain runs from the app component's API service,
 * through a DeviceGenericInteractor made by the LoggingModule, to a DeviceGenericModel, while User
 * and AppStates come from the DaggerModuleProvider. inject() then reads each provider and hands
 * the results, plus the app component's loader, to CalendarCollectionInjector. Because each
 * provider caches its first result, every activity injected through one component instance gets
 * the same objects.
 */
package app.injection;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;
import com.cylelin.android.gpstracker.CalendarCollectionInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import fa.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import fa.LoggingModule;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.mapping.interactor.DeviceGenericInteractor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalendarCollectionComponent implements CalendarInjector {
  /**
   * Kept for loader(), which is asked of the app component on every injection and not cached,
   * unlike the provider fields.
   */
  private AppComponent component;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private CalendarDependencyProvider dependencyProvider;

  private Provider<DeviceGenericInteractor> eventProvider;

  private Provider<app.mapping.presenter.DeviceGenericModel> eventSourceProvider;

  private CalendarCollectionComponent(CalendarCollectionComponentBuilder builder) {
    initialize(builder);
  }

  public static CalendarCollectionComponentBuilder builder() {
    return new CalendarCollectionComponentBuilder();
  }

  private void initialize(final CalendarCollectionComponentBuilder builder) {

    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    this.dependencyProvider = new CalendarDependencyProvider(builder.appComponent);
    // Must run after dependencyProvider is assigned and before eventSourceProvider, because each
    // factory receives the field's value at call time; reordering would hand a factory null.
    this.eventProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.loggingModule, dependencyProvider));
    this.eventSourceProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.loggingModule, eventProvider));
    this.component = builder.appComponent;
  }

  private CalendarCollectionActivity injectCalendarCollectionActivity(CalendarCollectionActivity instance) {
    // Each get() returns the component-wide cached instance, so injecting a second activity
    // through the same component reuses the same presenter, user and states.
    CalendarCollectionInjector.injectPresenter(instance, eventSourceProvider.get());
    CalendarCollectionInjector.injectUser(instance, userProvider.get());
    // checkNotNull turns a null loader() into a NullPointerException carrying this message instead
    // of injecting null.
    CalendarCollectionInjector.injectLoader(
        instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    CalendarCollectionInjector.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(CalendarCollectionActivity activity) {
    injectCalendarCollectionActivity(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class CalendarDependencyProvider implements Provider<app.observers.ApiService> {
    private final AppComponent appComponent;

    CalendarDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class CalendarCollectionComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private LoggingModule loggingModule;

    private AppComponent appComponent;

    private CalendarCollectionComponentBuilder() {}

    /**
     * Missing modules become fresh default instances, but AppComponent has no default: build()
     * throws IllegalStateException naming it if setAppComponent was never called. Modules are
     * defaulted before that check, so a failed build leaves them filled in.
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
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Replaces the LoggingModule that build() would otherwise create; the null check means null
     * cannot be passed to ask for the default.
     */
    public CalendarCollectionComponentBuilder setEventModule(LoggingModule eventModule) {
      this.loggingModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public CalendarCollectionComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = Preconditions.checkNotNull(userModelModule);
      return this;
    }
  }
}
