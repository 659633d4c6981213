/*
 * Assembles the dependencies for DeviceShowActivity. The Builder collects the root AppComponent
 * and up to eight modules, creating defaults for any left unset. The constructor then chains seven
 * interactor-to-model provider pairs, each rooted in the ApiService lambda, plus cached providers
 * for the user and app states. inject() hands the seven models, the root's preferences Gson, the
 * user and the app states to the activity through DeviceShowActivityInjector. Every object from a
 * module is cached for the component's lifetime, so injecting twice reuses the same instances.
 */
package app.injection;

import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.CommandModelInteractor;
import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.interactor.GroupInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.NotificationInteractor;
import app.mapping.interactor.UserDriversInteractor;
import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.UserDriversPresenter;
import app.modules.AuthModule;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.CacheModule;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.ContextModule;
import app.modules.ContextModule_ProvideCommandModelFactory;
import app.modules.ContextModule_ProvideCommandModelInteractorFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ExecutorModule;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import app.modules.NotificationModule;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.RetrofitModule;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.SchedulerModule;
import app.modules.SchedulerModule_ProvideUserDriversInteractorFactory;
import app.modules.SchedulerModule_ProvideUserDriversPresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceShowActivity;
import com.cylelin.android.gpstracker.DeviceShowActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the device details screen: the session user and app states, and seven models, each
 * over its own interactor, one of each per component.
 */
public final class DeviceShowComponent {
  /**
   * Cached, like every provider field here. The wrapped factory runs at most once for each
   * component instance.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * The seven pairs that follow share one shape: the interactor is built from the ApiService, and
   * the model or presenter is built from that interactor's provider.
   */
  private Provider<NotificationInteractor> notificationInteractorProvider;

  private Provider<NotificationModel> notificationModelProvider;

  private Provider<CommandInteractor> commandInteractorProvider;

  private Provider<CommandPresenter> commandPresenterProvider;

  private Provider<CommandModelInteractor> commandModelInteractorProvider;

  private Provider<CommandModel> commandModelProvider;

  private Provider<MapMarkerInteractor> mapMarkerInteractorProvider;

  private Provider<MapMarkerModel> mapMarkerModelProvider;

  private Provider<UserDriversInteractor> userDriversInteractorProvider;

  private Provider<UserDriversPresenter> userDriversPresenterProvider;

  private Provider<GroupInteractor> groupInteractorProvider;

  private Provider<GroupModel> groupModelProvider;

  private Provider<CommandServiceInteractor> commandServiceInteractorProvider;

  private Provider<CommandService> commandServiceProvider;

  /**
   * Kept so that later reads of apiService() and preferences() reach the root, since neither is
   * copied into a cached provider.
   */
  private AppComponent appComponent;

  /**
   * Within each pair, the interactor provider must be assigned before the model factory receives
   * it; otherwise the model factory would be handed null. The pairs do not depend on each other,
   * so their order relative to one another does not matter.
   */
  private DeviceShowComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // A single lambda feeds all seven interactor factories. It is not cached, so each interactor
    // that asks for the service triggers a fresh, null-checked call to the root.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    // The builder keeps NotificationModule under the field name networkModule; both the
    // notification interactor and its model come from that same module instance.
    this.notificationInteractorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.networkModule, apiService));
    this.notificationModelProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.networkModule, notificationInteractorProvider));
    this.commandInteractorProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.authModule, apiService));
    this.commandPresenterProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.authModule, commandInteractorProvider));
    this.commandModelInteractorProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelInteractorFactory.create(builder.contextModule, apiService));
    this.commandModelProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.contextModule, commandModelInteractorProvider));
    this.mapMarkerInteractorProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.cacheModule, apiService));
    this.mapMarkerModelProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.cacheModule, mapMarkerInteractorProvider));
    this.userDriversInteractorProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversInteractorFactory.create(builder.schedulerModule, apiService));
    this.userDriversPresenterProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversPresenterFactory.create(builder.schedulerModule, userDriversInteractorProvider));
    this.groupInteractorProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupInteractorFactory.create(builder.retrofitModule, apiService));
    this.groupModelProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.retrofitModule, groupInteractorProvider));
    this.commandServiceInteractorProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.executorModule, apiService));
    this.commandServiceProvider = DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.executorModule, commandServiceInteractorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The injector method names do not follow the model types. For example, injectDeviceNavigator
   * receives the NotificationModel and injectDevicePresenter receives the CommandService. When
   * editing, rely on the pairings in these calls rather than the names. The first call creates the
   * cached objects, and later calls reuse them.
   */
  public void inject(DeviceShowActivity instance) {
    DeviceShowActivityInjector.injectDeviceNavigator(instance, notificationModelProvider.get());
    DeviceShowActivityInjector.injectDeviceCache(instance, commandPresenterProvider.get());
    DeviceShowActivityInjector.injectDeviceSource(instance, commandModelProvider.get());
    DeviceShowActivityInjector.injectDeviceRepository(instance, mapMarkerModelProvider.get());
    DeviceShowActivityInjector.injectDeviceFormatter(instance, userDriversPresenterProvider.get());
    DeviceShowActivityInjector.injectNavigator(instance, groupModelProvider.get());
    DeviceShowActivityInjector.injectDevicePresenter(instance, commandServiceProvider.get());
    // Unlike the models, the preferences Gson is not held in a provider here. It is re-read from
    // the root and null-checked on every inject call.
    DeviceShowActivityInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceShowActivityInjector.injectUser(instance, userProvider.get());
    DeviceShowActivityInjector.injectAppStates(instance, appStatesProvider.get());
  }

  /**
   * Each setter rejects null with NullPointerException, so null cannot be used to request a
   * default. Leave a setter uncalled to get a fresh module from build().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private NotificationModule networkModule;

    private AuthModule authModule;

    private ContextModule contextModule;

    private CacheModule cacheModule;

    private SchedulerModule schedulerModule;

    private RetrofitModule retrofitModule;

    private DaggerModuleProvider daggerModuleProvider;

    private ExecutorModule executorModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Takes a NotificationModule despite the setter's name. The supplied instance serves both
     * notification factories.
     */
    public Builder networkModule(NotificationModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      this.daggerModuleProvider = Preconditions.checkNotNull(daggerModuleProvider);
      return this;
    }

    public Builder executorModule(ExecutorModule executorModule) {
      this.executorModule = Preconditions.checkNotNull(executorModule);
      return this;
    }

    /**
     * Eight modules are defaulted here, one for each setter, before the root is checked. A builder
     * built twice reuses any modules created on the first build, but each build returns a new
     * component with its own caches.
     */
    public DeviceShowComponent build() {
      if (networkModule == null) {
        this.networkModule = new NotificationModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      // The root is the one dependency with no default. Its absence produces IllegalStateException
      // with the message "app.injection.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceShowComponent(this);
    }
  }
}
