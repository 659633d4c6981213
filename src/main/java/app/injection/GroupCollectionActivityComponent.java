/*
 * Builds the dependencies for GroupCollectionActivity and exposes them through
 * GroupCollectionInjector. The Builder gathers the root AppComponent and modules that may be left
 * unset, defaulting the rest. The constructor chains eight interactor-to-model provider pairs from
 * eight modules, each interactor built from one shared ApiService lambda over the root, plus
 * cached user and app states providers. inject() fills eleven activity fields: eight models, the
 * root's loader Gson, the user and the app states. Every provider is cached, so repeated
 * injections from one component share instances.
 */
package app.injection;

import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.CommandModelInteractor;
import app.mapping.interactor.DeviceEventInteractor;
import app.mapping.interactor.GroupInteractor;
import app.mapping.interactor.GroupListInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.UserDriversInteractor;
import app.mapping.interactor.UserGeofencesInteractor;
import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.GroupListModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.modules.ActivityModule;
import app.modules.ActivityModule_ProvideGroupListInteractorFactory;
import app.modules.ActivityModule_ProvideGroupListModelFactory;
import app.modules.ApiModule;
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
import app.modules.GsonModule;
import app.modules.GsonModule_ProvideUserGeofencesInteractorFactory;
import app.modules.GsonModule_ProvideUserGeofencesPresenterFactory;
import app.modules.MapModule;
import app.modules.MapModule_ProvideDeviceEventInteractorFactory;
import app.modules.MapModule_ProvideDeviceEventModelFactory;
import app.modules.RetrofitModule;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.SchedulerModule;
import app.modules.SchedulerModule_ProvideUserDriversInteractorFactory;
import app.modules.SchedulerModule_ProvideUserDriversPresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.GroupCollectionActivity;
import com.cylelin.android.gpstracker.GroupCollectionActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the group tree: the group list (UserGeofencesPresenter), the group editor
 * (GroupListModel), the permission links (GroupModel) and the lists linked to a group (computed
 * attributes, drivers, geofences, notifications, commands), one of each per component, with the
 * session user and app states.
 */
public final class GroupCollectionActivityComponent implements GroupCollectionInjector {
  /**
   * Like every provider field in this class, it is wrapped by DoubleCheck, so its factory runs at
   * most once for each component instance.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Holds the UserGeofences interactor from GsonModule, which feeds groupsPresenterProvider.
   * Despite the type name, the activity receives its presenter as the group model.
   */
  private Provider<UserGeofencesInteractor> groupsInteractorProvider;

  private Provider<UserGeofencesPresenter> groupsPresenterProvider;

  private Provider<GroupListInteractor> groupListInteractorProvider;

  private Provider<GroupListModel> groupListModelProvider;

  private Provider<GroupInteractor> groupInteractorProvider;

  private Provider<GroupModel> groupModelProvider;

  private Provider<CommandModelInteractor> commandModelInteractorProvider;

  private Provider<CommandModel> commandModelProvider;

  private Provider<UserDriversInteractor> driversInteractorProvider;

  private Provider<UserDriversPresenter> driversPresenterProvider;

  private Provider<MapMarkerInteractor> mapMarkerInteractorProvider;

  private Provider<MapMarkerModel> mapMarkerModelProvider;

  private Provider<DeviceEventInteractor> deviceEventInteractorProvider;

  private Provider<DeviceEventModel> deviceEventModelProvider;

  private Provider<CommandInteractor> commandInteractorProvider;

  private Provider<CommandPresenter> commandPresenterProvider;

  private AppComponent appComponent;

  /**
   * Within each pair, the interactor provider must be assigned before it is passed to its model
   * factory; otherwise that factory would receive null. The eight pairs are independent, so they
   * can be reordered as whole pairs.
   */
  private GroupCollectionActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Not cached. Each interactor factory that asks for it triggers a fresh call to the root, and
    // a null result throws NullPointerException with this message.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.groupsInteractorProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesInteractorFactory.create(builder.gsonModule, apiService));
    this.groupsPresenterProvider = DoubleCheck.provider(GsonModule_ProvideUserGeofencesPresenterFactory.create(builder.gsonModule, groupsInteractorProvider));
    // Uses the builder's activityModule. The builder has no setter for that field, so build()
    // always supplies a new ActivityModule.
    this.groupListInteractorProvider = DoubleCheck.provider(ActivityModule_ProvideGroupListInteractorFactory.create(builder.activityModule, apiService));
    this.groupListModelProvider = DoubleCheck.provider(ActivityModule_ProvideGroupListModelFactory.create(builder.activityModule, groupListInteractorProvider));
    this.groupInteractorProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupInteractorFactory.create(builder.retrofitModule, apiService));
    this.groupModelProvider = DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.retrofitModule, groupInteractorProvider));
    this.commandModelInteractorProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelInteractorFactory.create(builder.contextModule, apiService));
    this.commandModelProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.contextModule, commandModelInteractorProvider));
    this.driversInteractorProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversInteractorFactory.create(builder.schedulerModule, apiService));
    this.driversPresenterProvider = DoubleCheck.provider(SchedulerModule_ProvideUserDriversPresenterFactory.create(builder.schedulerModule, driversInteractorProvider));
    this.mapMarkerInteractorProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.cacheModule, apiService));
    this.mapMarkerModelProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.cacheModule, mapMarkerInteractorProvider));
    // The sharingModule field holds a MapModule. Its DeviceEvent interactor and model come from
    // that one module instance.
    this.deviceEventInteractorProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventInteractorFactory.create(builder.sharingModule, apiService));
    this.deviceEventModelProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventModelFactory.create(builder.sharingModule, deviceEventInteractorProvider));
    this.commandInteractorProvider = DoubleCheck.provider(AuthModule_ProvideCommandInteractorFactory.create(builder.authModule, apiService));
    this.commandPresenterProvider = DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.authModule, commandInteractorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Injector names do not match the model types. For example, injectGroupModel receives the
   * UserGeofencesPresenter and injectGroupController receives the GroupListModel. When changing
   * the wiring, follow these pairings rather than the names. injectGroupGson gets the root's
   * loader Gson, null-checked on every call.
   */
  @Override
  public void inject(GroupCollectionActivity instance) {
    GroupCollectionActivityInjector.injectGroupModel(instance, groupsPresenterProvider.get());
    GroupCollectionActivityInjector.injectGroupController(instance, groupListModelProvider.get());
    GroupCollectionActivityInjector.injectGroupGson(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    GroupCollectionActivityInjector.injectUser(instance, userProvider.get());
    // The group store field receives the drivers presenter from SchedulerModule.
    GroupCollectionActivityInjector.injectGroupStore(instance, driversPresenterProvider.get());
    GroupCollectionActivityInjector.injectGroupTracker(instance, groupModelProvider.get());
    GroupCollectionActivityInjector.injectGroupListener(instance, commandModelProvider.get());
    GroupCollectionActivityInjector.injectGroupService(instance, mapMarkerModelProvider.get());
    // The group helper field receives the DeviceEventModel from the MapModule held in
    // sharingModule.
    GroupCollectionActivityInjector.injectGroupHelper(instance, deviceEventModelProvider.get());
    GroupCollectionActivityInjector.injectAppStates(instance, appStatesProvider.get());
    GroupCollectionActivityInjector.injectGroupAdapter(instance, commandPresenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private GsonModule gsonModule;

    private ActivityModule activityModule;

    private ContextModule contextModule;

    private CacheModule cacheModule;

    private SchedulerModule schedulerModule;

    private MapModule sharingModule;

    private AuthModule authModule;

    private RetrofitModule retrofitModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    /**
     * Sets the root component, which build() requires. This builder names the method initialize,
     * unlike the appComponent(...) setter of the other screen components.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Null throws NullPointerException at once. Leave the call out to let build() create a
     * GsonModule.
     */
    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component: the
     *     group editor comes from ActivityModule.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The null check still runs, so passing null throws NullPointerException even though the
      // argument is then discarded. The builder keeps no field for it.
      Preconditions.checkNotNull(apiModule);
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

    /**
     * Accepts a MapModule and stores it as sharingModule. The setter name and the field type
     * differ.
     */
    public Builder sharingModule(MapModule sharingModule) {
      this.sharingModule = Preconditions.checkNotNull(sharingModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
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

    /**
     * The return type is the GroupCollectionInjector interface, so callers can reach only
     * inject(GroupCollectionActivity) and not the concrete class. Each build returns a new
     * component with its own caches.
     */
    public GroupCollectionInjector build() {
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      // Because no setter sets activityModule, this branch runs on every first build, and a later
      // build on the same builder reuses that instance.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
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
      if (sharingModule == null) {
        this.sharingModule = new MapModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      // The root has no default. Its absence throws IllegalStateException naming
      // app.injection.AppComponent, after the nine module fields have been defaulted.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GroupCollectionActivityComponent(this);
    }
  }
}
