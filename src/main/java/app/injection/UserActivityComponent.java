package app.injection;

import com.cylelin.android.gpstracker.UserActivity;
import com.cylelin.android.gpstracker.UserActivityMembersInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import fa.AppStatesFactory;
import fa.DaggerModuleProvider;
import fa.DeviceSourceFactory;
import fa.DeviceEventModelFactory;
import fa.FuelSourceFactory;
import fa.GroupModelFactory;
import fa.MapModule;
import fa.NetworkModule;
import fa.ParkingModule;
import fa.ApiModule;
import fa.ReportPresenterFactory;
import fa.ReportSourceFactory;
import fa.RetrofitModule;
import fa.TripSourceFactory;
import fa.UserCollectionModelFactory;
import fa.UserFactory;
import fa.UserShowPresenterFactory;
import fa.VehicleSourceFactory;
import fa.AlertSourceFactory;
import fa.AuthModule;
import fa.CacheModule;
import fa.CommandModelFactory;
import fa.CommandPresenterFactory;
import fa.CommandServiceFactory;
import fa.ContextModule;
import fa.DeviceGenericModelFactory;
import fa.DeviceListPresenterFactory;
import fa.ErrorHandlingModule;
import fa.EventSourceFactory;
import fa.ExecutorModule;
import fa.GeofenceSourceFactory;
import fa.GroupSourceFactory;
import fa.GsonModule;
import fa.LoggingModule;
import fa.MapMarkerModelFactory;
import fa.MapSourceFactory;
import fa.OwnerSourceFactory;
import fa.RouteSourceFactory;
import fa.SchedulerModule;
import fa.SettingsSourceFactory;
import fa.UserDriversPresenterFactory;
import fa.UserGeofencesPresenterFactory;

/**
 * Per-activity injector for UserActivity. Thirteen presenter-style objects are each built over a
 * source that reads the API service of the parent AppComponent. User, AppStates and the app
 * component's loader are injected alongside them.
 */
public final class UserActivityComponent implements UserActivityInjector {
  private AppComponent component;

  private gc.a_2<User> userProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private UserActivityDependencyProvider dependencyProvider;

  private gc.a_2<ga.DeviceSource> deviceProvider;

  /**
   * Holds the UserShowPresenter made from deviceProvider. Field names in this list follow the
   * source, not the presenter type, so match fields by their generic type.
   */
  private gc.a_2<app.mapping.presenter.UserShowPresenter> deviceSourceProvider;

  private gc.a_2<ga.GroupSource> groupProvider;

  private gc.a_2<app.mapping.presenter.CommandPresenter> groupSourceProvider;

  private gc.a_2<ga.AlertSource> alertProvider;

  private gc.a_2<app.mapping.presenter.DeviceListPresenter> alertSourceProvider;

  private gc.a_2<ga.GeofenceSource> geofenceProvider;

  private gc.a_2<app.mapping.presenter.CommandModel> geofenceSourceProvider;

  private gc.a_2<ga.ReportSource> reportProvider;

  private gc.a_2<app.mapping.presenter.GroupModel> reportSourceProvider;

  private gc.a_2<ga.SettingsSource> settingsProvider;

  private gc.a_2<app.mapping.presenter.UserGeofencesPresenter> settingsSourceProvider;

  private gc.a_2<ga.RouteSource> routeProvider;

  private gc.a_2<app.mapping.presenter.MapMarkerModel> routeSourceProvider;

  private gc.a_2<ga.TripSource> tripProvider;

  private gc.a_2<app.mapping.presenter.DeviceEventModel> tripSourceProvider;

  private gc.a_2<ga.FuelSource> fuelProvider;

  private gc.a_2<app.mapping.presenter.UserCollectionModel> fuelSourceProvider;

  private gc.a_2<ga.OwnerSource> ownerProvider;

  private gc.a_2<app.mapping.presenter.UserDriversPresenter> ownerSourceProvider;

  private gc.a_2<ga.MapSource> mapProvider;

  private gc.a_2<app.mapping.presenter.DeviceGenericModel> mapSourceProvider;

  private gc.a_2<ga.EventSource> eventProvider;

  private gc.a_2<app.mapping.presenter.CommandService> eventSourceProvider;

  private gc.a_2<ga.VehicleSource> vehicleProvider;

  private gc.a_2<app.mapping.presenter.ReportPresenter> vehicleSourceProvider;

  /**
   * Only reachable through the builder, after build() has filled every module and checked the app
   * component.
   */
  private UserActivityComponent(UserActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static UserActivityComponentBuilder builder() {
    return new UserActivityComponentBuilder();
  }

  /**
   * Order matters here. Each factory call reads fields assigned above it, so dependencyProvider
   * must precede every source provider, and each source provider must precede the presenter
   * provider that takes it. Moving a presenter line above its source would hand the factory a null
   * field.
   */
  private void initialize(final UserActivityComponentBuilder builder) {

    // User and AppStates both come from the same DaggerModuleProvider instance.
    this.userProvider = ya.a_2.a(UserFactory.a(builder.daggerModuleProvider));
    this.appStatesProvider = ya.a_2.a(AppStatesFactory.a(builder.daggerModuleProvider));
    // Wraps the app component rather than fetching the API service now. The service is requested
    // only when a source factory calls get().
    this.dependencyProvider = new UserActivityDependencyProvider(builder.appComponent);
    // Each module is handed to both halves of its pair. For example, networkModule builds the
    // DeviceSource and then the UserShowPresenter around it.
    this.deviceProvider = ya.a_2.a(DeviceSourceFactory.a(builder.networkModule, dependencyProvider));
    this.deviceSourceProvider = ya.a_2.a(UserShowPresenterFactory.a(builder.networkModule, deviceProvider));
    this.groupProvider = ya.a_2.a(GroupSourceFactory.a(builder.authModule, dependencyProvider));
    this.groupSourceProvider = ya.a_2.a(CommandPresenterFactory.a(builder.authModule, groupProvider));
    this.alertProvider = ya.a_2.a(AlertSourceFactory.a(builder.errorHandlingModule, dependencyProvider));
    this.alertSourceProvider = ya.a_2.a(DeviceListPresenterFactory.a(builder.errorHandlingModule, alertProvider));
    this.geofenceProvider = ya.a_2.a(GeofenceSourceFactory.a(builder.contextModule, dependencyProvider));
    this.geofenceSourceProvider = ya.a_2.a(CommandModelFactory.a(builder.contextModule, geofenceProvider));
    this.reportProvider = ya.a_2.a(ReportSourceFactory.a(builder.retrofitModule, dependencyProvider));
    this.reportSourceProvider = ya.a_2.a(GroupModelFactory.a(builder.retrofitModule, reportProvider));
    this.settingsProvider = ya.a_2.a(SettingsSourceFactory.a(builder.gsonModule, dependencyProvider));
    this.settingsSourceProvider = ya.a_2.a(UserGeofencesPresenterFactory.a(builder.gsonModule, settingsProvider));
    this.routeProvider = ya.a_2.a(RouteSourceFactory.a(builder.cacheModule, dependencyProvider));
    this.routeSourceProvider = ya.a_2.a(MapMarkerModelFactory.a(builder.cacheModule, routeProvider));
    this.tripProvider = ya.a_2.a(TripSourceFactory.a(builder.mapModule, dependencyProvider));
    this.tripSourceProvider = ya.a_2.a(DeviceEventModelFactory.a(builder.mapModule, tripProvider));
    this.fuelProvider = ya.a_2.a(FuelSourceFactory.a(builder.apiModule, dependencyProvider));
    this.fuelSourceProvider = ya.a_2.a(UserCollectionModelFactory.a(builder.apiModule, fuelProvider));
    this.ownerProvider = ya.a_2.a(OwnerSourceFactory.a(builder.schedulerModule, dependencyProvider));
    this.ownerSourceProvider = ya.a_2.a(UserDriversPresenterFactory.a(builder.schedulerModule, ownerProvider));
    this.mapProvider = ya.a_2.a(MapSourceFactory.a(builder.loggingModule, dependencyProvider));
    this.mapSourceProvider = ya.a_2.a(DeviceGenericModelFactory.a(builder.loggingModule, mapProvider));
    this.eventProvider = ya.a_2.a(EventSourceFactory.a(builder.executorModule, dependencyProvider));
    this.eventSourceProvider = ya.a_2.a(CommandServiceFactory.a(builder.executorModule, eventProvider));
    this.vehicleProvider = ya.a_2.a(VehicleSourceFactory.a(builder.parkingModule, dependencyProvider));
    this.vehicleSourceProvider = ya.a_2.a(ReportPresenterFactory.a(builder.parkingModule, vehicleProvider));
    // Only read during injection, so its place in this method does not matter.
    this.component = builder.appComponent;
  }

  /**
   * Sets every injected member from the providers above. The preferences value is asked of the app
   * component on each call rather than held in a field.
   */
  private UserActivity injectUserActivity(UserActivity instance) {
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
        instance, ya.b_2.b(component.loader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * May run again on the same activity. Each call overwrites every member with what the providers
   * return at that time.
   */
  @Override
  public void injectMembers(UserActivity activity) {
    injectUserActivity(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class UserActivityDependencyProvider implements gc.a_2<app.observers.ApiService> {
    private final AppComponent appComponent;

    UserActivityDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks the app component on every call; nothing is cached in this class.
     */
    @Override
    public app.observers.ApiService get() {
      return ya.b_2.b(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every module setter is optional, and a module left unset is created with its no-arg
   * constructor in build(). Only the app component must be supplied.
   */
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
     * Defaults are written into this builder, so a second build() reuses the modules created by
     * the first.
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
      // Checked after the defaults. Without setAppComponent, build() throws IllegalStateException
      // and no component is made.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserActivityComponent(this);
    }

    /**
     * Setter names do not match what they store, so go by the parameter type. This one sets
     * retrofitModule, which backs ReportSource and GroupModel.
     */
    public UserActivityComponentBuilder setNotificationModule(RetrofitModule notificationModule) {
      this.retrofitModule = ya.b_2.a(notificationModule);
      return this;
    }

    /**
     * Sets the DaggerModuleProvider that supplies User and AppStates.
     */
    public UserActivityComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = ya.b_2.a(userModelModule);
      return this;
    }

    public UserActivityComponentBuilder setStorageModule(ParkingModule storageModule) {
      this.parkingModule = ya.b_2.a(storageModule);
      return this;
    }

    /**
     * Sets apiModule, which backs FuelSource and UserCollectionModel.
     */
    public UserActivityComponentBuilder setAuthModule(ApiModule authModule) {
      this.apiModule = ya.b_2.a(authModule);
      return this;
    }

    public UserActivityComponentBuilder setPreferenceModule(NetworkModule preferenceModule) {
      this.networkModule = ya.b_2.a(preferenceModule);
      return this;
    }

    public UserActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = ya.b_2.a(appComponent);
      return this;
    }

    public UserActivityComponentBuilder setDataModule(ContextModule dataModule) {
      this.contextModule = ya.b_2.a(dataModule);
      return this;
    }

    public UserActivityComponentBuilder setEventModule(LoggingModule eventModule) {
      this.loggingModule = ya.b_2.a(eventModule);
      return this;
    }

    public UserActivityComponentBuilder setSessionModule(AuthModule sessionModule) {
      this.authModule = ya.b_2.a(sessionModule);
      return this;
    }

    public UserActivityComponentBuilder setSettingsModule(ExecutorModule settingsModule) {
      this.executorModule = ya.b_2.a(settingsModule);
      return this;
    }

    public UserActivityComponentBuilder setUserModule(ErrorHandlingModule userModule) {
      this.errorHandlingModule = ya.b_2.a(userModule);
      return this;
    }

    public UserActivityComponentBuilder setVehicleModule(SchedulerModule vehicleModule) {
      this.schedulerModule = ya.b_2.a(vehicleModule);
      return this;
    }

    public UserActivityComponentBuilder setRouteModule(CacheModule routeModule) {
      this.cacheModule = ya.b_2.a(routeModule);
      return this;
    }

    public UserActivityComponentBuilder setTripModule(GsonModule tripModule) {
      this.gsonModule = ya.b_2.a(tripModule);
      return this;
    }

    public UserActivityComponentBuilder setMapModule(MapModule mapModule) {
      this.mapModule = ya.b_2.a(mapModule);
      return this;
    }
  }
}
