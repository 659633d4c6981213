package app.injection;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.NotificationModel;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceCollectionActivity;
import com.cylelin.android.gpstracker.DeviceCollectionActivityInjector;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivity;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import interactor.CommandInteractor;
import interactor.CommandModelInteractor;
import interactor.CommandServiceInteractor;
import interactor.DeviceListInteractor;
import interactor.GroupInteractor;
import interactor.NotificationInteractor;
import modules.AuthModule;
import modules.ContextModule;
import modules.DaggerModuleProvider;
import modules.ErrorHandlingModule;
import modules.ExecutorModule;
import modules.ProvideAppStatesFactory;
import modules.ProvideCommandInteractorFactory;
import modules.ProvideCommandModelFactory;
import modules.ProvideCommandModelInteractorFactory;
import modules.ProvideCommandPresenterFactory;
import modules.ProvideCommandServiceFactory;
import modules.ProvideCommandServiceInteractorFactory;
import modules.ProvideDeviceListInteractorFactory;
import modules.ProvideDeviceListPresenterFactory;
import modules.ProvideGroupInteractorFactory;
import modules.ProvideGroupModelFactory;
import modules.ProvideNotificationInteractorFactory;
import modules.ProvideNotificationModelFactory;
import modules.ProvideUserFactory;
import modules.RetrofitModule;
import modules.ViewModule;

/**
 * Wires DeviceCollectionActivity and DeviceStateWiseCollectionActivity from one shared set of
 * providers. Each model or presenter is built in two steps from a single module: an interactor fed
 * by the parent's ApiService, then the model fed by that interactor. Obtain instances only through
 * builder(), since the constructor is private.
 */
public final class DeviceCollectionComponent implements DeviceCollectionInjector {
  /**
   * Exposes the parent component's ApiService to every interactor factory in initialize().
   */
  private ParentProvider parentProvider2;

  private ParentComponent parentComponent;

  private gc.a_2<User> userProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private gc.a_2<DeviceListInteractor> interactorProvider;

  private gc.a_2<DeviceListPresenter> presenterProvider;

  private gc.a_2<CommandInteractor> repositoryProvider;

  private gc.a_2<CommandPresenter> apiServiceProvider;

  private gc.a_2<CommandModelInteractor> useCaseProvider;

  private gc.a_2<CommandModel> controllerProvider;

  private gc.a_2<GroupInteractor> mapperProvider;

  private gc.a_2<GroupModel> viewModelProvider;

  private gc.a_2<NotificationInteractor> modelProvider;

  private gc.a_2<NotificationModel> sharedPrefsProvider;

  private gc.a_2<CommandServiceInteractor> helperProvider;

  private gc.a_2<CommandService> dataProvider;

  private DeviceCollectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = ya.a_2.a(ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = ya.a_2.a(ProvideAppStatesFactory.create(builder.appModule));
    // Wraps the parent rather than reading it, so apiService() runs only when a factory asks for
    // it.
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.interactorProvider = ya.a_2.a(ProvideDeviceListInteractorFactory.create(builder.presenterModule, parentProvider2));
    // Uses the same presenterModule instance as the interactor above, so both steps share one
    // module object.
    this.presenterProvider = ya.a_2.a(ProvideDeviceListPresenterFactory.create(builder.presenterModule, interactorProvider));
    this.repositoryProvider = ya.a_2.a(ProvideCommandInteractorFactory.create(builder.storageModule, parentProvider2));
    this.apiServiceProvider = ya.a_2.a(ProvideCommandPresenterFactory.create(builder.storageModule, repositoryProvider));
    this.useCaseProvider = ya.a_2.a(ProvideCommandModelInteractorFactory.create(builder.networkModule, parentProvider2));
    this.controllerProvider = ya.a_2.a(ProvideCommandModelFactory.create(builder.networkModule, useCaseProvider));
    this.mapperProvider = ya.a_2.a(ProvideGroupInteractorFactory.create(builder.repositoryModule, parentProvider2));
    this.viewModelProvider = ya.a_2.a(ProvideGroupModelFactory.create(builder.repositoryModule, mapperProvider));
    // Only the inject methods read this, and they run after construction, so its position among
    // the provider assignments has no effect.
    this.parentComponent = builder.parentComponent;
    this.modelProvider = ya.a_2.a(ProvideNotificationInteractorFactory.create(builder.viewModule, parentProvider2));
    this.sharedPrefsProvider = ya.a_2.a(ProvideNotificationModelFactory.create(builder.viewModule, modelProvider));
    this.helperProvider = ya.a_2.a(ProvideCommandServiceInteractorFactory.create(builder.userModule, parentProvider2));
    this.dataProvider = ya.a_2.a(ProvideCommandServiceFactory.create(builder.userModule, helperProvider));
  }

  @Override
  public void injectCollection(DeviceCollectionActivity activity) {
    injectCollectionActivity(activity);
  }

  /**
   * Sets fields in this fixed sequence. Unlike the state-wise screen, this one gets no
   * NotificationModel or CommandService.
   */
  private DeviceCollectionActivity injectCollectionActivity(DeviceCollectionActivity instance) {
    DeviceCollectionActivityInjector.injectCollectionPresenter(instance, presenterProvider.get());
    DeviceCollectionActivityInjector.injectCollectionCache(instance, apiServiceProvider.get());
    DeviceCollectionActivityInjector
        .injectCollectionSource(instance, controllerProvider.get());
    DeviceCollectionActivityInjector.injectNavigator(instance, viewModelProvider.get());
    DeviceCollectionActivityInjector.injectUser(instance, userProvider.get());
    // Preferences come straight from the parent on every injection and are not held in any
    // provider field here.
    DeviceCollectionActivityInjector.injectPreferences(
        instance, 
        ya.b_2.b(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceCollectionActivityInjector
        .injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void injectStateWiseCollection(DeviceStateWiseCollectionActivity activity) {
    injectStateWiseActivity(activity);
  }

  /**
   * Draws presenter, source, navigator, cache, user and states from the same provider objects as
   * injectCollectionActivity. Only this screen also gets the notification model and the command
   * service.
   */
  private DeviceStateWiseCollectionActivity injectStateWiseActivity(
      DeviceStateWiseCollectionActivity instance) {
    DeviceStateWiseCollectionFieldSetter.injectCollectionPresenter(instance, presenterProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectCollectionSource(instance, controllerProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectNavigator(instance, viewModelProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectUser(instance, userProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectPreferences(
        instance, 
        ya.b_2.b(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceStateWiseCollectionFieldSetter.injectAppStates(instance, appStatesProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectNotificationModel(instance, sharedPrefsProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectCollectionCache(instance, apiServiceProvider.get());
    DeviceStateWiseCollectionFieldSetter.injectCommandService(instance, dataProvider.get());
    return instance;
  }

  /**
   * Every module is optional and is defaulted in build(). The parent component is the only
   * required input.
   */
  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private AuthModule storageModule;

    private ErrorHandlingModule presenterModule;

    private ContextModule networkModule;

    private RetrofitModule repositoryModule;

    private ViewModule viewModule;

    private ExecutorModule userModule;

    private Builder() {
    }

    /**
     * Each unset module is replaced by a new instance from its no-argument constructor. A missing
     * parent fails with IllegalStateException naming ParentComponent. That happens after the
     * defaults are filled but before any component is created.
     */
    public DeviceCollectionInjector build() {
      if (appModule == null) {
        this.appModule = new DaggerModuleProvider();
      }
      if (presenterModule == null) {
        this.presenterModule = new ErrorHandlingModule();
      }
      if (storageModule == null) {
        this.storageModule = new AuthModule();
      }
      if (networkModule == null) {
        this.networkModule = new ContextModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RetrofitModule();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      if (userModule == null) {
        this.userModule = new ExecutorModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCollectionComponent(this);
    }

    /**
     * Returns this for chaining, and a later call replaces the earlier value.
     */
    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = ya.b_2.a(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = ya.b_2.a(appModule);
      return this;
    }

    public Builder setStorageModule(AuthModule storageModule) {
      this.storageModule = ya.b_2.a(storageModule);
      return this;
    }

    public Builder setPresenterModule(ErrorHandlingModule presenterModule) {
      this.presenterModule = ya.b_2.a(presenterModule);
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

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = ya.b_2.a(viewModule);
      return this;
    }

    public Builder setUserModule(ExecutorModule userModule) {
      this.userModule = ya.b_2.a(userModule);
      return this;
    }
  }

  /**
   * Calls apiService() on every get() and caches nothing. The same parent instance is asked each
   * time.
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
