/*
 * Builds and holds the object graph that fills ReportActivity. The builder gathers a required
 * AppComponent and six modules that default to new instances. The constructor wires the two
 * session values from DaggerModuleProvider and five interactor-presenter pairs, one pair per
 * module; each interactor is built from the ApiService, and each presenter is built over its own
 * interactor. All twelve providers are wrapped in DoubleCheck, so every object is made on first
 * get() and then reused for the life of the component. Both inject and injectMembers fill the
 * activity through the ReportActivityInjector helper in the activity's package.
 */
package app.injection;

import app.mapping.interactor.DeviceEventInteractor;
import app.mapping.interactor.DeviceListInteractor;
import app.mapping.interactor.PlaybackRouteInteractor;
import app.mapping.interactor.ReportInteractor;
import app.mapping.interactor.UserGeofencesInteractor;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ErrorHandlingModule;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import app.modules.GsonModule;
import app.modules.GsonModule_ProvideUserGeofencesInteractorFactory;
import app.modules.GsonModule_ProvideUserGeofencesPresenterFactory;
import app.modules.MapModule;
import app.modules.MapModule_ProvideDeviceEventInteractorFactory;
import app.modules.MapModule_ProvideDeviceEventModelFactory;
import app.modules.ParkingModule;
import app.modules.ParkingModule_ProvideReportInteractorFactory;
import app.modules.ParkingModule_ProvideReportPresenterFactory;
import app.modules.PlaybackRouteModule;
import app.modules.PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory;
import app.modules.PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.ReportActivity;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the report screen: the session user and app states, and its five presenters (reports,
 * device list, groups, notifications, positions), each over its interactor, one of each per
 * component.
 */
public final class ReportComponent implements ReportActivityInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<ReportInteractor> reportInteractorProvider;

  private Provider<ReportPresenter> reportPresenterProvider;

  private Provider<DeviceListInteractor> deviceListInteractorProvider;

  private Provider<DeviceListPresenter> deviceListPresenterProvider;

  private Provider<UserGeofencesInteractor> userGeofencesInteractorProvider;

  private Provider<UserGeofencesPresenter> userGeofencesPresenterProvider;

  private Provider<DeviceEventInteractor> deviceEventInteractorProvider;

  private Provider<DeviceEventModel> deviceEventModelProvider;

  private Provider<PlaybackRouteInteractor> playbackRouteInteractorProvider;

  private Provider<PlaybackRoutePresenter> playbackRoutePresenterProvider;

  private AppComponent appComponent;

  private ReportComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Shared by all five interactor factories and evaluated only when an interactor is first
    // created, so AppComponent.apiService() is called at most five times per component; a null
    // result throws NullPointerException at that moment.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    // ParkingModule makes the report pair, ErrorHandlingModule the device-list pair, GsonModule
    // the geofence pair, MapModule the event pair and PlaybackRouteModule the playback pair. Each
    // presenter factory receives the cached provider of its own interactor, so a presenter and its
    // interactor are created together on first request.
    this.reportInteractorProvider = DoubleCheck.provider(ParkingModule_ProvideReportInteractorFactory.create(builder.parkingModule, apiService));
    this.reportPresenterProvider = DoubleCheck.provider(ParkingModule_ProvideReportPresenterFactory.create(builder.parkingModule, reportInteractorProvider));
    this.deviceListInteractorProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.errorHandlingModule, apiService));
    this.deviceListPresenterProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.errorHandlingModule, deviceListInteractorProvider));
    this.userGeofencesInteractorProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesInteractorFactory.create(builder.gsonModule, apiService));
    this.userGeofencesPresenterProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesPresenterFactory.create(builder.gsonModule, userGeofencesInteractorProvider));
    this.deviceEventInteractorProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventInteractorFactory.create(builder.mapModule, apiService));
    this.deviceEventModelProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventModelFactory.create(builder.mapModule, deviceEventInteractorProvider));
    this.playbackRouteInteractorProvider = DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory.create(builder.playbackRouteModule, apiService));
    this.playbackRoutePresenterProvider = DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory.create(builder.playbackRouteModule, playbackRouteInteractorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Delegates so that the inject entry point and the injectMembers override fill exactly the same
   * fields.
   */
  public void inject(ReportActivity instance) {
    injectMembers(instance);
  }

  /**
   * The helper class is written with its full package name because, in this package, the simple
   * name ReportActivityInjector refers to the interface this class implements.
   */
  @Override
  public void injectMembers(ReportActivity instance) {
    com.cylelin.android.gpstracker.ReportActivityInjector.injectAppStates(instance, appStatesProvider.get());
    // Setters and providers are paired as written, and the setter names do not name the presenter
    // types. injectReportPresenter takes the device-list presenter, injectReportRepository the
    // geofence presenter, injectReportNavigator the event model, injectReportFormatter the
    // playback presenter and injectReportFilter the report presenter, so swapping two lines puts a
    // different type into a field.
    com.cylelin.android.gpstracker.ReportActivityInjector.injectReportPresenter(instance, deviceListPresenterProvider.get());
    com.cylelin.android.gpstracker.ReportActivityInjector.injectReportRepository(instance, userGeofencesPresenterProvider.get());
    // preferences() is read from AppComponent on every injection and is not cached by this
    // component; it is checked for null before it reaches the activity.
    com.cylelin.android.gpstracker.ReportActivityInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    com.cylelin.android.gpstracker.ReportActivityInjector.injectReportNavigator(instance, deviceEventModelProvider.get());
    com.cylelin.android.gpstracker.ReportActivityInjector.injectReportFormatter(instance, playbackRoutePresenterProvider.get());
    com.cylelin.android.gpstracker.ReportActivityInjector.injectReportFilter(instance, reportPresenterProvider.get());
    // The user is set last, after every presenter get(), so if a presenter fails to build, the
    // user field is left unset.
    com.cylelin.android.gpstracker.ReportActivityInjector.injectUser(instance, userProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MapModule mapModule;

    private ErrorHandlingModule errorHandlingModule;

    private GsonModule gsonModule;

    private PlaybackRouteModule playbackRouteModule;

    private ParkingModule parkingModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null, so the only way to get a default module is
     * to leave its setter uncalled.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder errorHandlingModule(ErrorHandlingModule errorHandlingModule) {
      this.errorHandlingModule = Preconditions.checkNotNull(errorHandlingModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder playbackRouteModule(PlaybackRouteModule playbackRouteModule) {
      this.playbackRouteModule = Preconditions.checkNotNull(playbackRouteModule);
      return this;
    }

    public Builder parkingModule(ParkingModule parkingModule) {
      this.parkingModule = Preconditions.checkNotNull(parkingModule);
      return this;
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      this.daggerModuleProvider = Preconditions.checkNotNull(daggerModuleProvider);
      return this;
    }

    /**
     * Defaults are created and written back to the builder before AppComponent is checked, so a
     * builder without AppComponent throws IllegalStateException only after that. Repeated build()
     * calls share module objects, but each yields a component with its own cached presenters,
     * interactors, user and app states.
     */
    public ReportComponent build() {
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (errorHandlingModule == null) {
        this.errorHandlingModule = new ErrorHandlingModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (playbackRouteModule == null) {
        this.playbackRouteModule = new PlaybackRouteModule();
      }
      if (parkingModule == null) {
        this.parkingModule = new ParkingModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ReportComponent(this);
    }
  }
}
