package app.injection;

import com.cylelin.android.gpstracker.DashboardActivity;
import com.cylelin.android.gpstracker.DashboardInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import fa.AppStatesFactory;
import fa.DaggerModuleProvider;
import fa.DashboardPresenterFactory;
import fa.DashboardSourceFactory;
import fa.ParkingModule;
import fa.ReportModule;
import fa.ReportPresenterFactory;
import fa.SessionModule;
import fa.SessionPresenterFactory;
import fa.SessionSourceFactory;
import fa.UserFactory;
import fa.VehicleSourceFactory;
import fa.VendorDetailsFactory;
import fa.AuthModule;
import fa.CommandPresenterFactory;
import fa.CommandServiceFactory;
import fa.DeviceModule;
import fa.EventSourceFactory;
import fa.ExecutorModule;
import fa.FcmTokenSourceFactory;
import fa.GroupSourceFactory;
import fa.NotificationSourceFactory;
import fa.VendorModule;

/**
 * Injector for DashboardActivity. Seven source/presenter pairs are each backed by the app
 * component's API service. User, vendor details, AppStates, loader and image loader are injected
 * as well.
 */
public final class DashboardActivityComponent implements DashboardActivityInjector {
  private AppComponent component;

  private gc.a_2<User> userProvider;

  private gc.a_2<VendorPublicDetails> vendorProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private DashboardDependencyProvider dependencyProvider;

  private gc.a_2<ga.DashboardSource> dashboardSourceProvider;

  private gc.a_2<app.mapping.presenter.DashboardPresenter> dashboardPresenterProvider;

  private gc.a_2<ga.FcmTokenSource> fcmTokenSourceProvider;

  private gc.a_2<app.mapping.presenter.FcmTokenPresenter> fcmTokenPresenterProvider;

  private gc.a_2<ga.SessionSource> sessionSourceProvider;

  private gc.a_2<app.mapping.presenter.SessionPresenter> sessionPresenterProvider;

  private gc.a_2<ga.VehicleSource> vehicleSourceProvider;

  private gc.a_2<app.mapping.presenter.ReportPresenter> reportPresenterProvider;

  private gc.a_2<ga.NotificationSource> notificationSourceProvider;

  private gc.a_2<app.mapping.presenter.NotificationModel> notificationModelProvider;

  private gc.a_2<ga.GroupSource> groupSourceProvider;

  private gc.a_2<app.mapping.presenter.CommandPresenter> commandPresenterProvider;

  private gc.a_2<ga.EventSource> eventSourceProvider;

  private gc.a_2<app.mapping.presenter.CommandService> commandServiceProvider;

  private DashboardActivityComponent(DashboardActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static DashboardActivityComponentBuilder builder() {
    return new DashboardActivityComponentBuilder();
  }

  /**
   * dependencyProvider must be assigned before all sources, and each source provider before the
   * presenter provider that takes it, because factories receive the field values at call time.
   */
  private void initialize(final DashboardActivityComponentBuilder builder) {

    // User, VendorPublicDetails and AppStates all come from one DaggerModuleProvider instance.
    this.userProvider = ya.a_2.a(UserFactory.a(builder.daggerModuleProvider));
    this.vendorProvider = ya.a_2.a(VendorDetailsFactory.a(builder.daggerModuleProvider));
    this.appStatesProvider = ya.a_2.a(AppStatesFactory.a(builder.daggerModuleProvider));
    this.dependencyProvider = new DashboardDependencyProvider(builder.appComponent);
    this.dashboardSourceProvider = ya.a_2.a(DashboardSourceFactory.a(builder.sessionModule, dependencyProvider));
    this.dashboardPresenterProvider = ya.a_2.a(DashboardPresenterFactory.a(builder.sessionModule, dashboardSourceProvider));
    this.fcmTokenSourceProvider = ya.a_2.a(FcmTokenSourceFactory.a(builder.vendorModule, dependencyProvider));
    this.fcmTokenPresenterProvider = ya.a_2.a(fa.FcmTokenPresenterFactory.a(builder.vendorModule, fcmTokenSourceProvider));
    this.sessionSourceProvider = ya.a_2.a(SessionSourceFactory.a(builder.reportModule, dependencyProvider));
    this.sessionPresenterProvider = ya.a_2.a(SessionPresenterFactory.a(builder.reportModule, sessionSourceProvider));
    // Assigned mid-way but only read during injection, so its position is free.
    this.component = builder.appComponent;
    this.vehicleSourceProvider = ya.a_2.a(VehicleSourceFactory.a(builder.parkingModule, dependencyProvider));
    this.reportPresenterProvider = ya.a_2.a(ReportPresenterFactory.a(builder.parkingModule, vehicleSourceProvider));
    this.notificationSourceProvider = ya.a_2.a(NotificationSourceFactory.a(builder.deviceModule, dependencyProvider));
    this.notificationModelProvider = ya.a_2.a(fa.NotificationModelFactory.a(builder.deviceModule, notificationSourceProvider));
    this.groupSourceProvider = ya.a_2.a(GroupSourceFactory.a(builder.authModule, dependencyProvider));
    this.commandPresenterProvider = ya.a_2.a(CommandPresenterFactory.a(builder.authModule, groupSourceProvider));
    this.eventSourceProvider = ya.a_2.a(EventSourceFactory.a(builder.executorModule, dependencyProvider));
    this.commandServiceProvider = ya.a_2.a(CommandServiceFactory.a(builder.executorModule, eventSourceProvider));
  }

  /**
   * Injector method names do not follow the types. For example, injectDataSource receives the
   * DashboardPresenter and injectSettingsStore the ReportPresenter, so match by type when adding
   * members.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    DashboardInjector.injectDataSource(instance, dashboardPresenterProvider.get());
    DashboardInjector.injectPresenter(instance, fcmTokenPresenterProvider.get());
    DashboardInjector.injectStore(instance, sessionPresenterProvider.get());
    DashboardInjector.injectSettingsStore(instance, reportPresenterProvider.get());
    DashboardInjector.injectUser(instance, userProvider.get());
    DashboardInjector.injectVendorDetails(instance, vendorProvider.get());
    // The loader and image loader are requested from the app component on every injection, not
    // kept.
    DashboardInjector.injectLoader(instance, ya.b_2.b(component.loader(), "Cannot return null from a non-@Nullable component method"));
    DashboardInjector.injectImageLoader(
        instance, ya.b_2.b(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    DashboardInjector.injectStates(instance, appStatesProvider.get());
    DashboardInjector.injectRouter(instance, notificationModelProvider.get());
    DashboardInjector.injectHelper(instance, commandPresenterProvider.get());
    DashboardInjector.injectNavigator(instance, commandServiceProvider.get());
    return instance;
  }

  /**
   * Re-running overwrites every member with current provider results.
   */
  @Override
  public void injectMembers(DashboardActivity activity) {
    injectDashboardActivity(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class DashboardDependencyProvider implements gc.a_2<app.observers.ApiService> {
    private final AppComponent appComponent;

    DashboardDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      return ya.b_2.b(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every module is optional and defaults to a new instance in build(). Only the app component is
   * required.
   */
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
     * Stores authModule, which backs GroupSource and CommandPresenter.
     */
    public DashboardActivityComponentBuilder setSessionModule(AuthModule sessionModule) {
      this.authModule = ya.b_2.a(sessionModule);
      return this;
    }

    /**
     * Stores executorModule, which backs EventSource and CommandService.
     */
    public DashboardActivityComponentBuilder setSettingsModule(ExecutorModule settingsModule) {
      this.executorModule = ya.b_2.a(settingsModule);
      return this;
    }

    public DashboardActivityComponentBuilder setDeviceModule(DeviceModule deviceModule) {
      this.deviceModule = ya.b_2.a(deviceModule);
      return this;
    }

    public DashboardActivityComponentBuilder setVendorModule(VendorModule vendorModule) {
      this.vendorModule = ya.b_2.a(vendorModule);
      return this;
    }

    public DashboardActivityComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = ya.b_2.a(userModelModule);
      return this;
    }

    public DashboardActivityComponentBuilder setStorageModule(ParkingModule storageModule) {
      this.parkingModule = ya.b_2.a(storageModule);
      return this;
    }

    /**
     * Stores reportModule, used for SessionSource and SessionPresenter.
     */
    public DashboardActivityComponentBuilder setMapModule(ReportModule mapModule) {
      this.reportModule = ya.b_2.a(mapModule);
      return this;
    }

    public DashboardActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = ya.b_2.a(appComponent);
      return this;
    }

    /**
     * Stores sessionModule, used for DashboardSource and DashboardPresenter.
     */
    public DashboardActivityComponentBuilder setAlertModule(SessionModule alertModule) {
      this.sessionModule = ya.b_2.a(alertModule);
      return this;
    }
  }
}
