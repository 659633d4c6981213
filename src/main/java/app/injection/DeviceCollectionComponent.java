/*
 * Builds and holds the object graph that fills the fields of DeviceCollectionActivity and
 * DeviceStateWiseCollectionActivity. Builder collects module instances, creating a default for any
 * left unset, and requires a ParentComponent. The private constructor then runs initialize, which
 * wraps each module factory in DoubleCheck, so each provider creates its object once per component
 * and returns that same object afterwards. Each interactor factory receives ParentProvider, which
 * pulls the ApiService from the parent component, and each model or presenter factory receives its
 * matching interactor provider. Both inject methods draw from these shared providers, so
 * activities injected by one component see the same instances.
 */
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

import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.CommandModelInteractor;
import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.interactor.DeviceListInteractor;
import app.mapping.interactor.GroupInteractor;
import app.mapping.interactor.NotificationInteractor;
import app.modules.AuthModule;
import app.modules.ContextModule;
import app.modules.DaggerModuleProvider;
import app.modules.ErrorHandlingModule;
import modules.ExecutorModule;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.ContextModule_ProvideCommandModelFactory;
import app.modules.ContextModule_ProvideCommandModelInteractorFactory;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.RetrofitModule;
import modules.ViewModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceCollectionComponent implements DeviceCollectionInjector {
  /**
   * Adapts the parent component's ApiService into a Provider; every interactor factory in
   * initialize is handed this one object.
   */
  private ParentProvider parentProvider2;

  /**
   * Used only inside the inject methods to fetch preferences(); build() guarantees it is non-null
   * before initialize copies it here.
   */
  private ParentComponent parentComponent;

  /**
   * Both this and appStatesProvider come from appModule and are cached, so every activity injected
   * by this component receives the same User and AppStates objects.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * The providers come in pairs: an interactor provider built from ParentProvider, followed by the
   * model or presenter provider whose factory takes that interactor provider.
   */
  private Provider<DeviceListInteractor> interactorProvider;

  private Provider<DeviceListPresenter> presenterProvider;

  private Provider<CommandInteractor> commandInteractorProvider;

  /**
   * Yields the CommandPresenter, built from commandInteractorProvider; both activities receive it.
   */
  private Provider<CommandPresenter> apiServiceProvider;

  private Provider<CommandModelInteractor> commandModelInteractorProvider;

  private Provider<CommandModel> controllerProvider;

  private Provider<GroupInteractor> groupInteractorProvider;

  private Provider<GroupModel> viewModelProvider;

  private Provider<NotificationInteractor> notificationInteractorProvider;

  private Provider<NotificationModel> notificationModelProvider;

  private Provider<CommandServiceInteractor> commandServiceInteractorProvider;

  private Provider<CommandService> commandServiceProvider;

  /**
   * Private, so instances come only from Builder.build(), which ensures parentComponent is set
   * before initialize reads it.
   */
  private DeviceCollectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the providers in dependency order. A provider must be assigned before it is passed to a
   * dependent factory, or that factory would capture a null field. For example, interactorProvider
   * is set one line before presenterProvider is created from it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the provider. The first get() calls the factory, later calls return the
    // stored object, and concurrent first calls still produce only one instance.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.appModule));
    // Must exist before any of the interactor factories below, all of which take it as their
    // second argument.
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.interactorProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.presenterModule, parentProvider2));
    this.presenterProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.presenterModule, interactorProvider));
    this.commandInteractorProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.storageModule, parentProvider2));
    this.apiServiceProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.storageModule, commandInteractorProvider));
    this.commandModelInteractorProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelInteractorFactory.create(builder.networkModule, parentProvider2));
    this.controllerProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.networkModule, commandModelInteractorProvider));
    this.groupInteractorProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupInteractorFactory.create(builder.repositoryModule, parentProvider2));
    this.viewModelProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.repositoryModule, groupInteractorProvider));
    // ParentProvider keeps its own reference to the parent, so where this assignment falls among
    // the provider setup does not affect it.
    this.parentComponent = builder.parentComponent;
    this.notificationInteractorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.viewModule, parentProvider2));
    this.notificationModelProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.viewModule, notificationInteractorProvider));
    this.commandServiceInteractorProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.userModule, parentProvider2));
    this.commandServiceProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.userModule, commandServiceInteractorProvider));
  }

  /**
   * Delegates to the private helper; the instance that helper returns is discarded.
   */
  @Override
  public void injectCollection(DeviceCollectionActivity activity) {
    injectCollectionActivity(activity);
  }

  /**
   * Sets seven fields through DeviceCollectionActivityInjector. Each cached provider creates its
   * object on the first get(), and later injections from this component reuse that object.
   */
  private DeviceCollectionActivity injectCollectionActivity(DeviceCollectionActivity instance) {
    DeviceCollectionActivityInjector.injectCollectionPresenter(instance, presenterProvider.get());
    DeviceCollectionActivityInjector.injectCollectionCache(instance, apiServiceProvider.get());
    DeviceCollectionActivityInjector
        .injectCollectionSource(instance, controllerProvider.get());
    DeviceCollectionActivityInjector.injectNavigator(instance, viewModelProvider.get());
    DeviceCollectionActivityInjector.injectUser(instance, userProvider.get());
    // Preferences are not cached here: they are fetched from the parent on every injection. A null
    // result throws NullPointerException with this message rather than storing null in the
    // activity.
    DeviceCollectionActivityInjector.injectPreferences(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceCollectionActivityInjector
        .injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Delegates to the private helper for the state-wise activity.
   */
  @Override
  public void injectStateWiseCollection(DeviceStateWiseCollectionActivity activity) {
    injectStateWiseActivity(activity);
  }

  /**
   * Sets nine fields. Six of the providers used here (presenter, CommandPresenter, CommandModel,
   * GroupModel, User, AppStates) are also used by injectCollectionActivity, so with one component
   * both activities share those objects. NotificationModel and CommandService are requested only
   * here.
   */
  private DeviceStateWiseCollectionActivity injectStateWiseActivity(
      DeviceStateWiseCollectionActivity instance) {
    DeviceStateWiseCollectionFieldSetter.setDeviceListPresenter(instance, presenterProvider.get());
    DeviceStateWiseCollectionFieldSetter.setCommandModel(instance, controllerProvider.get());
    DeviceStateWiseCollectionFieldSetter.setGroupModel(instance, viewModelProvider.get());
    DeviceStateWiseCollectionFieldSetter.setUser(instance, userProvider.get());
    // Receives the parent's preferences() value, null-checked the same way as in
    // injectCollectionActivity.
    DeviceStateWiseCollectionFieldSetter.setGson(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceStateWiseCollectionFieldSetter.setAppStates(instance, appStatesProvider.get());
    DeviceStateWiseCollectionFieldSetter.setNotificationModel(instance, notificationModelProvider.get());
    DeviceStateWiseCollectionFieldSetter.setCommandPresenter(instance, apiServiceProvider.get());
    DeviceStateWiseCollectionFieldSetter.setCommandService(instance, commandServiceProvider.get());
    return instance;
  }

  /**
   * Collects the optional modules and the required parent component. Calling build() twice returns
   * two components that share the module instances but keep separate cached objects.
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
     * Fills each unset module with a default instance, then throws IllegalStateException if no
     * parent component was given. For example, a builder given only setParentComponent(p) ends
     * with seven fresh default modules and returns a component. A builder with nothing set throws,
     * after those defaults have already been stored in it.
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
     * Each setter rejects null at once with NullPointerException and returns this for chaining; a
     * later call replaces the earlier value.
     */
    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setStorageModule(AuthModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder setPresenterModule(ErrorHandlingModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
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

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder setUserModule(ExecutorModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }

  /**
   * Calls apiService() on the parent each time get() runs, without caching it; the
   * DoubleCheck-wrapped interactor providers that receive this object do the caching. A null
   * result throws NullPointerException.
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
