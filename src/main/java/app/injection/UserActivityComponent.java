/*
 * Wires a dependency graph for UserActivity alone. The builder holds fourteen module fields plus
 * the AppComponent; build() creates defaults for any module not set and requires the AppComponent.
 * initialize() makes cached User and AppStates providers and thirteen interactor-and-presenter
 * pairs, each interactor built by its module from the app component's API service and each
 * presenter or model built from its interactor. injectMembers() reads the outer provider of every
 * pair, plus User and AppStates and the app component's loader, and passes them to
 * UserActivityMembersInjector.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserActivity;
import com.cylelin.android.gpstracker.UserActivityMembersInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import fa.DaggerModuleProvider;
import app.modules.NetworkModule_ProvideUserGroupsSourceFactory;
import app.modules.MapModule_ProvideDeviceEventModelFactory;
import app.modules.ApiModule_ProvideUserCollectionInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.MapModule;
import app.modules.NetworkModule;
import fa.ParkingModule;
import fa.ApiModule;
import app.modules.ParkingModule_ProvideReportPresenterFactory;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import fa.RetrofitModule;
import app.modules.MapModule_ProvideDeviceEventInteractorFactory;
import app.modules.ApiModule_ProvideUserCollectionModelFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.NetworkModule_ProvideUserShowPresenterFactory;
import app.modules.ParkingModule_ProvideReportInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import fa.AuthModule;
import fa.CacheModule;
import app.modules.ContextModule_ProvideCommandModelFactory;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import fa.ContextModule;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import fa.ErrorHandlingModule;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import fa.ExecutorModule;
import app.modules.ContextModule_ProvideCommandModelInteractorFactory;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import fa.GsonModule;
import fa.LoggingModule;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.modules.SchedulerModule_ProvideUserDriversInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import fa.SchedulerModule;
import app.modules.GsonModule_ProvideUserGeofencesInteractorFactory;
import app.modules.SchedulerModule_ProvideUserDriversPresenterFactory;
import app.modules.GsonModule_ProvideUserGeofencesPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserActivityComponent implements UserActivityInjector {
  private AppComponent component;

  /**
   * Cached per component: DoubleCheck creates the User on the first get() and returns that same
   * object afterwards.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Adapter through which every interactor factory gets the API service; it stores nothing, so
   * each call asks the app component.
   */
  private UserActivityDependencyProvider dependencyProvider;

  /**
   * Holds the UserGroupsSource that the factory behind deviceSourceProvider wraps; cached, so that
   * presenter is always built on one instance.
   */
  private Provider<app.sources.UserGroupsSource> deviceProvider;

  private Provider<app.mapping.presenter.UserShowPresenter> deviceSourceProvider;

  /**
   * CommandInteractor from the AuthModule; its presenter, groupSourceProvider, is what
   * injectUserStore receives.
   */
  private Provider<app.mapping.interactor.CommandInteractor> groupProvider;

  private Provider<app.mapping.presenter.CommandPresenter> groupSourceProvider;

  /**
   * DeviceListInteractor from the ErrorHandlingModule, wrapped by alertSourceProvider for
   * injectUserPresenter.
   */
  private Provider<app.mapping.interactor.DeviceListInteractor> alertProvider;

  private Provider<app.mapping.presenter.DeviceListPresenter> alertSourceProvider;

  /**
   * CommandModelInteractor from the ContextModule, behind the CommandModel given to
   * injectUserSource.
   */
  private Provider<app.mapping.interactor.CommandModelInteractor> geofenceProvider;

  private Provider<app.mapping.presenter.CommandModel> geofenceSourceProvider;

  /**
   * GroupInteractor from the RetrofitModule, behind the GroupModel given to injectUserDelegate.
   */
  private Provider<app.mapping.interactor.GroupInteractor> reportProvider;

  private Provider<app.mapping.presenter.GroupModel> reportSourceProvider;

  /**
   * UserGeofencesInteractor from the GsonModule, behind the presenter given to injectNavigator.
   */
  private Provider<app.mapping.interactor.UserGeofencesInteractor> settingsProvider;

  private Provider<app.mapping.presenter.UserGeofencesPresenter> settingsSourceProvider;

  /**
   * MapMarkerInteractor from the CacheModule, behind the MapMarkerModel given to injectUserFilter.
   */
  private Provider<app.mapping.interactor.MapMarkerInteractor> routeProvider;

  private Provider<app.mapping.presenter.MapMarkerModel> routeSourceProvider;

  /**
   * DeviceEventInteractor from the MapModule, behind the DeviceEventModel given to
   * injectUserRepository.
   */
  private Provider<app.mapping.interactor.DeviceEventInteractor> tripProvider;

  private Provider<app.mapping.presenter.DeviceEventModel> tripSourceProvider;

  /**
   * UserCollectionInteractor from the ApiModule, behind the UserCollectionModel given to
   * injectUserNavigator.
   */
  private Provider<app.mapping.interactor.UserCollectionInteractor> fuelProvider;

  private Provider<app.mapping.presenter.UserCollectionModel> fuelSourceProvider;

  /**
   * UserDriversInteractor from the SchedulerModule, behind the presenter given to
   * injectUserValidator.
   */
  private Provider<app.mapping.interactor.UserDriversInteractor> ownerProvider;

  private Provider<app.mapping.presenter.UserDriversPresenter> ownerSourceProvider;

  /**
   * DeviceGenericInteractor from the LoggingModule, behind the DeviceGenericModel given to
   * injectUserFormatter.
   */
  private Provider<app.mapping.interactor.DeviceGenericInteractor> mapProvider;

  private Provider<app.mapping.presenter.DeviceGenericModel> mapSourceProvider;

  /**
   * CommandServiceInteractor from the ExecutorModule, behind the CommandService given to
   * injectUserCache.
   */
  private Provider<app.mapping.interactor.CommandServiceInteractor> eventProvider;

  private Provider<app.mapping.presenter.CommandService> eventSourceProvider;

  /**
   * ReportInteractor from the ParkingModule, behind the ReportPresenter given to injectUserSorter.
   */
  private Provider<app.mapping.interactor.ReportInteractor> vehicleProvider;

  private Provider<app.mapping.presenter.ReportPresenter> vehicleSourceProvider;

  private UserActivityComponent(UserActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static UserActivityComponentBuilder builder() {
    return new UserActivityComponentBuilder();
  }

  /**
   * Reads the builder's fields once and keeps no reference to it, so builder changes after build()
   * do not reach this component.
   */
  private void initialize(final UserActivityComponentBuilder builder) {

    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    this.dependencyProvider = new UserActivityDependencyProvider(builder.appComponent);
    // Within every pair the interactor line comes first, because the presenter factory receives
    // the interactor field's current value; run the other way round, it would get null.
    this.deviceProvider = DoubleCheck.provider(NetworkModule_ProvideUserGroupsSourceFactory.create(builder.networkModule, dependencyProvider));
    this.deviceSourceProvider = DoubleCheck.provider(NetworkModule_ProvideUserShowPresenterFactory.create(builder.networkModule, deviceProvider));
    this.groupProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.authModule, dependencyProvider));
    this.groupSourceProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.authModule, groupProvider));
    this.alertProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.errorHandlingModule, dependencyProvider));
    this.alertSourceProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.errorHandlingModule, alertProvider));
    this.geofenceProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelInteractorFactory.create(builder.contextModule, dependencyProvider));
    this.geofenceSourceProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.contextModule, geofenceProvider));
    this.reportProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupInteractorFactory.create(builder.retrofitModule, dependencyProvider));
    this.reportSourceProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.retrofitModule, reportProvider));
    this.settingsProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesInteractorFactory.create(builder.gsonModule, dependencyProvider));
    this.settingsSourceProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesPresenterFactory.create(builder.gsonModule, settingsProvider));
    this.routeProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.cacheModule, dependencyProvider));
    this.routeSourceProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.cacheModule, routeProvider));
    this.tripProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventInteractorFactory.create(builder.mapModule, dependencyProvider));
    this.tripSourceProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventModelFactory.create(builder.mapModule, tripProvider));
    this.fuelProvider = DoubleCheck.provider(ApiModule_ProvideUserCollectionInteractorFactory.create(builder.apiModule, dependencyProvider));
    this.fuelSourceProvider = DoubleCheck.provider(ApiModule_ProvideUserCollectionModelFactory.create(builder.apiModule, fuelProvider));
    this.ownerProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversInteractorFactory.create(builder.schedulerModule, dependencyProvider));
    this.ownerSourceProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversPresenterFactory.create(builder.schedulerModule, ownerProvider));
    this.mapProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.loggingModule, dependencyProvider));
    this.mapSourceProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.loggingModule, mapProvider));
    this.eventProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.executorModule, dependencyProvider));
    this.eventSourceProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.executorModule, eventProvider));
    this.vehicleProvider = DoubleCheck.provider(ParkingModule_ProvideReportInteractorFactory.create(builder.parkingModule, dependencyProvider));
    this.vehicleSourceProvider = DoubleCheck.provider(ParkingModule_ProvideReportPresenterFactory.create(builder.parkingModule, vehicleProvider));
    // Assigned last, which is fine because only injectUserActivity reads it, for loader().
    this.component = builder.appComponent;
  }

  private UserActivity injectUserActivity(UserActivity instance) {
    // Fifteen cached objects are set before the loader; a null loader() throws
    // NullPointerException after those fields are already assigned, leaving the activity partly
    // injected.
    UserActivityMembersInjector.injectUserPresenterProxy(instance, deviceSourceProvider.get());
    UserActivityMembersInjector.injectUserStore(instance, groupSourceProvider.get());
    UserActivityMembersInjector.injectUserPresenter(instance, alertSourceProvider.get());
    UserActivityMembersInjector.injectUserSource(instance, geofenceSourceProvider.get());
    UserActivityMembersInjector.injectUserDelegate(instance, reportSourceProvider.get());
    UserActivityMembersInjector.injectNavigator(instance, settingsSourceProvider.get());
    UserActivityMembersInjector.injectUserFilter(instance, routeSourceProvider.get());
    UserActivityMembersInjector.injectUserRepository(instance, tripSourceProvider.get());
    UserActivityMembersInjector.injectUserNavigator(instance, fuelSourceProvider.get());
    UserActivityMembersInjector.injectUserValidator(instance, ownerSourceProvider.get());
    UserActivityMembersInjector.injectUserFormatter(instance, mapSourceProvider.get());
    UserActivityMembersInjector.injectUserCache(instance, eventSourceProvider.get());
    UserActivityMembersInjector.injectUserSorter(instance, vehicleSourceProvider.get());
    UserActivityMembersInjector.injectUser(instance, userProvider.get());
    UserActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    UserActivityMembersInjector.injectPreferences(
        instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectMembers(UserActivity activity) {
    injectUserActivity(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class UserActivityDependencyProvider implements Provider<app.observers.ApiService> {
    private final AppComponent appComponent;

    UserActivityDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      // A null API service fails here with NullPointerException and the given message, rather than
      // being handed to an interactor factory.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UserActivityComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private NetworkModule networkModule;

    private AuthModule authModule;

    private ErrorHandlingModule errorHandlingModule;

    private ContextModule contextModule;

    private RetrofitModule retrofitModule;

    private GsonModule gsonModule;

    private CacheModule cacheModule;

    private MapModule mapModule;

    private ApiModule apiModule;

    private SchedulerModule schedulerModule;

    private LoggingModule loggingModule;

    private ExecutorModule executorModule;

    private ParkingModule parkingModule;

    private AppComponent appComponent;

    private UserActivityComponentBuilder() {}

    /**
     * Each of the fourteen modules falls back to a new instance when unset; AppComponent alone is
     * required, and its absence throws IllegalStateException after the defaults are already
     * assigned.
     */
    public UserActivityInjector build() {
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (errorHandlingModule == null) {
        this.errorHandlingModule = new ErrorHandlingModule();
      }
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (parkingModule == null) {
        this.parkingModule = new ParkingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserActivityComponent(this);
    }

    /**
     * Sets the RetrofitModule that builds the GroupInteractor and GroupModel; null throws
     * NullPointerException here rather than selecting the default.
     */
    public UserActivityComponentBuilder setNotificationModule(RetrofitModule notificationModule) {
      this.retrofitModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Sets the DaggerModuleProvider behind the cached User and AppStates; null is rejected at
     * once.
     */
    public UserActivityComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = Preconditions.checkNotNull(userModelModule);
      return this;
    }

    /**
     * Sets the ParkingModule behind the ReportInteractor and ReportPresenter; null is rejected at
     * once.
     */
    public UserActivityComponentBuilder setStorageModule(ParkingModule storageModule) {
      this.parkingModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Sets the ApiModule behind the UserCollectionInteractor and UserCollectionModel; null is
     * rejected at once.
     */
    public UserActivityComponentBuilder setAuthModule(ApiModule authModule) {
      this.apiModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    /**
     * Sets the NetworkModule behind the UserGroupsSource and UserShowPresenter; null is rejected
     * at once.
     */
    public UserActivityComponentBuilder setPreferenceModule(NetworkModule preferenceModule) {
      this.networkModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    /**
     * The only required input; a null here throws NullPointerException, while never calling this
     * makes build() throw IllegalStateException.
     */
    public UserActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Sets the ContextModule behind the CommandModelInteractor and CommandModel; null is rejected
     * at once.
     */
    public UserActivityComponentBuilder setDataModule(ContextModule dataModule) {
      this.contextModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Sets the LoggingModule behind the DeviceGenericInteractor and DeviceGenericModel; null is
     * rejected at once.
     */
    public UserActivityComponentBuilder setEventModule(LoggingModule eventModule) {
      this.loggingModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    /**
     * Sets the AuthModule behind the CommandInteractor and CommandPresenter; null is rejected at
     * once.
     */
    public UserActivityComponentBuilder setSessionModule(AuthModule sessionModule) {
      this.authModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    /**
     * Sets the ExecutorModule behind the CommandServiceInteractor and CommandService; null is
     * rejected at once.
     */
    public UserActivityComponentBuilder setSettingsModule(ExecutorModule settingsModule) {
      this.executorModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * Sets the ErrorHandlingModule behind the DeviceListInteractor and DeviceListPresenter; null
     * is rejected at once.
     */
    public UserActivityComponentBuilder setUserModule(ErrorHandlingModule userModule) {
      this.errorHandlingModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Sets the SchedulerModule behind the UserDriversInteractor and its presenter; null is
     * rejected at once.
     */
    public UserActivityComponentBuilder setVehicleModule(SchedulerModule vehicleModule) {
      this.schedulerModule = Preconditions.checkNotNull(vehicleModule);
      return this;
    }

    /**
     * Sets the CacheModule behind the MapMarkerInteractor and MapMarkerModel; null is rejected at
     * once.
     */
    public UserActivityComponentBuilder setRouteModule(CacheModule routeModule) {
      this.cacheModule = Preconditions.checkNotNull(routeModule);
      return this;
    }

    /**
     * Sets the GsonModule behind the UserGeofencesInteractor and its presenter; null is rejected
     * at once.
     */
    public UserActivityComponentBuilder setTripModule(GsonModule tripModule) {
      this.gsonModule = Preconditions.checkNotNull(tripModule);
      return this;
    }

    /**
     * Sets the MapModule behind the DeviceEventInteractor and DeviceEventModel; null is rejected
     * at once.
     */
    public UserActivityComponentBuilder setMapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    // The builder names UserActivity calls, one per module type, each the setter of that type.

    public UserActivityComponentBuilder appComponent(AppComponent appComponent) {
      // Returns its setter's result, so it keeps the same null check and the same builder for
      // chaining, as do the methods below.
      return setAppComponent(appComponent);
    }

    public UserActivityComponentBuilder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      return setNetworkModule(daggerModuleProvider);
    }

    public UserActivityComponentBuilder networkModule(NetworkModule networkModule) {
      return setPreferenceModule(networkModule);
    }

    public UserActivityComponentBuilder authModule(AuthModule authModule) {
      return setSessionModule(authModule);
    }

    public UserActivityComponentBuilder errorHandlingModule(ErrorHandlingModule errorHandlingModule) {
      return setUserModule(errorHandlingModule);
    }

    public UserActivityComponentBuilder contextModule(ContextModule contextModule) {
      return setDataModule(contextModule);
    }

    public UserActivityComponentBuilder retrofitModule(RetrofitModule retrofitModule) {
      return setNotificationModule(retrofitModule);
    }

    public UserActivityComponentBuilder gsonModule(GsonModule gsonModule) {
      return setTripModule(gsonModule);
    }

    public UserActivityComponentBuilder cacheModule(CacheModule cacheModule) {
      return setRouteModule(cacheModule);
    }

    public UserActivityComponentBuilder apiModule(ApiModule apiModule) {
      return setAuthModule(apiModule);
    }

    public UserActivityComponentBuilder schedulerModule(SchedulerModule schedulerModule) {
      return setVehicleModule(schedulerModule);
    }

    public UserActivityComponentBuilder loggingModule(LoggingModule loggingModule) {
      return setEventModule(loggingModule);
    }

    public UserActivityComponentBuilder executorModule(ExecutorModule executorModule) {
      return setSettingsModule(executorModule);
    }

    /**
     * Forwards to setStorageModule, so the ParkingModule it takes ends up behind the report pair
     * used for injectUserSorter.
     */
    public UserActivityComponentBuilder parkingModule(ParkingModule parkingModule) {
      return setStorageModule(parkingModule);
    }
  }
}
