/*
 * Builds the object graph for DeviceGenericUpdatesActivity and writes it into the activity through
 * DeviceGenericUpdatesFieldSetter. Builder collects six modules, filling any left unset, and
 * requires an AppComponent. initialize creates five interactor-presenter pairs: every interactor
 * factory takes DependencyProvider, which looks up ApiService on the AppComponent, and every
 * presenter factory takes the interactor provider assigned just before it. DaggerModuleProvider
 * supplies the User and AppStates. injectMembers pulls all of these from their caching providers
 * and adds a value the AppComponent returns from dependency().
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivity;
import com.cylelin.android.gpstracker.DeviceGenericUpdatesFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.observers.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.CacheModule;
import app.modules.DaggerModuleProvider;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import app.modules.MapModule_ProvideDeviceEventModelFactory;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.MapModule_ProvideDeviceEventInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.RetrofitModule_ProvideGroupModelFactory;
import app.modules.LoggingModule;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.MapModule;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.modules.RetrofitModule;
import app.modules.RetrofitModule_ProvideGroupInteractorFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.NotificationModule;
import app.mapping.interactor.NotificationInteractor;
import app.mapping.interactor.DeviceEventInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.interactor.DeviceGenericInteractor;
import app.mapping.interactor.GroupInteractor;

import javax.inject.Provider;

public final class DeviceGenericUpdatesComponent implements DeviceGenericUpdatesInjector {
  /**
   * Wrapped by DoubleCheck in initialize, so the User is produced once and then reused for every
   * activity this component injects.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Fed by userModule, a NotificationModule, through the same factory classes
   * DeviceCheckAPIComponent uses; the cache lives in each component, so the two components do not
   * share the interactor they build.
   */
  private Provider<NotificationInteractor> deviceUpdatesSource;

  private Provider<NotificationModel> deviceUpdatesPresenter;

  private Provider<MapMarkerInteractor> devicesSource;

  private Provider<MapMarkerModel> devicesPresenter;

  private Provider<DeviceEventInteractor> trackingSource;

  private Provider<DeviceEventModel> trackingPresenter;

  private Provider<GroupInteractor> settingsSource;

  private Provider<GroupModel> settingsPresenter;

  /**
   * Fed by deviceUpdatesModule, a LoggingModule, and read by notificationPresenter; the field name
   * follows its own naming, not the module's class name.
   */
  private Provider<DeviceGenericInteractor> notificationSource;

  private Provider<DeviceGenericModel> notificationPresenter;

  private AppComponent appComponent;

  /**
   * Shared adapter for the five interactor factories; it re-reads apiService() on each get()
   * rather than holding a value.
   */
  private DependencyProvider dependencyProvider;

  /**
   * Private so that only Builder.build can create a component, and build guarantees every module
   * and the AppComponent are set first.
   */
  private DeviceGenericUpdatesComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider here runs its factory at most once per component, because DoubleCheck stores
    // the first result.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));

    this.appStatesProvider =
        DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));

    // Assigned ahead of the interactor providers because their create calls keep whatever
    // reference they are given; created later, they would capture null.
    this.dependencyProvider = new DependencyProvider(builder.appComponent);

    this.deviceUpdatesSource =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationInteractorFactory.create(builder.userModule, dependencyProvider));

    // The presenter factory wraps deviceUpdatesSource, which must already be assigned, so the
    // presenter is tied to the single cached interactor. The same source-before-presenter rule
    // holds for the other four pairs.
    this.deviceUpdatesPresenter =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationModelFactory.create(builder.userModule, deviceUpdatesSource));

    this.devicesSource =
        DoubleCheck.provider(
            CacheModule_ProvideMapMarkerInteractorFactory.create(builder.storageModule, dependencyProvider));

    this.devicesPresenter =
        DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.storageModule, devicesSource));

    this.trackingSource =
        DoubleCheck.provider(
            MapModule_ProvideDeviceEventInteractorFactory.create(builder.mapModule, dependencyProvider));

    this.trackingPresenter =
        DoubleCheck.provider(MapModule_ProvideDeviceEventModelFactory.create(builder.mapModule, trackingSource));

    this.settingsSource =
        DoubleCheck.provider(
            RetrofitModule_ProvideGroupInteractorFactory.create(builder.chartModule, dependencyProvider));

    this.settingsPresenter =
        DoubleCheck.provider(RetrofitModule_ProvideGroupModelFactory.create(builder.chartModule, settingsSource));

    this.notificationSource =
        DoubleCheck.provider(
            LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.deviceUpdatesModule, dependencyProvider));

    // Last of the five pairs; no pair depends on another, so their relative order does not matter,
    // only each source preceding its presenter.
    this.notificationPresenter =
        DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.deviceUpdatesModule, notificationSource));

    // Stored last because initialize itself never reads it; only
    // injectDeviceGenericUpdatesActivity does.
    this.appComponent = builder.appComponent;
  }

  /**
   * The first call creates each of the five presenters and their interactors; later calls on the
   * same component get those same objects back.
   */
  private DeviceGenericUpdatesActivity injectDeviceGenericUpdatesActivity(
      DeviceGenericUpdatesActivity instance) {
    DeviceGenericUpdatesFieldSetter.setNotificationModel(instance, deviceUpdatesPresenter.get());
    DeviceGenericUpdatesFieldSetter.setMapMarkerModel(instance, devicesPresenter.get());
    DeviceGenericUpdatesFieldSetter.setEventModel(instance, trackingPresenter.get());
    DeviceGenericUpdatesFieldSetter.setGroupModel(instance, settingsPresenter.get());
    DeviceGenericUpdatesFieldSetter.setGenericModel(instance, notificationPresenter.get());
    DeviceGenericUpdatesFieldSetter.setUser(instance, userProvider.get());
    DeviceGenericUpdatesFieldSetter.setAppStates(instance, appStatesProvider.get());
    // dependency() is fetched from the AppComponent on each injection and not cached. It is the
    // final step, so a null result throws NullPointerException only after every other field has
    // been set.
    DeviceGenericUpdatesFieldSetter.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.dependency(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The entry point is injectMembers, matching DeviceGenericUpdatesInjector; the instance returned
   * by the helper is dropped.
   */
  @Override
  public void injectMembers(DeviceGenericUpdatesActivity activity) {
    injectDeviceGenericUpdatesActivity(activity);
  }

  /**
   * Lets module factories draw ApiService lazily from the AppComponent. Each get() calls
   * apiService() again and throws NullPointerException if it returns null.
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

  /**
   * Holds one field per module type plus the AppComponent; each setter replaces the field with a
   * non-null value, and a later call overrides an earlier one.
   */
  public static final class Builder {
    private DaggerModuleProvider networkModule;

    private NotificationModule userModule;

    private CacheModule storageModule;

    private MapModule mapModule;

    private RetrofitModule chartModule;

    private LoggingModule deviceUpdatesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: newBuilder().appComponent(c).mapModule(m).build() keeps m and constructs the other
     * five modules with no arguments. If appComponent was never set, build throws
     * IllegalStateException reading AppComponent's canonical name plus " must be set".
     */
    public DeviceGenericUpdatesInjector build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (userModule == null) {
        this.userModule = new NotificationModule();
      }
      if (storageModule == null) {
        this.storageModule = new CacheModule();
      }
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (chartModule == null) {
        this.chartModule = new RetrofitModule();
      }
      if (deviceUpdatesModule == null) {
        this.deviceUpdatesModule = new LoggingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceGenericUpdatesComponent(this);
    }

    /**
     * Like every module setter here, this throws NullPointerException on null through checkNotNull
     * instead of storing it, so build's defaulting can only replace fields that were never set.
     */
    public Builder deviceUpdatesModule(LoggingModule deviceUpdatesModule) {
      this.deviceUpdatesModule = Preconditions.checkNotNull(deviceUpdatesModule);
      return this;
    }

    public Builder userModule(NotificationModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder storageModule(CacheModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder chartModule(RetrofitModule chartModule) {
      this.chartModule = Preconditions.checkNotNull(chartModule);
      return this;
    }

    public Builder networkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
