/*
 * Wires the presenters and shared values that a DeviceCheckAPIActivity receives through
 * DeviceCheckApiFieldSetter. Builder.build supplies a default for each of the five modules left
 * unset and refuses to go on without an AppComponent. In initialize, NotificationModule,
 * AuthModule, GeofenceListModule and ExecutorModule each yield an interactor fed by
 * DependencyProvider and a presenter fed by that interactor, while DaggerModuleProvider yields the
 * User and AppStates. Each provider caches its first result, so one component instance hands the
 * same objects to every activity it injects.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceCheckAPIActivity;
import com.cylelin.android.gpstracker.DeviceCheckApiFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.NotificationModel;
import app.observers.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.AuthModule;
import app.modules.AuthModule_ProvideCommandPresenterFactory;
import app.modules.ExecutorModule_ProvideCommandServiceFactory;
import app.modules.ExecutorModule_ProvideCommandServiceInteractorFactory;
import app.modules.DaggerModuleProvider;
import app.modules.GeofenceListModule;
import app.modules.GeofenceListModule_ProvideGeofenceListInteractorFactory;
import app.modules.AuthModule_ProvideCommandInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.ExecutorModule;
import app.modules.GeofenceListModule_ProvideGeofenceListModelFactory;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.NotificationModule;
import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.interactor.CommandInteractor;
import app.mapping.interactor.GeofenceListInteractor;
import app.mapping.interactor.NotificationInteractor;

import javax.inject.Provider;

public final class DeviceCheckAPIComponent implements DeviceCheckApiInjector {
  /**
   * Each Provider field is set once in initialize and never reassigned. Because of the DoubleCheck
   * wrapping, each holds at most one object for the life of this component.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<NotificationInteractor> deviceCheckSource;

  private Provider<NotificationModel> deviceCheckPresenter;

  private Provider<CommandInteractor> deviceCheckRepositorySource;

  private Provider<CommandPresenter> deviceCheckRepositoryPresenter;

  private Provider<GeofenceListInteractor> deviceCheckTimerSource;

  private Provider<GeofenceListModel> deviceCheckTimerPresenter;

  private Provider<CommandServiceInteractor> deviceCheckApiSource;

  private Provider<CommandService> deviceCheckApiPresenter;

  /**
   * Used only during injection, to fetch dependency() afresh each time.
   */
  private AppComponent appComponent;

  /**
   * One adapter instance serves all four interactor factories, and each of its get() calls goes
   * back to the AppComponent.
   */
  private DependencyProvider dependencyProvider;

  /**
   * Only Builder.build calls this, after it has filled missing modules and confirmed an
   * AppComponent, so initialize can read every builder field without null checks.
   */
  private DeviceCheckAPIComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // User and AppStates share networkModule as their source, but each gets its own caching
    // wrapper, so the two provide methods run independently and once each.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));

    this.appStatesProvider =
        DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));

    // Has to exist before the interactor providers below: each create call stores the reference it
    // receives, so a later assignment would leave those factories holding null.
    this.dependencyProvider = new DependencyProvider(builder.appComponent);

    this.deviceCheckSource =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationInteractorFactory.create(builder.userModule, dependencyProvider));

    // Built from deviceCheckSource, so the presenter is made around the one cached interactor; the
    // same source-then-presenter order repeats for every pair.
    this.deviceCheckPresenter =
        DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.userModule, deviceCheckSource));

    this.deviceCheckRepositorySource =
        DoubleCheck.provider(
            AuthModule_ProvideCommandInteractorFactory.create(builder.deviceCheckModule, dependencyProvider));

    this.deviceCheckRepositoryPresenter =
        DoubleCheck.provider(AuthModule_ProvideCommandPresenterFactory.create(builder.deviceCheckModule, deviceCheckRepositorySource));

    this.deviceCheckTimerSource =
        DoubleCheck.provider(
            GeofenceListModule_ProvideGeofenceListInteractorFactory.create(builder.apiModule, dependencyProvider));

    this.deviceCheckTimerPresenter =
        DoubleCheck.provider(GeofenceListModule_ProvideGeofenceListModelFactory.create(builder.apiModule, deviceCheckTimerSource));

    this.deviceCheckApiSource =
        DoubleCheck.provider(
            ExecutorModule_ProvideCommandServiceInteractorFactory.create(builder.trackingModule, dependencyProvider));

    this.deviceCheckApiPresenter =
        DoubleCheck.provider(ExecutorModule_ProvideCommandServiceFactory.create(builder.trackingModule, deviceCheckApiSource));

    // No step in initialize needs the AppComponent field, so it can be stored last;
    // injectDeviceCheckAPIActivity is its only reader.
    this.appComponent = builder.appComponent;
  }

  /**
   * setDependency runs last here. If dependency() returns null, the activity already holds all
   * four presenters, the User and the AppStates when the NullPointerException is thrown.
   */
  private DeviceCheckAPIActivity injectDeviceCheckAPIActivity(DeviceCheckAPIActivity instance) {
    DeviceCheckApiFieldSetter.setDeviceCheckPresenter(instance, deviceCheckPresenter.get());
    DeviceCheckApiFieldSetter.setDeviceCheckRepositoryPresenter(instance, deviceCheckRepositoryPresenter.get());
    DeviceCheckApiFieldSetter.setDeviceCheckTimerPresenter(instance, deviceCheckTimerPresenter.get());
    DeviceCheckApiFieldSetter.setDeviceCheckApiPresenter(instance, deviceCheckApiPresenter.get());
    DeviceCheckApiFieldSetter.setUser(instance, userProvider.get());
    DeviceCheckApiFieldSetter.setAppStates(instance, appStatesProvider.get());
    DeviceCheckApiFieldSetter.setDependency(
        instance,
        Preconditions.checkNotNull(
            appComponent.dependency(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(DeviceCheckAPIActivity activity) {
    injectDeviceCheckAPIActivity(activity);
  }

  /**
   * Module setters reject null and replace any value set earlier. appComponent is the only field
   * that build insists on.
   */
  public static final class Builder {
    private DaggerModuleProvider networkModule;

    private AuthModule deviceCheckModule;

    private GeofenceListModule apiModule;

    private ExecutorModule trackingModule;

    private NotificationModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: with only appComponent(c) set, build creates DaggerModuleProvider,
     * NotificationModule, AuthModule, GeofenceListModule and ExecutorModule through their
     * no-argument constructors. With appComponent unset, it throws IllegalStateException before
     * any component exists, even if every module was supplied.
     */
    public DeviceCheckApiInjector build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (userModule == null) {
        this.userModule = new NotificationModule();
      }
      if (deviceCheckModule == null) {
        this.deviceCheckModule = new AuthModule();
      }
      if (apiModule == null) {
        this.apiModule = new GeofenceListModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new ExecutorModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCheckAPIComponent(this);
    }

    public Builder deviceCheckModule(AuthModule deviceCheckModule) {
      this.deviceCheckModule = Preconditions.checkNotNull(deviceCheckModule);
      return this;
    }

    public Builder trackingModule(ExecutorModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder apiModule(GeofenceListModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder userModule(NotificationModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder networkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Turns the AppComponent's apiService() into a Provider for the factories. It repeats the lookup
   * on every get() and throws NullPointerException with the given message when the result is null.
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
