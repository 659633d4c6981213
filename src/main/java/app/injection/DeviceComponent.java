/*
 * Builds the object graph for DeviceActivity, which needs eleven model or presenter objects plus
 * User, AppStates and the parent's preferences. Builder gathers twelve module instances, creating
 * a default for each one left unset, and requires a ParentComponent. For each of the eleven
 * features, initialize creates a cached interactor provider from ParentProvider, then a cached
 * model or presenter provider on top of it. Both are made through DoubleCheck, so each object is
 * built once per component. inject then hands all of these to the activity through
 * DeviceActivityInjector in a single pass.
 */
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

import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.CommandModelInteractor;
import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.interactor.DeviceEventInteractor;
import app.mapping.interactor.DeviceGenericInteractor;
import app.mapping.interactor.GeofenceListInteractor;
import app.mapping.interactor.GroupInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.NotificationInteractor;
import app.mapping.interactor.UserDriversInteractor;
import app.mapping.interactor.UserGeofencesInteractor;
import app.modules.AuthModule;
import modules.CacheModule;
import app.modules.ContextModule;
import app.modules.DaggerModuleProvider;
import modules.ExecutorModule;
import modules.GsonModule;
import modules.LoggingModule;
import modules.MapperModule;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.ContextModule_ProvideCommandModelFactory;
import app.modules.ContextModule_ProvideCommandModelInteractorFactory;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import app.modules.MapModule_ProvideDeviceEventInteractorFactory;
import app.modules.MapModule_ProvideDeviceEventModelFactory;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import app.modules.SessionModule_ProvideGeofenceListInteractorFactory;
import app.modules.SessionModule_ProvideGeofenceListModelFactory;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.SchedulerModule_ProvideUserDriversInteractorFactory;
import app.modules.SchedulerModule_ProvideUserDriversPresenterFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.GsonModule_ProvideUserGeofencesInteractorFactory;
import app.modules.GsonModule_ProvideUserGeofencesPresenterFactory;
import app.modules.RetrofitModule;
import modules.SchedulerModule;
import modules.SessionModule;
import modules.ViewModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceComponent implements DeviceInjector {
  /**
   * Wraps the parent's ApiService as a Provider; each of the eleven interactor factories receives
   * it.
   */
  private ParentProvider parentProvider2;

  /**
   * Read only in injectDeviceActivity to fetch preferences(); build() ensures it is non-null.
   */
  private ParentComponent parentComponent;

  /**
   * Both this and appStatesProvider are cached from appModule, so repeated injections from one
   * component share the same User and AppStates.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * The fields from here on come in pairs: an interactor provider, then the model or presenter
   * provider built from it. Go by the generic type to tell which feature a field serves. This one
   * yields the NotificationInteractor behind presenterInjectorProvider.
   */
  private Provider<NotificationInteractor> presenterProvider;

  private Provider<NotificationModel> presenterInjectorProvider;

  /**
   * Yields the GeofenceListInteractor used to build repositoryProvider, which supplies the
   * GeofenceListModel.
   */
  private Provider<GeofenceListInteractor> interactorProvider;

  private Provider<GeofenceListModel> repositoryProvider;

  /**
   * Yields the MapMarkerInteractor behind apiInjectorProvider.
   */
  private Provider<MapMarkerInteractor> apiProvider;

  private Provider<MapMarkerModel> apiInjectorProvider;

  /**
   * Yields the UserDriversInteractor behind storageInjectorProvider.
   */
  private Provider<UserDriversInteractor> storageProvider;

  private Provider<UserDriversPresenter> storageInjectorProvider;

  /**
   * Yields the CommandInteractor behind mapperInjectorProvider, which supplies the
   * CommandPresenter.
   */
  private Provider<CommandInteractor> mapperProvider;

  private Provider<CommandPresenter> mapperInjectorProvider;

  /**
   * Yields the DeviceEventInteractor behind helperInjectorProvider.
   */
  private Provider<DeviceEventInteractor> helperProvider;

  private Provider<DeviceEventModel> helperInjectorProvider;

  /**
   * Yields the CommandModelInteractor behind serviceInjectorProvider.
   */
  private Provider<CommandModelInteractor> serviceProvider;

  private Provider<CommandModel> serviceInjectorProvider;

  /**
   * Yields the GroupInteractor behind useCaseInjectorProvider.
   */
  private Provider<GroupInteractor> useCaseProvider;

  private Provider<GroupModel> useCaseInjectorProvider;

  /**
   * Yields the CommandServiceInteractor behind controllerInjectorProvider.
   */
  private Provider<CommandServiceInteractor> controllerProvider;

  private Provider<CommandService> controllerInjectorProvider;

  /**
   * Yields the UserGeofencesInteractor behind sessionInjectorProvider.
   */
  private Provider<UserGeofencesInteractor> sessionProvider;

  private Provider<UserGeofencesPresenter> sessionInjectorProvider;

  /**
   * Yields the DeviceGenericInteractor behind viewModelInjectorProvider.
   */
  private Provider<DeviceGenericInteractor> viewModelProvider;

  private Provider<DeviceGenericModel> viewModelInjectorProvider;

  /**
   * Private, so instances come only from Builder.build(), after the parent component has been
   * checked.
   */
  private DeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each interactor provider is created from parentProvider2 and must be assigned before its
   * paired model provider, whose factory takes it as an argument. The eleven pairs reference only
   * their own module and parentProvider2, so their order relative to each other does not matter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck runs the factory on the first get(), then returns the stored object, and
    // concurrent first calls still yield a single instance.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.appModule));
    // Must be created before any interactor factory below, since all of them take it.
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.presenterProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.viewModule, parentProvider2));
    this.presenterInjectorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.viewModule, presenterProvider));
    this.interactorProvider = DoubleCheck.provider(SessionModule_ProvideGeofenceListInteractorFactory.create(builder.sessionModule, parentProvider2));
    this.repositoryProvider = DoubleCheck.provider(SessionModule_ProvideGeofenceListModelFactory.create(builder.sessionModule, interactorProvider));
    this.apiProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.serviceModule, parentProvider2));
    this.apiInjectorProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.serviceModule, apiProvider));
    this.storageProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversInteractorFactory.create(builder.apiModule, parentProvider2));
    this.storageInjectorProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversPresenterFactory.create(builder.apiModule, storageProvider));
    this.mapperProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.storageModule, parentProvider2));
    this.mapperInjectorProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.storageModule, mapperProvider));
    this.helperProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventInteractorFactory.create(builder.mapperModule, parentProvider2));
    this.helperInjectorProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventModelFactory.create(builder.mapperModule, helperProvider));
    this.serviceProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelInteractorFactory.create(builder.networkModule, parentProvider2));
    this.serviceInjectorProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.networkModule, serviceProvider));
    this.useCaseProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupInteractorFactory.create(builder.repositoryModule, parentProvider2));
    this.useCaseInjectorProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.repositoryModule, useCaseProvider));
    this.controllerProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.userModule, parentProvider2));
    this.controllerInjectorProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.userModule, controllerProvider));
    this.sessionProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesInteractorFactory.create(builder.helperModule, parentProvider2));
    this.sessionInjectorProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesPresenterFactory.create(builder.helperModule, sessionProvider));
    this.viewModelProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.dataModule, parentProvider2));
    this.viewModelInjectorProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.dataModule, viewModelProvider));
    // Stored for the preferences() lookup during injection. ParentProvider holds its own
    // reference, so this late assignment does not affect it.
    this.parentComponent = builder.parentComponent;
  }

  /**
   * Delegates to the private helper and discards the instance it returns.
   */
  @Override
  public void inject(DeviceActivity activity) {
    injectDeviceActivity(activity);
  }

  /**
   * Sets fourteen fields. Each call's value is fixed by the provider passed, not by the injector
   * method's name: injectDeviceRepository receives the NotificationModel, for example. Calling
   * inject again on the same component hands over the same cached objects; only preferences is
   * re-read from the parent each time.
   */
  private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
    DeviceActivityInjector.injectDeviceRepository(instance, presenterInjectorProvider.get());
    // Passes repositoryProvider, which itself supplies the GeofenceListModel.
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
    // Fetched from the parent on each injection; a null result throws NullPointerException with
    // this message.
    DeviceActivityInjector.injectDeviceGson(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds twelve optional modules plus the required parent component.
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
     * Creates a default for each unset module, then throws IllegalStateException naming
     * ParentComponent if none was set. For example, a builder given only setParentComponent(p)
     * ends with twelve default modules and returns a new component. A builder with no parent
     * throws, after those defaults have already been filled in.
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

    /**
     * Each setter rejects null at once with NullPointerException and returns this for chaining;
     * calling it again replaces the previous value.
     */
    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder setSessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder setServiceModule(CacheModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder setApiModule(SchedulerModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder setStorageModule(AuthModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder setMapperModule(MapperModule mapperModule) {
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }

    public Builder setNetworkModule(ContextModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setRepositoryModule(RetrofitModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder setUserModule(ExecutorModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder setHelperModule(GsonModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder setDataModule(LoggingModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }

  /**
   * Calls apiService() on the parent whenever a factory asks, with no caching of its own, and
   * throws NullPointerException if the parent returns null.
   */
  private static class ParentProvider implements Provider<ApiService> {
    private final ParentComponent parentComponent;

    ParentProvider(ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(parentComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
