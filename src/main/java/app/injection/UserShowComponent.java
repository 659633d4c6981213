/*
 * Builds everything a UserShowActivity receives through UserShowFieldSetter: eleven presenter-side
 * objects, the User, the AppStates and the AppComponent's dependency(). Builder holds twelve
 * modules, each with a setter and most with a second forwarding name; build fills any unset module
 * and requires an AppComponent. initialize turns eleven modules into interactor-presenter pairs,
 * where each interactor factory gets DependencyProvider and each presenter factory gets the
 * interactor provider just assigned, while DaggerModuleProvider supplies the User and AppStates.
 * Every provider caches its first result, so one component hands the same objects to each activity
 * it injects.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserShowActivity;
import com.cylelin.android.gpstracker.UserShowFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;
import app.observers.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.modules.ApiModule;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.AuthModule;
import app.modules.CacheModule;
import app.modules.ContextModule_ProvideCommandModelFactory;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import app.modules.ContextModule;
import app.modules.DaggerModuleProvider;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.ErrorHandlingModule;
import app.modules.ExecutorModule;
import app.modules.ContextModule_ProvideCommandModelInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.GsonModule;
import app.modules.LoggingModule;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.NetworkModule;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import app.modules.RetrofitModule;
import app.modules.SchedulerModule;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import app.modules.GsonModule_ProvideUserGeofencesInteractorFactory;
import app.modules.ApiModule_ProvideUserCollectionModelFactory;
import app.modules.SchedulerModule_ProvideUserDriversPresenterFactory;
import app.modules.SchedulerModule_ProvideUserDriversInteractorFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.NetworkModule_ProvideUserGroupsSourceFactory;
import app.modules.GsonModule_ProvideUserGeofencesPresenterFactory;
import app.modules.ApiModule_ProvideUserCollectionInteractorFactory;
import app.modules.NetworkModule_ProvideUserShowPresenterFactory;
import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.CommandModelInteractor;
import app.mapping.interactor.DeviceGenericInteractor;
import app.mapping.interactor.DeviceListInteractor;
import app.mapping.interactor.GroupInteractor;
import app.mapping.interactor.UserGeofencesInteractor;
import app.mapping.interactor.UserDriversInteractor;
import app.sources.UserGroupsSource;
import app.mapping.interactor.UserCollectionInteractor;

import javax.inject.Provider;

public final class UserShowComponent implements UserShowInjector {
  /**
   * All Provider fields are assigned once in initialize as DoubleCheck wrappers and never
   * reassigned. The first get() runs the module factory and later calls return the stored object.
   * The cache lives in this component instance only.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Twenty-two fields from here form eleven pairs: an interactor-side provider followed by the
   * provider built on top of it. Several pairs use the same factories as other components in this
   * package, but each component keeps its own cache.
   */
  private Provider<CommandInteractor> userShowSource;

  private Provider<CommandPresenter> userShowPresenter;

  private Provider<DeviceListInteractor> userShowRepositorySource;

  private Provider<DeviceListPresenter> userShowRepositoryPresenter;

  private Provider<CommandModelInteractor> geofenceSource;

  private Provider<CommandModel> commandModel;

  private Provider<GroupInteractor> settingsSource;

  private Provider<GroupModel> groupModel;

  private Provider<UserGeofencesInteractor> trackingSource;

  private Provider<UserGeofencesPresenter> userGeofencesPresenter;

  private Provider<MapMarkerInteractor> devicesSource;

  private Provider<MapMarkerModel> mapMarkerModel;

  private Provider<UserCollectionInteractor> userSearchSource;

  private Provider<UserCollectionModel> userCollectionModel;

  private Provider<UserDriversInteractor> userDriversSource;

  private Provider<UserDriversPresenter> userDriversPresenter;

  private Provider<DeviceGenericInteractor> notificationSource;

  private Provider<DeviceGenericModel> deviceGenericModel;

  private Provider<CommandServiceInteractor> commandSource;

  private Provider<CommandService> commandService;

  /**
   * Typed as UserGroupsSource rather than an interactor, yet wired the same way: NetworkModule
   * builds it from DependencyProvider, and userShowModel is built from it.
   */
  private Provider<UserGroupsSource> userGroupsSource;

  private Provider<UserShowPresenter> userShowModel;

  /**
   * Kept only for dependency() during injection; it is the same AppComponent that
   * DependencyProvider reads.
   */
  private AppComponent appComponent;

  /**
   * One adapter shared by all eleven interactor-side factories; it caches nothing, so each get()
   * asks the AppComponent for apiService() again.
   */
  private DependencyProvider dependencyProvider;

  /**
   * Only Builder.build calls this constructor. build has already filled all twelve module fields
   * and checked appComponent, so initialize reads them without null checks.
   */
  private UserShowComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /** The name the activity calls. */
  public static Builder builder() {
    return newBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // User and AppStates both come from networkModule, the value last passed to networkModule or
    // daggerModuleProvider. Each has its own DoubleCheck, so each provide method runs at most once
    // per component.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));

    this.appStatesProvider =
        DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));

    // Created before any interactor-side provider because each create call stores the reference it
    // receives; moved below them, every one of those factories would capture null.
    this.dependencyProvider = new DependencyProvider(builder.appComponent);

    // From here each pair follows one pattern: assign the interactor-side provider from a module
    // and dependencyProvider, then the presenter-side provider from the same module and that
    // interactor. Swapping the two lines of a pair would hand the presenter factory a null
    // provider.
    this.userShowSource =
        DoubleCheck.provider(
            AuthModule_ProvideCommandInteractorFactory.create(builder.userModule, dependencyProvider));

    this.userShowPresenter =
        DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.userModule, userShowSource));

    this.userShowRepositorySource =
        DoubleCheck.provider(
            ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.chartModule, dependencyProvider));

    this.userShowRepositoryPresenter =
        DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.chartModule, userShowRepositorySource));

    // Fed by deviceModule, a ContextModule, which may also be set through contextModule; the field
    // names follow their own scheme and do not match the module classes.
    this.geofenceSource =
        DoubleCheck.provider(
            ContextModule_ProvideCommandModelInteractorFactory.create(builder.deviceModule, dependencyProvider));

    this.commandModel =
        DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.deviceModule, geofenceSource));

    this.settingsSource =
        DoubleCheck.provider(
            RetrofitModule_ProvideGroupInteractorFactory.create(builder.mapModule, dependencyProvider));

    this.groupModel =
        DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.mapModule, settingsSource));

    this.trackingSource =
        DoubleCheck.provider(
            GsonModule_ProvideUserGeofencesInteractorFactory.create(builder.chartDataModule, dependencyProvider));

    this.userGeofencesPresenter =
        DoubleCheck.provider(GsonModule_ProvideUserGeofencesPresenterFactory.create(builder.chartDataModule, trackingSource));

    this.devicesSource =
        DoubleCheck.provider(
            CacheModule_ProvideMapMarkerInteractorFactory.create(builder.storageModule, dependencyProvider));

    this.mapMarkerModel =
        DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.storageModule, devicesSource));

    // userShowModule is an ApiModule, the same module type and factories UserSearchComponent uses
    // for its single pair, here producing the provider behind userCollectionModel.
    this.userSearchSource =
        DoubleCheck.provider(
            ApiModule_ProvideUserCollectionInteractorFactory.create(builder.userShowModule, dependencyProvider));

    this.userCollectionModel =
        DoubleCheck.provider(ApiModule_ProvideUserCollectionModelFactory.create(builder.userShowModule, userSearchSource));

    this.userDriversSource =
        DoubleCheck.provider(
            SchedulerModule_ProvideUserDriversInteractorFactory.create(builder.settingsModule, dependencyProvider));

    this.userDriversPresenter =
        DoubleCheck.provider(SchedulerModule_ProvideUserDriversPresenterFactory.create(builder.settingsModule, userDriversSource));

    this.notificationSource =
        DoubleCheck.provider(
            LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.deviceUpdatesModule, dependencyProvider));

    this.deviceGenericModel =
        DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.deviceUpdatesModule, notificationSource));

    this.commandSource =
        DoubleCheck.provider(
            ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.trackingModule, dependencyProvider));

    this.commandService =
        DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.trackingModule, commandSource));

    // The last pair comes from notificationModule, a NetworkModule; it has only the single setter
    // of that name.
    this.userGroupsSource =
        DoubleCheck.provider(
            NetworkModule_ProvideUserGroupsSourceFactory.create(builder.notificationModule, dependencyProvider));

    this.userShowModel =
        DoubleCheck.provider(NetworkModule_ProvideUserShowPresenterFactory.create(builder.notificationModule, userGroupsSource));

    // Stored last because nothing in initialize reads it; injectUserShowActivity is its only
    // reader.
    this.appComponent = builder.appComponent;
  }

  /**
   * The first call creates all eleven presenter-side objects and their interactors; later calls on
   * this component reuse them. The setter names do not say which provider feeds them, so to change
   * a field's source, change the argument on that line.
   */
  private UserShowActivity injectUserShowActivity(UserShowActivity instance) {
    // This line and the ten below feed each FieldSetter from the presenter-side provider of one
    // pair, the same order as the pairs in initialize.
    UserShowFieldSetter.injectNavigator(instance, userShowPresenter.get());
    UserShowFieldSetter.injectDeviceSource(instance, userShowRepositoryPresenter.get());
    UserShowFieldSetter.injectHelper(instance, commandModel.get());
    UserShowFieldSetter.injectStore(instance, groupModel.get());
    UserShowFieldSetter.injectCallback(instance, userGeofencesPresenter.get());
    UserShowFieldSetter.injectRepository(instance, mapMarkerModel.get());
    UserShowFieldSetter.injectFormatter(instance, userCollectionModel.get());
    UserShowFieldSetter.injectAdapter(instance, userDriversPresenter.get());
    UserShowFieldSetter.injectPresenter(instance, deviceGenericModel.get());
    UserShowFieldSetter.injectRouter(instance, commandService.get());
    UserShowFieldSetter.injectValidator(instance, userShowModel.get());
    // User and AppStates come from networkModule's cached providers, so every activity injected by
    // this component receives the same two objects.
    UserShowFieldSetter.injectUser(instance, userProvider.get());
    UserShowFieldSetter.injectStates(instance, appStatesProvider.get());
    // Fetched from the AppComponent on each injection and never cached. As the final step, a null
    // result throws NullPointerException after all thirteen earlier fields are already set.
    UserShowFieldSetter.injectLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.dependency(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(UserShowActivity activity) {
    injectUserShowActivity(activity);
  }

  /**
   * Twelve module fields plus the AppComponent. Every setter rejects null through checkNotNull and
   * overwrites the field, so for any one field the last call wins, whichever name it used.
   */
  public static final class Builder {
    private DaggerModuleProvider networkModule;

    private AuthModule userModule;

    private ErrorHandlingModule chartModule;

    private ContextModule deviceModule;

    private RetrofitModule mapModule;

    private GsonModule chartDataModule;

    private CacheModule storageModule;

    private ApiModule userShowModule;

    private SchedulerModule settingsModule;

    private LoggingModule deviceUpdatesModule;

    private ExecutorModule trackingModule;

    private NetworkModule notificationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Unlike most module types here, NetworkModule is set only through this method.
     */
    public Builder notificationModule(NetworkModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder deviceModule(ContextModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    /**
     * Example: builder().appComponent(c).gsonModule(g).build() keeps g as chartDataModule and
     * constructs the other eleven modules with no arguments. Every module has a default, so the
     * only failure is a missing appComponent, which throws IllegalStateException with
     * AppComponent's canonical name plus " must be set".
     */
    public UserShowInjector build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (userModule == null) {
        this.userModule = new AuthModule();
      }
      if (chartModule == null) {
        this.chartModule = new ErrorHandlingModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new ContextModule();
      }
      if (mapModule == null) {
        this.mapModule = new RetrofitModule();
      }
      if (chartDataModule == null) {
        this.chartDataModule = new GsonModule();
      }
      if (storageModule == null) {
        this.storageModule = new CacheModule();
      }
      if (userShowModule == null) {
        this.userShowModule = new ApiModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SchedulerModule();
      }
      if (deviceUpdatesModule == null) {
        this.deviceUpdatesModule = new LoggingModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new ExecutorModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NetworkModule();
      }
      // Checked after the defaults are filled, so the fields are already set when this throws; a
      // later appComponent call on the same Builder lets build succeed.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserShowComponent(this);
    }

    public Builder deviceUpdatesModule(LoggingModule deviceUpdatesModule) {
      this.deviceUpdatesModule = Preconditions.checkNotNull(deviceUpdatesModule);
      return this;
    }

    public Builder userModule(AuthModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder trackingModule(ExecutorModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder chartModule(ErrorHandlingModule chartModule) {
      this.chartModule = Preconditions.checkNotNull(chartModule);
      return this;
    }

    public Builder settingsModule(SchedulerModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder storageModule(CacheModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder chartDataModule(GsonModule chartDataModule) {
      this.chartDataModule = Preconditions.checkNotNull(chartDataModule);
      return this;
    }

    public Builder mapModule(RetrofitModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder networkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder userShowModule(ApiModule userShowModule) {
      this.userShowModule = Preconditions.checkNotNull(userShowModule);
      return this;
    }

    // The builder names the activity calls, one per module type, each the setter of that type.

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      // Each alias returns the result of its forwarded setter, so it inherits that setter's null
      // check and returns this same Builder for chaining.
      return networkModule(daggerModuleProvider);
    }

    public Builder authModule(AuthModule authModule) {
      // Both names write userModule, so authModule(a) then userModule(b) leaves b; the same holds
      // for every alias pair below.
      return userModule(authModule);
    }

    public Builder contextModule(ContextModule contextModule) {
      return deviceModule(contextModule);
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      return mapModule(retrofitModule);
    }

    public Builder gsonModule(GsonModule gsonModule) {
      return chartDataModule(gsonModule);
    }

    public Builder loggingModule(LoggingModule loggingModule) {
      return deviceUpdatesModule(loggingModule);
    }

    public Builder cacheModule(CacheModule cacheModule) {
      return storageModule(cacheModule);
    }

    public Builder apiModule(ApiModule apiModule) {
      return userShowModule(apiModule);
    }

    public Builder errorHandlingModule(ErrorHandlingModule errorHandlingModule) {
      return chartModule(errorHandlingModule);
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      return settingsModule(schedulerModule);
    }

    public Builder executorModule(ExecutorModule executorModule) {
      return trackingModule(executorModule);
    }
  }

  /**
   * Adapts the AppComponent's apiService() to a Provider for the eleven interactor-side factories.
   * Each get() repeats the call and throws NullPointerException with the given message if it
   * returns null.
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
