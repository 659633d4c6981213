/*
 * Assembles the objects a DeviceChartActivity needs and writes them into it. Builder gathers five
 * modules, creating a default for any left unset, plus a required AppComponent. The private
 * constructor then runs initialize, which turns each module's factories into caching providers.
 * Each of the four interactor providers takes DependencyProvider, which reads ApiService from the
 * AppComponent, and each presenter provider takes the interactor provider built just before it.
 * inject hands the four presenters, the User, the AppStates and the AppComponent's dependency() to
 * DeviceChartFieldSetter.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceChartActivity;
import com.cylelin.android.gpstracker.DeviceChartFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.observers.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.PlaybackRouteModule;
import app.modules.PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory;
import app.modules.ParkingModule_ProvideReportInteractorFactory;
import app.modules.DaggerModuleProvider;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import app.modules.ErrorHandlingModule;
import app.modules.GsonModule;
import app.modules.ParkingModule;
import app.modules.PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import app.modules.ParkingModule_ProvideReportPresenterFactory;
import app.modules.GsonModule_ProvideUserGeofencesInteractorFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.GsonModule_ProvideUserGeofencesPresenterFactory;
import app.mapping.interactor.ReportInteractor;
import app.mapping.interactor.PlaybackRouteInteractor;
import app.mapping.interactor.DeviceListInteractor;
import app.mapping.interactor.UserGeofencesInteractor;

import javax.inject.Provider;

public final class DeviceChartComponent implements DeviceChartInjector {
  /**
   * Every Provider field is assigned once, in initialize, as a DoubleCheck wrapper. The first
   * get() runs the module factory and later calls return that same object, so repeated inject
   * calls on one component share instances. A separately built component holds its own wrappers
   * and runs the factories again.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<DeviceListInteractor> deviceChartSource;

  private Provider<DeviceListPresenter> deviceChartPresenter;

  private Provider<UserGeofencesInteractor> trackingSource;

  private Provider<UserGeofencesPresenter> trackingPresenter;

  private Provider<ReportInteractor> chartDataSource;

  private Provider<ReportPresenter> chartDataPresenter;

  private Provider<PlaybackRouteInteractor> chartStyleSource;

  private Provider<PlaybackRoutePresenter> chartStylePresenter;

  /**
   * Read only by injectDeviceChartActivity for dependency(); it is the same AppComponent given to
   * DependencyProvider.
   */
  private AppComponent appComponent;

  /**
   * Shared by all four interactor factories. It caches nothing itself, so each get() asks the
   * AppComponent again.
   */
  private DependencyProvider dependencyProvider;

  /**
   * Reachable only through Builder.build, which has already filled every module and checked
   * appComponent, so initialize never receives a null module or AppComponent.
   */
  private DeviceChartComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // User and AppStates both come from networkModule; the DoubleCheck wrapper lets each provide
    // method run at most once per component.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));

    this.appStatesProvider =
        DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));

    // Must be created before the interactor providers, because each create call captures the
    // reference it is handed at that moment; moving this line later would give the factories null.
    this.dependencyProvider = new DependencyProvider(builder.appComponent);

    this.deviceChartSource =
        DoubleCheck.provider(
            ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.deviceChartModule, dependencyProvider));

    // The presenter factory is handed the cached interactor provider from the line above, which is
    // why each source field has to be assigned before its presenter.
    this.deviceChartPresenter =
        DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.deviceChartModule, deviceChartSource));

    this.trackingSource =
        DoubleCheck.provider(
            GsonModule_ProvideUserGeofencesInteractorFactory.create(builder.chartDataModule, dependencyProvider));

    this.trackingPresenter =
        DoubleCheck.provider(GsonModule_ProvideUserGeofencesPresenterFactory.create(builder.chartDataModule, trackingSource));

    this.chartDataSource =
        DoubleCheck.provider(
            ParkingModule_ProvideReportInteractorFactory.create(builder.chartModule, dependencyProvider));

    this.chartDataPresenter =
        DoubleCheck.provider(ParkingModule_ProvideReportPresenterFactory.create(builder.chartModule, chartDataSource));

    this.chartStyleSource =
        DoubleCheck.provider(
            PlaybackRouteModule_ProvidePlaybackRouteInteractorFactory.create(builder.chartStyleModule, dependencyProvider));

    this.chartStylePresenter =
        DoubleCheck.provider(PlaybackRouteModule_ProvidePlaybackRoutePresenterFactory.create(builder.chartStyleModule, chartStyleSource));

    // Assigned last, since nothing in initialize reads the field; only the inject path uses it.
    this.appComponent = builder.appComponent;
  }

  /**
   * These get() calls are what first build each presenter and, through it, its interactor; later
   * injections from this component reuse the cached objects.
   */
  private DeviceChartActivity injectDeviceChartActivity(DeviceChartActivity instance) {
    DeviceChartFieldSetter.setDeviceChartPresenter(instance, deviceChartPresenter.get());
    DeviceChartFieldSetter.setTrackingPresenter(instance, trackingPresenter.get());
    DeviceChartFieldSetter.setChartDataPresenter(instance, chartDataPresenter.get());
    DeviceChartFieldSetter.setChartStylePresenter(instance, chartStylePresenter.get());
    DeviceChartFieldSetter.setUser(instance, userProvider.get());
    // Unlike the other values, dependency() is not cached and is asked of the AppComponent on
    // every injection. A null result throws NullPointerException with this message and skips the
    // setAppStates call below, leaving the activity partly filled.
    DeviceChartFieldSetter.setDependency(
        instance,
        Preconditions.checkNotNull(
            appComponent.dependency(),
            "Cannot return null from a non-@Nullable component method"));
    DeviceChartFieldSetter.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceChartActivity activity) {
    injectDeviceChartActivity(activity);
  }

  /**
   * Each module setter rejects null through checkNotNull and overwrites any earlier value, so for
   * any one field the last call wins.
   */
  public static final class Builder {
    private DaggerModuleProvider networkModule;

    private ErrorHandlingModule deviceChartModule;

    private GsonModule chartDataModule;

    private ParkingModule chartModule;

    private PlaybackRouteModule chartStyleModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: newBuilder().appComponent(c).build() creates all five modules with their
     * no-argument constructors, while adding networkModule(m) keeps m and creates only the other
     * four. Without appComponent the call throws IllegalStateException whose message is
     * AppComponent's canonical name followed by " must be set".
     */
    public DeviceChartInjector build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (deviceChartModule == null) {
        this.deviceChartModule = new ErrorHandlingModule();
      }
      if (chartDataModule == null) {
        this.chartDataModule = new GsonModule();
      }
      if (chartModule == null) {
        this.chartModule = new ParkingModule();
      }
      if (chartStyleModule == null) {
        this.chartStyleModule = new PlaybackRouteModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceChartComponent(this);
    }

    public Builder deviceChartModule(ErrorHandlingModule deviceChartModule) {
      this.deviceChartModule = Preconditions.checkNotNull(deviceChartModule);
      return this;
    }

    public Builder chartDataModule(GsonModule chartDataModule) {
      this.chartDataModule = Preconditions.checkNotNull(chartDataModule);
      return this;
    }

    public Builder chartStyleModule(PlaybackRouteModule chartStyleModule) {
      this.chartStyleModule = Preconditions.checkNotNull(chartStyleModule);
      return this;
    }

    public Builder networkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder chartModule(ParkingModule chartModule) {
      this.chartModule = Preconditions.checkNotNull(chartModule);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's apiService() to a Provider so that module factories can take it.
   * Every get() repeats the lookup and throws NullPointerException if apiService() returns null.
   */
  private static class DependencyProvider implements Provider<ApiService> {

    private final AppComponent appComponent;

    DependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
