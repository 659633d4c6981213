/*
 * Assembles everything DashboardActivity needs and injects it. The builder defaults each of its
 * seven module fields plus the DaggerModuleProvider, insists on an AppComponent and passes itself
 * to the constructor. initialize() then creates memoizing providers for User, VendorPublicDetails
 * and AppStates, and seven pairs in which an interactor built from the app component's API service
 * feeds a presenter or model built from that interactor. injectMembers() fetches each cached
 * object and hands it, with the app component's loader and image loader, to the matching
 * DashboardInjector method.
 */
package app.injection;

import com.cylelin.android.gpstracker.DashboardActivity;
import com.cylelin.android.gpstracker.DashboardInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import fa.DaggerModuleProvider;
import app.modules.SessionModule_ProvideDashboardPresenterFactory;
import app.modules.SessionModule_ProvideDashboardInteractorFactory;
import fa.ParkingModule;
import fa.ReportModule;
import app.modules.ParkingModule_ProvideReportPresenterFactory;
import fa.SessionModule;
import app.modules.ReportModule_ProvideSessionPresenterFactory;
import app.modules.ReportModule_ProvideSessionInteractorFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ParkingModule_ProvideReportInteractorFactory;
import app.modules.DaggerModuleProvider_ProvideVendorPublicDetailsFactory;
import fa.AuthModule;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import fa.DeviceModule;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import fa.ExecutorModule;
import app.modules.VendorModule_ProvideFcmTokenInteractorFactory;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.VendorModule;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.VendorModule_ProvideFcmTokenPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardActivityComponent implements DashboardActivityInjector {
  /**
   * Read only during injection, for loader() and imageLoader(); those results are fetched on each
   * call and never cached here.
   */
  private AppComponent component;

  private Provider<User> userProvider;

  private Provider<VendorPublicDetails> vendorProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Adapter that gives the app component's API service to every interactor factory; it stores no
   * result, so each get() asks the app component again and caching rests on the DoubleCheck
   * fields.
   */
  private DashboardDependencyProvider dependencyProvider;

  /**
   * Wrapped in DoubleCheck, so one component creates at most one DashboardInteractor;
   * dashboardPresenterProvider is built on top of it.
   */
  private Provider<app.mapping.interactor.DashboardInteractor> dashboardSourceProvider;

  private Provider<app.mapping.presenter.DashboardPresenter> dashboardPresenterProvider;

  private Provider<app.mapping.interactor.FcmTokenInteractor> fcmTokenSourceProvider;

  private Provider<app.mapping.presenter.FcmTokenPresenter> fcmTokenPresenterProvider;

  private Provider<app.mapping.interactor.SessionInteractor> sessionSourceProvider;

  private Provider<app.mapping.presenter.SessionPresenter> sessionPresenterProvider;

  private Provider<app.mapping.interactor.ReportInteractor> reportSourceProvider;

  private Provider<app.mapping.presenter.ReportPresenter> reportPresenterProvider;

  private Provider<app.mapping.interactor.NotificationInteractor> notificationSourceProvider;

  private Provider<app.mapping.presenter.NotificationModel> notificationModelProvider;

  private Provider<app.mapping.interactor.CommandInteractor> commandSourceProvider;

  private Provider<app.mapping.presenter.CommandPresenter> commandPresenterProvider;

  private Provider<app.mapping.interactor.CommandServiceInteractor> commandServiceSourceProvider;

  private Provider<app.mapping.presenter.CommandService> commandServiceProvider;

  private DashboardActivityComponent(DashboardActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static DashboardActivityComponentBuilder builder() {
    return new DashboardActivityComponentBuilder();
  }

  /**
   * Reads the builder's module fields once; the component keeps no reference to the builder, so
   * setters called afterwards do not affect it.
   */
  private void initialize(final DashboardActivityComponentBuilder builder) {

    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.vendorProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideVendorPublicDetailsFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    this.dependencyProvider = new DashboardDependencyProvider(builder.appComponent);
    // Each pair is ordered interactor first, then presenter, because the presenter factory
    // receives the interactor field as it stands; swapping the two would pass it null.
    this.dashboardSourceProvider = DoubleCheck.provider(SessionModule_ProvideDashboardInteractorFactory.create(builder.sessionModule, dependencyProvider));
    this.dashboardPresenterProvider = DoubleCheck.provider(SessionModule_ProvideDashboardPresenterFactory.create(builder.sessionModule, dashboardSourceProvider));
    this.fcmTokenSourceProvider = DoubleCheck.provider(VendorModule_ProvideFcmTokenInteractorFactory.create(builder.vendorModule, dependencyProvider));
    this.fcmTokenPresenterProvider = DoubleCheck.provider(VendorModule_ProvideFcmTokenPresenterFactory.create(builder.vendorModule, fcmTokenSourceProvider));
    this.sessionSourceProvider = DoubleCheck.provider(ReportModule_ProvideSessionInteractorFactory.create(builder.reportModule, dependencyProvider));
    this.sessionPresenterProvider = DoubleCheck.provider(ReportModule_ProvideSessionPresenterFactory.create(builder.reportModule, sessionSourceProvider));
    // No provider reads this field, only the inject path does, so its place among these
    // assignments does not matter.
    this.component = builder.appComponent;
    this.reportSourceProvider = DoubleCheck.provider(ParkingModule_ProvideReportInteractorFactory.create(builder.parkingModule, dependencyProvider));
    this.reportPresenterProvider = DoubleCheck.provider(ParkingModule_ProvideReportPresenterFactory.create(builder.parkingModule, reportSourceProvider));
    // Both notification providers are built from deviceModule, so a module given to
    // setDeviceModule is the one they use.
    this.notificationSourceProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.deviceModule, dependencyProvider));
    this.notificationModelProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.deviceModule, notificationSourceProvider));
    this.commandSourceProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.authModule, dependencyProvider));
    this.commandPresenterProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.authModule, commandSourceProvider));
    this.commandServiceSourceProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.executorModule, dependencyProvider));
    this.commandServiceProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.executorModule, commandServiceSourceProvider));
  }

  /**
   * Every get() returns the component's cached instance, so a second DashboardActivity injected by
   * the same component shares every presenter with the first; a new component is needed for fresh
   * ones.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    DashboardInjector.injectDataSource(instance, dashboardPresenterProvider.get());
    DashboardInjector.injectPresenter(instance, fcmTokenPresenterProvider.get());
    DashboardInjector.injectStore(instance, sessionPresenterProvider.get());
    DashboardInjector.injectSettingsStore(instance, reportPresenterProvider.get());
    DashboardInjector.injectUser(instance, userProvider.get());
    DashboardInjector.injectVendorDetails(instance, vendorProvider.get());
    // loader() and imageLoader() are asked of the app component on every injection; a null result
    // throws NullPointerException with the given message after the earlier fields are already set.
    DashboardInjector.injectLoader(instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    DashboardInjector.injectImageLoader(
        instance, Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    DashboardInjector.injectStates(instance, appStatesProvider.get());
    DashboardInjector.injectRouter(instance, notificationModelProvider.get());
    DashboardInjector.injectHelper(instance, commandPresenterProvider.get());
    DashboardInjector.injectNavigator(instance, commandServiceProvider.get());
    return instance;
  }

  @Override
  public void injectMembers(DashboardActivity activity) {
    injectDashboardActivity(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class DashboardDependencyProvider implements Provider<app.observers.ApiService> {
    private final AppComponent appComponent;

    DashboardDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      // A null API service fails here with NullPointerException and the given message, rather than
      // being handed to an interactor factory.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DashboardActivityComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private SessionModule sessionModule;

    private VendorModule vendorModule;

    private ReportModule reportModule;

    private ParkingModule parkingModule;

    private DeviceModule deviceModule;

    private AuthModule authModule;

    private ExecutorModule executorModule;

    private AppComponent appComponent;

    private DashboardActivityComponentBuilder() {}

    /**
     * Each unset module gets a fresh default, so only AppComponent is mandatory; without it
     * build() throws IllegalStateException whose message is the AppComponent canonical name
     * followed by " must be set".
     */
    public DashboardActivityInjector build() {
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (vendorModule == null) {
        this.vendorModule = new VendorModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if (parkingModule == null) {
        this.parkingModule = new ParkingModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DashboardActivityComponent(this);
    }

    /**
     * Sets the AuthModule that builds the command interactor and presenter; null throws
     * NullPointerException here rather than selecting the default.
     */
    public DashboardActivityComponentBuilder setSessionModule(AuthModule sessionModule) {
      this.authModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    /**
     * Sets the ExecutorModule behind the command service interactor and CommandService; null is
     * rejected at once.
     */
    public DashboardActivityComponentBuilder setSettingsModule(ExecutorModule settingsModule) {
      this.executorModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * Sets the DeviceModule that builds the notification interactor and NotificationModel; null is
     * rejected at once.
     */
    public DashboardActivityComponentBuilder setDeviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    /**
     * Sets the VendorModule behind the FCM token interactor and presenter; null is rejected at
     * once.
     */
    public DashboardActivityComponentBuilder setVendorModule(VendorModule vendorModule) {
      this.vendorModule = Preconditions.checkNotNull(vendorModule);
      return this;
    }

    /**
     * Sets the DaggerModuleProvider that supplies User, VendorPublicDetails and AppStates; null is
     * rejected at once.
     */
    public DashboardActivityComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = Preconditions.checkNotNull(userModelModule);
      return this;
    }

    /**
     * Sets the ParkingModule behind the report interactor and ReportPresenter; null is rejected at
     * once.
     */
    public DashboardActivityComponentBuilder setStorageModule(ParkingModule storageModule) {
      this.parkingModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Sets the ReportModule that builds the session interactor and SessionPresenter; null is
     * rejected at once.
     */
    public DashboardActivityComponentBuilder setMapModule(ReportModule mapModule) {
      this.reportModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    /**
     * The only required input; a null here throws NullPointerException, while never calling this
     * makes build() throw IllegalStateException.
     */
    public DashboardActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Sets the SessionModule that builds the dashboard interactor and presenter; null is rejected
     * at once.
     */
    public DashboardActivityComponentBuilder setAlertModule(SessionModule alertModule) {
      this.sessionModule = Preconditions.checkNotNull(alertModule);
      return this;
    }
  }
}
