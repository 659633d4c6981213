/*
 * Assembles the dependency graph for MapPerDeviceActivity and writes eleven values into it through
 * MapPerDeviceFieldSetter. The builder takes nine modules with defaults and a required
 * ParentComponent. initialize builds cached providers in interactor-then-presenter pairs, with
 * every interactor drawing ApiService from the parent. A separate chain turns the parent's
 * application into RxLocation and then a DeviceDetailModel. Every injected object except the
 * loader is created once per component; the loader is fetched from the parent on each injection.
 */
package app.injection;

import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.interactor.GeofenceListInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.NotificationInteractor;
import app.mapping.interactor.PlaybackRouteInteractor;
import app.mapping.interactor.ReportInteractor;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.modules.AuthModule;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.CacheModule;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ExecutorModule;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import app.modules.GeofenceListModule;
import app.modules.GeofenceListModule_ProvideGeofenceListInteractorFactory;
import app.modules.GeofenceListModule_ProvideGeofenceListModelFactory;
import app.modules.NotificationModule;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.ParkingModule;
import app.modules.ParkingModule_ProvideReportInteractorFactory;
import app.modules.ParkingModule_ProvideReportPresenterFactory;
import app.modules.PlaybackRouteModule;
import app.modules.PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory;
import app.modules.PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory;
import app.modules.RxLocationModule;
import app.modules.RxLocationModule_ProvideDeviceDetailModelFactory;
import app.modules.RxLocationModule_ProvideRxLocationFactory;
import app.observers.ApiService;
import com.patloew.rxlocation.RxLocation;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.MapPerDeviceActivity;
import com.cylelin.android.gpstracker.MapPerDeviceFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapPerDeviceComponent implements MapPerDeviceComponentApi {
  /**
   * Every field declared as Provider here holds a DoubleCheck wrapper: its first get builds the
   * object, and later calls, even from another activity injected by this component, return that
   * same object.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * One uncached adapter passed to all seven interactor factories as their ApiService source.
   */
  private ParentDependencyProvider dependencyProvider;

  private Provider<MapMarkerInteractor> settingsProvider;

  private Provider<MapMarkerModel> mapDataProvider;

  /**
   * Uncached adapter to the parent's application; only the RxLocation factory receives it.
   */
  private ApplicationProvider applicationProvider;

  private Provider<RxLocation> rxLocationProvider;

  /**
   * Unlike the interactor-backed models, this one is built from RxLocation, which in turn comes
   * from the parent's application.
   */
  private Provider<DeviceDetailModel> deviceRepositoryProvider;

  private Provider<GeofenceListInteractor> eventsProvider;

  private Provider<GeofenceListModel> eventsRepositoryProvider;

  /**
   * Holds the PlaybackRouteInteractor used by the PlaybackRoutePresenter in
   * trackingRepositoryProvider.
   */
  private Provider<PlaybackRouteInteractor> trackingProvider;

  private Provider<PlaybackRoutePresenter> trackingRepositoryProvider;

  /**
   * alertProvider and alertRepositoryProvider pair CommandInteractor with CommandPresenter, both
   * drawn from the AuthModule held in the builder's geofenceModule slot.
   */
  private Provider<CommandInteractor> alertProvider;

  private Provider<CommandPresenter> alertRepositoryProvider;

  /**
   * commandProvider feeds commandRepositoryProvider, which yields the CommandService injected into
   * the activity.
   */
  private Provider<CommandServiceInteractor> commandProvider;

  private Provider<CommandService> commandRepositoryProvider;

  /**
   * groupProvider feeds groupRepositoryProvider, which yields the NotificationModel.
   */
  private Provider<NotificationInteractor> groupProvider;

  private Provider<NotificationModel> groupRepositoryProvider;

  private Provider<ReportInteractor> vendorProvider;

  private Provider<ReportPresenter> vendorRepositoryProvider;

  /**
   * Assigned last in initialize; only injectMapPerDeviceActivity reads it, to ask for the loader.
   */
  private ParentComponent parentComponent;

  private MapPerDeviceComponent(MapPerDeviceComponentBuilder builder) {
    initialize(builder);

  }

  public static MapPerDeviceComponentBuilder builder() {
    return new MapPerDeviceComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MapPerDeviceComponentBuilder builder) {
    // Each line may only use providers assigned above it, since a factory keeps the provider
    // object it is given; for instance, alertProvider must exist before alertRepositoryProvider or
    // the CommandPresenter factory would hold null.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));
    this.dependencyProvider = new ParentDependencyProvider(builder.parentComponent);
    this.settingsProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.dataModule, dependencyProvider));
    this.mapDataProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.dataModule, settingsProvider));
    this.applicationProvider = new ApplicationProvider(builder.parentComponent);
    // Because this provider is cached, at most one RxLocation is created per component, from the
    // parent's application.
    this.rxLocationProvider = DoubleCheck.provider(RxLocationModule_ProvideRxLocationFactory.create(builder.deviceModule, applicationProvider));
    this.deviceRepositoryProvider = DoubleCheck.provider(RxLocationModule_ProvideDeviceDetailModelFactory.create(builder.deviceModule, rxLocationProvider));
    this.eventsProvider = DoubleCheck.provider(GeofenceListModule_ProvideGeofenceListInteractorFactory.create(builder.mapModule, dependencyProvider));
    this.eventsRepositoryProvider = DoubleCheck.provider(GeofenceListModule_ProvideGeofenceListModelFactory.create(builder.mapModule, eventsProvider));
    this.trackingProvider = DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory.create(builder.eventModule, dependencyProvider));
    this.trackingRepositoryProvider = DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory.create(builder.eventModule, trackingProvider));
    this.alertProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.geofenceModule, dependencyProvider));
    this.alertRepositoryProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.geofenceModule, alertProvider));
    this.commandProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.alertModule, dependencyProvider));
    this.commandRepositoryProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.alertModule, commandProvider));
    this.groupProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.commandModule, dependencyProvider));
    this.groupRepositoryProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.commandModule, groupProvider));
    this.vendorProvider = DoubleCheck.provider(ParkingModule_ProvideReportInteractorFactory.create(builder.settingsModule, dependencyProvider));
    this.vendorRepositoryProvider = DoubleCheck.provider(ParkingModule_ProvideReportPresenterFactory.create(builder.settingsModule, vendorProvider));
    this.parentComponent = builder.parentComponent;
  }

  /**
   * Writes all eleven values; ten come from cached providers and are shared with any other
   * MapPerDeviceActivity injected by this component, while the loader is requested from the parent
   * each time and a null one throws NullPointerException.
   */
  private MapPerDeviceActivity injectMapPerDeviceActivity(MapPerDeviceActivity instance) {
    MapPerDeviceFieldSetter.injectMapMarkerModel(instance, mapDataProvider.get());
    MapPerDeviceFieldSetter.injectDeviceDetailModel(instance, deviceRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectGeofenceListModel(instance, eventsRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectPlaybackRoutePresenter(instance, trackingRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectCommandPresenter(instance, alertRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectCommandService(instance, commandRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectNotificationModel(instance, groupRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectReportPresenter(instance, vendorRepositoryProvider.get());
    MapPerDeviceFieldSetter.injectUser(instance, userProvider.get());
    MapPerDeviceFieldSetter.injectLoader(instance, Preconditions.checkNotNull(parentComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    MapPerDeviceFieldSetter.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Entry point for callers; it discards the helper's return value because the activity is updated
   * in place.
   */
  @Override
  public void inject(MapPerDeviceActivity activity) {
    injectMapPerDeviceActivity(activity);
  }

  /**
   * Delays the parent's application() call until get runs and fails with NullPointerException if
   * it returns null.
   */
  private static class ApplicationProvider implements Provider<GPSTrackerApplication> {
    private final ParentComponent component;

    ApplicationProvider(ParentComponent component) {
      this.component = component;
    }

    @Override
    public GPSTrackerApplication get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferral for apiService(), so a null ApiService from the parent shows up at the first get
   * rather than at build time.
   */
  private static class ParentDependencyProvider implements Provider<ApiService> {
    private final ParentComponent component;

    ParentDependencyProvider(ParentComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(component.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds nine module slots and the parent; slots start null and are filled by setters or by
   * defaults in build.
   */
  public static final class MapPerDeviceComponentBuilder {
    private DaggerModuleProvider networkModule;

    private CacheModule dataModule;

    private RxLocationModule deviceModule;

    private GeofenceListModule mapModule;

    private PlaybackRouteModule eventModule;

    private AuthModule geofenceModule;

    private ExecutorModule alertModule;

    private NotificationModule commandModule;

    private ParkingModule settingsModule;

    private ParentComponent parentComponent;

    private MapPerDeviceComponentBuilder() {
    }

    /**
     * Any module slot still null gets a fresh default instance, so build normally needs only
     * setParentComponent; without a parent it throws IllegalStateException naming the
     * ParentComponent class. Because defaults are saved into the builder, a second build shares
     * module objects with the first but gets a new component whose cached providers, and therefore
     * presenters and models, are separate.
     */
    public MapPerDeviceComponentApi build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (dataModule == null) {
        this.dataModule = new CacheModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new RxLocationModule();
      }
      if (mapModule == null) {
        this.mapModule = new GeofenceListModule();
      }
      if (eventModule == null) {
        this.eventModule = new PlaybackRouteModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new AuthModule();
      }
      if (alertModule == null) {
        this.alertModule = new ExecutorModule();
      }
      if (commandModule == null) {
        this.commandModule = new NotificationModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new ParkingModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new MapPerDeviceComponent(this);
    }

    public MapPerDeviceComponentBuilder setParentComponent(ParentComponent parentComponent) {
      // Mandatory before build; the parent is the source of ApiService, the application and the
      // loader. Null is rejected with NullPointerException, as in every setter here, and the
      // builder is returned for chaining.
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public MapPerDeviceComponentBuilder setNetworkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setSettingsModule(ParkingModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setAlertModule(ExecutorModule alertModule) {
      // The ExecutorModule stored here as alertModule is what the CommandService pair is built
      // from.
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setGeofenceModule(AuthModule geofenceModule) {
      // The AuthModule in this slot produces the CommandInteractor and CommandPresenter.
      this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setMapModule(GeofenceListModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setCommandModule(NotificationModule commandModule) {
      // The NotificationModule in the commandModule slot supplies the NotificationInteractor and
      // NotificationModel.
      this.commandModule = Preconditions.checkNotNull(commandModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setEventModule(PlaybackRouteModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setDeviceModule(RxLocationModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public MapPerDeviceComponentBuilder setDataModule(CacheModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
