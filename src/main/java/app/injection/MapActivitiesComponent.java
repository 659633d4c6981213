/*
 * Builds and holds the dependency graph for MapAllDevicesActivity and MapPerEventActivity, and
 * pushes it into them through static field setters. The builder gathers eight modules, filling in
 * defaults, plus a mandatory ParentComponent. initialize then wires cached providers in pairs:
 * each interactor takes ApiService from the parent, and each presenter or model wraps its
 * interactor. RxLocation is made from the parent's application and feeds the DeviceDetailModel.
 * Because all providers are cached per component, the two screens injected by one component share
 * every model and presenter they both receive.
 */
package app.injection;

import app.mapping.interactor.DashboardInteractor;
import app.mapping.interactor.DeviceListInteractor;
import app.mapping.interactor.GeofenceListInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.PlaybackRouteInteractor;
import app.mapping.interactor.ReportInteractor;
import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.modules.CacheModule;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ErrorHandlingModule;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import app.modules.GeofenceListModule;
import app.modules.GeofenceListModule_ProvideGeofenceListInteractorFactory;
import app.modules.GeofenceListModule_ProvideGeofenceListModelFactory;
import app.modules.ParkingModule;
import app.modules.ParkingModule_ProvideReportInteractorFactory;
import app.modules.ParkingModule_ProvideReportPresenterFactory;
import app.modules.PlaybackRouteModule;
import app.modules.PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory;
import app.modules.PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory;
import app.modules.RxLocationModule;
import app.modules.RxLocationModule_ProvideDeviceDetailModelFactory;
import app.modules.RxLocationModule_ProvideRxLocationFactory;
import app.modules.SessionModule;
import app.modules.SessionModule_ProvideDashboardInteractorFactory;
import app.modules.SessionModule_ProvideDashboardPresenterFactory;
import app.observers.ApiService;
import com.patloew.rxlocation.RxLocation;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.MapAllDevicesActivity;
import com.cylelin.android.gpstracker.MapAllDevicesFieldSetter;
import com.cylelin.android.gpstracker.MapPerEventActivity;
import com.cylelin.android.gpstracker.MapPerEventActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapActivitiesComponent implements MapActivitiesComponentApi {
  /**
   * Every field declared as Provider in this class holds a DoubleCheck wrapper, so its value is
   * built on the first get and reused afterwards; for example, two activities injected by one
   * component receive the same User object.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Shared by all six interactor factories below as their source of ApiService; it is not cached
   * itself, so each get goes back to the parent.
   */
  private ParentDependencyProvider dependencyProvider;

  private Provider<MapMarkerInteractor> settingsProvider;

  /**
   * MapMarkerModel built over the cached MapMarkerInteractor in settingsProvider; only
   * MapAllDevicesActivity receives it.
   */
  private Provider<MapMarkerModel> mapDataProvider;

  /**
   * Uncached adapter to the parent's application, consumed only by the RxLocation factory.
   */
  private ApplicationProvider applicationProvider;

  private Provider<RxLocation> rxLocationProvider;

  /**
   * DeviceDetailModel sits two steps from the parent: application, then RxLocation, then this
   * model.
   */
  private Provider<DeviceDetailModel> deviceRepositoryProvider;

  private Provider<GeofenceListInteractor> eventsProvider;

  private Provider<GeofenceListModel> eventsRepositoryProvider;

  private Provider<DashboardInteractor> geofenceProvider;

  private Provider<DashboardPresenter> geofenceRepositoryProvider;

  private Provider<ReportInteractor> vendorProvider;

  private Provider<ReportPresenter> vendorRepositoryProvider;

  /**
   * Kept so the injection methods can fetch the loader from the parent at injection time.
   */
  private ParentComponent parentComponent;

  private Provider<DeviceListInteractor> trackingProvider;

  private Provider<DeviceListPresenter> trackingRepositoryProvider;

  private Provider<PlaybackRouteInteractor> routeProvider;

  private Provider<PlaybackRoutePresenter> routeRepositoryProvider;

  private MapActivitiesComponent(MapActivitiesComponentBuilder builder) {
    initialize(builder);

  }

  public static MapActivitiesComponentBuilder builder() {
    return new MapActivitiesComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MapActivitiesComponentBuilder builder) {
    // Assignment order follows dependency order: every provider handed to a factory must be
    // assigned on an earlier line, such as settingsProvider before mapDataProvider or
    // rxLocationProvider before deviceRepositoryProvider, otherwise the factory would capture
    // null.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));
    this.dependencyProvider = new ParentDependencyProvider(builder.parentComponent);
    this.settingsProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.dataModule, dependencyProvider));
    this.mapDataProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.dataModule, settingsProvider));
    this.applicationProvider = new ApplicationProvider(builder.parentComponent);
    this.rxLocationProvider = DoubleCheck.provider(RxLocationModule_ProvideRxLocationFactory.create(builder.deviceModule, applicationProvider));
    this.deviceRepositoryProvider = DoubleCheck.provider(RxLocationModule_ProvideDeviceDetailModelFactory.create(builder.deviceModule, rxLocationProvider));
    this.eventsProvider = DoubleCheck.provider(GeofenceListModule_ProvideGeofenceListInteractorFactory.create(builder.mapModule, dependencyProvider));
    this.eventsRepositoryProvider = DoubleCheck.provider(GeofenceListModule_ProvideGeofenceListModelFactory.create(builder.mapModule, eventsProvider));
    this.geofenceProvider = DoubleCheck.provider(SessionModule_ProvideDashboardInteractorFactory.create(builder.locationModule, dependencyProvider));
    this.geofenceRepositoryProvider = DoubleCheck.provider(SessionModule_ProvideDashboardPresenterFactory.create(builder.locationModule, geofenceProvider));
    this.vendorProvider = DoubleCheck.provider(ParkingModule_ProvideReportInteractorFactory.create(builder.settingsModule, dependencyProvider));
    this.vendorRepositoryProvider = DoubleCheck.provider(ParkingModule_ProvideReportPresenterFactory.create(builder.settingsModule, vendorProvider));
    // Placing this after the provider wiring is harmless, because no factory here reads the field;
    // only the injection methods do.
    this.parentComponent = builder.parentComponent;
    this.trackingProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.vendorModule, dependencyProvider));
    this.trackingRepositoryProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.vendorModule, trackingProvider));
    this.routeProvider = DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory.create(builder.eventModule, dependencyProvider));
    this.routeRepositoryProvider = DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory.create(builder.eventModule, routeProvider));
  }

  /**
   * Sets ten values on a MapAllDevicesActivity; nine come from cached providers, while the loader
   * is requested from the parent on every call and a null loader throws NullPointerException with
   * the message shown.
   */
  private MapAllDevicesActivity injectMapAllDevicesActivity(
      MapAllDevicesActivity instance) {
    MapAllDevicesFieldSetter.injectMapMarkerModel(instance, mapDataProvider.get());
    MapAllDevicesFieldSetter.injectDeviceDetailModel(instance, deviceRepositoryProvider.get());
    MapAllDevicesFieldSetter.injectGeofenceListModel(instance, eventsRepositoryProvider.get());
    MapAllDevicesFieldSetter.injectDashboardPresenter(instance, geofenceRepositoryProvider.get());
    MapAllDevicesFieldSetter.injectReportPresenter(instance, vendorRepositoryProvider.get());
    MapAllDevicesFieldSetter.injectUser(instance, userProvider.get());
    MapAllDevicesFieldSetter.injectLoader(instance, Preconditions.checkNotNull(parentComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    MapAllDevicesFieldSetter.injectStates(instance, appStatesProvider.get());
    MapAllDevicesFieldSetter.injectDeviceListPresenter(instance, trackingRepositoryProvider.get());
    MapAllDevicesFieldSetter.injectPlaybackRoutePresenter(instance, routeRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the same values as the all-devices injection except MapMarkerModel, so mapDataProvider is
   * never read on this path; an activity of each kind injected by one component still shares the
   * eight cached objects they have in common.
   */
  private MapPerEventActivity injectMapPerEventActivity(MapPerEventActivity instance) {
    MapPerEventActivityInjector.injectDeviceDetailModel(instance, deviceRepositoryProvider.get());
    MapPerEventActivityInjector.injectGeofenceListModel(instance, eventsRepositoryProvider.get());
    MapPerEventActivityInjector.injectDashboardPresenter(instance, geofenceRepositoryProvider.get());
    MapPerEventActivityInjector.injectReportPresenter(instance, vendorRepositoryProvider.get());
    MapPerEventActivityInjector.injectUser(instance, userProvider.get());
    MapPerEventActivityInjector.injectLoader(instance, Preconditions.checkNotNull(parentComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    MapPerEventActivityInjector.injectStates(instance, appStatesProvider.get());
    MapPerEventActivityInjector.injectDeviceListPresenter(instance, trackingRepositoryProvider.get());
    MapPerEventActivityInjector.injectPlaybackRoutePresenter(instance, routeRepositoryProvider.get());
    return instance;
  }

  /**
   * Public entry point; the helper's return value is discarded because the activity is changed in
   * place.
   */
  @Override
  public void inject(MapAllDevicesActivity activity) {
    injectMapAllDevicesActivity(activity);
  }

  @Override
  public void inject(MapPerEventActivity activity) {
    injectMapPerEventActivity(activity);
  }

  /**
   * Defers the parent's application() lookup until get is called and rejects a null result with
   * NullPointerException.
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
   * Same deferral for apiService(): a null from the parent surfaces only when get is first called,
   * not when the component is built.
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
   * Collects optional module instances and the required ParentComponent; fields stay null until a
   * setter or build fills them.
   */
  public static final class MapActivitiesComponentBuilder {
    private DaggerModuleProvider networkModule;

    private CacheModule dataModule;

    private RxLocationModule deviceModule;

    private GeofenceListModule mapModule;

    private SessionModule locationModule;

    private ParkingModule settingsModule;

    private ErrorHandlingModule vendorModule;

    private PlaybackRouteModule eventModule;

    private ParentComponent parentComponent;

    private MapActivitiesComponentBuilder() {
    }

    /**
     * Each of the eight module slots left null receives a new default instance, so a caller
     * usually sets only the parent; a missing parent throws IllegalStateException naming the
     * ParentComponent class. Defaults are written back into this builder, so calling build twice
     * makes two components that share module objects but each have their own cached providers and
     * thus their own presenters.
     */
    public MapActivitiesComponentApi build() {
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
      if (locationModule == null) {
        this.locationModule = new SessionModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new ParkingModule();
      }
      if (vendorModule == null) {
        this.vendorModule = new ErrorHandlingModule();
      }
      if (eventModule == null) {
        this.eventModule = new PlaybackRouteModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new MapActivitiesComponent(this);
    }

    public MapActivitiesComponentBuilder setVendorModule(ErrorHandlingModule vendorModule) {
      // Null is rejected here with NullPointerException, so an explicit null never reaches build;
      // every setter in this builder follows the same rule and returns the builder for chaining.
      this.vendorModule = Preconditions.checkNotNull(vendorModule);
      return this;
    }

    public MapActivitiesComponentBuilder setMapModule(GeofenceListModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public MapActivitiesComponentBuilder setDataModule(CacheModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public MapActivitiesComponentBuilder setDeviceModule(RxLocationModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public MapActivitiesComponentBuilder setParentComponent(ParentComponent parentComponent) {
      // Without this call build always fails, since the parent supplies ApiService, the
      // application and the loader.
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public MapActivitiesComponentBuilder setEventModule(PlaybackRouteModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public MapActivitiesComponentBuilder setNetworkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public MapActivitiesComponentBuilder setSettingsModule(ParkingModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public MapActivitiesComponentBuilder setLocationModule(SessionModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }
  }
}
