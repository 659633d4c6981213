package app.injection;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceActivity;
import com.cylelin.android.gpstracker.DeviceActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import interactor.CommandInteractor;
import interactor.CommandModelInteractor;
import interactor.CommandServiceInteractor;
import interactor.DeviceEventInteractor;
import interactor.DeviceGenericInteractor;
import interactor.GeofenceListInteractor;
import interactor.GroupInteractor;
import interactor.MapMarkerInteractor;
import interactor.NotificationInteractor;
import interactor.UserDriversInteractor;
import interactor.UserGeofencesInteractor;
import modules.AuthModule;
import modules.CacheModule;
import modules.ContextModule;
import modules.DaggerModuleProvider;
import modules.ExecutorModule;
import modules.GsonModule;
import modules.LoggingModule;
import modules.MapperModule;
import modules.ProvideAppStatesFactory;
import modules.ProvideCommandInteractorFactory;
import modules.ProvideCommandModelFactory;
import modules.ProvideCommandModelInteractorFactory;
import modules.ProvideCommandPresenterFactory;
import modules.ProvideCommandServiceFactory;
import modules.ProvideCommandServiceInteractorFactory;
import modules.ProvideDeviceEventInteractorFactory;
import modules.ProvideDeviceEventModelFactory;
import modules.ProvideDeviceGenericInteractorFactory;
import modules.ProvideDeviceGenericModelFactory;
import modules.ProvideGeofenceListInteractorFactory;
import modules.ProvideGeofenceListModelFactory;
import modules.ProvideGroupInteractorFactory;
import modules.ProvideGroupModelFactory;
import modules.ProvideMapMarkerInteractorFactory;
import modules.ProvideMapMarkerModelFactory;
import modules.ProvideNotificationInteractorFactory;
import modules.ProvideNotificationModelFactory;
import modules.ProvideUserDriversInteractorFactory;
import modules.ProvideUserDriversPresenterFactory;
import modules.ProvideUserFactory;
import modules.ProvideUserGeofencesInteractorFactory;
import modules.ProvideUserGeofencesPresenterFactory;
import modules.RetrofitModule;
import modules.SchedulerModule;
import modules.SessionModule;
import modules.ViewModule;

/**
 * Wires DeviceActivity with eleven models and presenters. Each is built in two steps from one
 * module: an interactor fed by the parent's ApiService, then the model or presenter fed by that
 * interactor. Obtain instances only through builder().
 */
public final class DeviceComponent implements DeviceInjector {
  private ParentProvider parentProvider2;

  private ParentComponent parentComponent;

  /**
   * Field names do not follow their types, so go by the type argument. For example,
   * presenterProvider yields a NotificationInteractor, repositoryProvider a GeofenceListModel, and
   * viewModelInjectorProvider a DeviceGenericModel.
   */
  private gc.a_2<User> userProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private gc.a_2<NotificationInteractor> presenterProvider;

  private gc.a_2<NotificationModel> presenterInjectorProvider;

  private gc.a_2<GeofenceListInteractor> interactorProvider;

  private gc.a_2<GeofenceListModel> repositoryProvider;

  private gc.a_2<MapMarkerInteractor> apiProvider;

  private gc.a_2<MapMarkerModel> apiInjectorProvider;

  private gc.a_2<UserDriversInteractor> storageProvider;

  private gc.a_2<UserDriversPresenter> storageInjectorProvider;

  private gc.a_2<CommandInteractor> mapperProvider;

  private gc.a_2<CommandPresenter> mapperInjectorProvider;

  private gc.a_2<DeviceEventInteractor> helperProvider;

  private gc.a_2<DeviceEventModel> helperInjectorProvider;

  private gc.a_2<CommandModelInteractor> serviceProvider;

  private gc.a_2<CommandModel> serviceInjectorProvider;

  private gc.a_2<GroupInteractor> useCaseProvider;

  private gc.a_2<GroupModel> useCaseInjectorProvider;

  private gc.a_2<CommandServiceInteractor> controllerProvider;

  private gc.a_2<CommandService> controllerInjectorProvider;

  private gc.a_2<UserGeofencesInteractor> sessionProvider;

  private gc.a_2<UserGeofencesPresenter> sessionInjectorProvider;

  private gc.a_2<DeviceGenericInteractor> viewModelProvider;

  private gc.a_2<DeviceGenericModel> viewModelInjectorProvider;

  private DeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = ya.a_2.a(ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = ya.a_2.a(ProvideAppStatesFactory.create(builder.appModule));
    // One ParentProvider instance is shared by every interactor factory in this component.
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    // viewModule feeds both the interactor and the model on the next line, and the same pairing
    // holds for each module below.
    this.presenterProvider = ya.a_2.a(ProvideNotificationInteractorFactory.create(builder.viewModule, parentProvider2));
    this.presenterInjectorProvider = ya.a_2.a(ProvideNotificationModelFactory.create(builder.viewModule, presenterProvider));
    this.interactorProvider = ya.a_2.a(ProvideGeofenceListInteractorFactory.create(builder.sessionModule, parentProvider2));
    this.repositoryProvider = ya.a_2.a(ProvideGeofenceListModelFactory.create(builder.sessionModule, interactorProvider));
    this.apiProvider = ya.a_2.a(ProvideMapMarkerInteractorFactory.create(builder.serviceModule, parentProvider2));
    this.apiInjectorProvider = ya.a_2.a(ProvideMapMarkerModelFactory.create(builder.serviceModule, apiProvider));
    this.storageProvider = ya.a_2.a(ProvideUserDriversInteractorFactory.create(builder.apiModule, parentProvider2));
    this.storageInjectorProvider = ya.a_2.a(ProvideUserDriversPresenterFactory.create(builder.apiModule, storageProvider));
    this.mapperProvider = ya.a_2.a(ProvideCommandInteractorFactory.create(builder.storageModule, parentProvider2));
    this.mapperInjectorProvider = ya.a_2.a(ProvideCommandPresenterFactory.create(builder.storageModule, mapperProvider));
    this.helperProvider = ya.a_2.a(ProvideDeviceEventInteractorFactory.create(builder.mapperModule, parentProvider2));
    this.helperInjectorProvider = ya.a_2.a(ProvideDeviceEventModelFactory.create(builder.mapperModule, helperProvider));
    this.serviceProvider = ya.a_2.a(ProvideCommandModelInteractorFactory.create(builder.networkModule, parentProvider2));
    this.serviceInjectorProvider = ya.a_2.a(ProvideCommandModelFactory.create(builder.networkModule, serviceProvider));
    this.useCaseProvider = ya.a_2.a(ProvideGroupInteractorFactory.create(builder.repositoryModule, parentProvider2));
    this.useCaseInjectorProvider = ya.a_2.a(ProvideGroupModelFactory.create(builder.repositoryModule, useCaseProvider));
    this.controllerProvider = ya.a_2.a(ProvideCommandServiceInteractorFactory.create(builder.userModule, parentProvider2));
    this.controllerInjectorProvider = ya.a_2.a(ProvideCommandServiceFactory.create(builder.userModule, controllerProvider));
    this.sessionProvider = ya.a_2.a(ProvideUserGeofencesInteractorFactory.create(builder.helperModule, parentProvider2));
    this.sessionInjectorProvider = ya.a_2.a(ProvideUserGeofencesPresenterFactory.create(builder.helperModule, sessionProvider));
    this.viewModelProvider = ya.a_2.a(ProvideDeviceGenericInteractorFactory.create(builder.dataModule, parentProvider2));
    this.viewModelInjectorProvider = ya.a_2.a(ProvideDeviceGenericModelFactory.create(builder.dataModule, viewModelProvider));
    // Only injectDeviceActivity reads this, and it runs after construction, so placing it last
    // does not affect the providers above.
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(DeviceActivity activity) {
    injectDeviceActivity(activity);
  }

  /**
   * Match each call by its argument type, not by the setter name. injectDevicePresenter receives a
   * GeofenceListModel, injectDeviceRepository a NotificationModel, and injectDeviceGson the
   * parent's preferences object. The eleven models go in first, then user and app states, then
   * preferences.
   */
  private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
    DeviceActivityInjector.injectDeviceRepository(instance, presenterInjectorProvider.get());
    DeviceActivityInjector.injectDevicePresenter(instance, repositoryProvider.get());
    DeviceActivityInjector.injectDeviceService(instance, apiInjectorProvider.get());
    DeviceActivityInjector.injectDeviceStore(instance, storageInjectorProvider.get());
    DeviceActivityInjector.injectDeviceAdapter(instance, mapperInjectorProvider.get());
    DeviceActivityInjector.injectDeviceHelper(instance, helperInjectorProvider.get());
    DeviceActivityInjector.injectDeviceListener(instance, serviceInjectorProvider.get());
    DeviceActivityInjector.injectDeviceTracker(instance, useCaseInjectorProvider.get());
    DeviceActivityInjector.injectDeviceFilter(instance, controllerInjectorProvider.get());
    DeviceActivityInjector.injectDeviceModel(instance, sessionInjectorProvider.get());
    DeviceActivityInjector.injectDeviceCallback(instance, viewModelInjectorProvider.get());
    DeviceActivityInjector.injectUser(instance, userProvider.get());
    DeviceActivityInjector.injectAppStates(instance, appStatesProvider.get());
    // Fetched from the parent on each injection, since no provider field holds preferences here.
    DeviceActivityInjector.injectDeviceGson(
        instance, 
        ya.b_2.b(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Twelve optional modules plus the required parent component. Each module setter returns this
   * and overwrites any earlier value.
   */
  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private ViewModule viewModule;

    private SessionModule sessionModule;

    private CacheModule serviceModule;

    private SchedulerModule apiModule;

    private AuthModule storageModule;

    private MapperModule mapperModule;

    private ContextModule networkModule;

    private RetrofitModule repositoryModule;

    private ExecutorModule userModule;

    private GsonModule helperModule;

    private LoggingModule dataModule;

    private Builder() {
    }

    /**
     * Each unset module becomes a new instance from its no-argument constructor. A missing parent
     * throws IllegalStateException naming ParentComponent, after defaults are filled and before
     * the component exists.
     */
    public DeviceInjector build() {
      if (appModule == null) {
        this.appModule = new DaggerModuleProvider();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new CacheModule();
      }
      if (apiModule == null) {
        this.apiModule = new SchedulerModule();
      }
      if (storageModule == null) {
        this.storageModule = new AuthModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      if (networkModule == null) {
        this.networkModule = new ContextModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RetrofitModule();
      }
      if (userModule == null) {
        this.userModule = new ExecutorModule();
      }
      if (helperModule == null) {
        this.helperModule = new GsonModule();
      }
      if (dataModule == null) {
        this.dataModule = new LoggingModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceComponent(this);
    }

    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = ya.b_2.a(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = ya.b_2.a(appModule);
      return this;
    }

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = ya.b_2.a(viewModule);
      return this;
    }

    public Builder setSessionModule(SessionModule sessionModule) {
      this.sessionModule = ya.b_2.a(sessionModule);
      return this;
    }

    public Builder setServiceModule(CacheModule serviceModule) {
      this.serviceModule = ya.b_2.a(serviceModule);
      return this;
    }

    public Builder setApiModule(SchedulerModule apiModule) {
      this.apiModule = ya.b_2.a(apiModule);
      return this;
    }

    public Builder setStorageModule(AuthModule storageModule) {
      this.storageModule = ya.b_2.a(storageModule);
      return this;
    }

    public Builder setMapperModule(MapperModule mapperModule) {
      this.mapperModule = ya.b_2.a(mapperModule);
      return this;
    }

    public Builder setNetworkModule(ContextModule networkModule) {
      this.networkModule = ya.b_2.a(networkModule);
      return this;
    }

    public Builder setRepositoryModule(RetrofitModule repositoryModule) {
      this.repositoryModule = ya.b_2.a(repositoryModule);
      return this;
    }

    public Builder setUserModule(ExecutorModule userModule) {
      this.userModule = ya.b_2.a(userModule);
      return this;
    }

    public Builder setHelperModule(GsonModule helperModule) {
      this.helperModule = ya.b_2.a(helperModule);
      return this;
    }

    public Builder setDataModule(LoggingModule dataModule) {
      this.dataModule = ya.b_2.a(dataModule);
      return this;
    }
  }

  /**
   * Reads apiService() from the parent on every get() without caching, so each interactor factory
   * asks the parent directly.
   */
  private static class ParentProvider implements gc.a_2<ApiService> {
    private final ParentComponent parentComponent;

    ParentProvider(ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ApiService get() {
      return ya.b_2.b(parentComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
