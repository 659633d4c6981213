/*
 * Builds and holds the object graph that fills NotificationCollectionActivity. Its builder takes a
 * required AppComponent and four modules that default to new instances when not supplied. The
 * constructor wires one chain per feature: an interactor is built from the ApiService, and its
 * model or presenter is built over that interactor. Every provider is wrapped in DoubleCheck, so
 * each object is made once, on first get(), and reused for the component's lifetime. inject hands
 * the user, the app states, the loader Gson and the three models to the activity through
 * NotificationCollectionInjector.
 */
package app.injection;

import app.mapping.interactor.DeviceEventInteractor;
import app.mapping.interactor.DeviceGenericInteractor;
import app.mapping.interactor.NotificationEditInteractor;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.NotificationEditPresenter;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.LoggingModule;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import app.modules.MapModule;
import app.modules.MapModule_ProvideDeviceEventInteractorFactory;
import app.modules.MapModule_ProvideDeviceEventModelFactory;
import app.modules.ServiceModule;
import app.modules.ServiceModule_ProvideNotificationEditInteractorFactory;
import app.modules.ServiceModule_ProvideNotificationEditPresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.NotificationCollectionActivity;
import com.cylelin.android.gpstracker.NotificationCollectionInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the notifications screen: the calendars (DeviceGenericModel), the notification list
 * (DeviceEventModel) and the notification editor (NotificationEditPresenter), one of each per
 * component, with the session user and app states.
 */
public final class NotificationComponent {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<DeviceGenericInteractor> genericInteractorProvider;

  private Provider<DeviceGenericModel> genericModelProvider;

  private Provider<DeviceEventInteractor> eventInteractorProvider;

  private Provider<DeviceEventModel> eventModelProvider;

  private Provider<NotificationEditInteractor> editInteractorProvider;

  private Provider<NotificationEditPresenter> editPresenterProvider;

  private AppComponent appComponent;

  private NotificationComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.moduleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.moduleProvider));
    // One lambda feeds all three interactor factories and reads appComponent only when called.
    // Because each interactor provider is cached, AppComponent.apiService() is asked at most three
    // times per component, and a null result throws NullPointerException when the first affected
    // model is requested.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.genericInteractorProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.loggingModule, apiService));
    // Each model gets its own feature's interactor provider: the generic model sits on the
    // LoggingModule interactor, the event model on the MapModule one and the edit presenter on the
    // ServiceModule one.
    this.genericModelProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.loggingModule, genericInteractorProvider));
    // The MapModule used here is the instance the builder keeps under the name sharingModule.
    this.eventInteractorProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventInteractorFactory.create(builder.sharingModule, apiService));
    this.eventModelProvider = DoubleCheck.provider(MapModule_ProvideDeviceEventModelFactory.create(builder.sharingModule, eventInteractorProvider));
    this.editInteractorProvider = DoubleCheck.provider(ServiceModule_ProvideNotificationEditInteractorFactory.create(builder.serviceModule, apiService));
    this.editPresenterProvider = DoubleCheck.provider(ServiceModule_ProvideNotificationEditPresenterFactory.create(builder.serviceModule, editInteractorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calling inject again on the same component gives the activity the same cached objects; only
   * loader() is read anew from AppComponent each time.
   */
  public void inject(NotificationCollectionActivity instance) {
    NotificationCollectionInjector.injectUser(instance, userProvider.get());
    NotificationCollectionInjector.injectLoader(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    NotificationCollectionInjector.injectStates(instance, appStatesProvider.get());
    // The last three setters are the first to call get() on the model providers, so the
    // interactors are built and the ApiService is looked up here. A failure at this point leaves
    // the user, loader and states already set.
    NotificationCollectionInjector.injectHelper(instance, genericModelProvider.get());
    NotificationCollectionInjector.injectRepository(instance, editPresenterProvider.get());
    NotificationCollectionInjector.injectPresenter(instance, eventModelProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MapModule sharingModule;

    private ServiceModule serviceModule;

    private LoggingModule loggingModule;

    private DaggerModuleProvider moduleProvider;

    private Builder() {
    }

    /**
     * Each setter rejects null with NullPointerException, so a default module can only be had by
     * not calling its setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder sharingModule(MapModule sharingModule) {
      this.sharingModule = Preconditions.checkNotNull(sharingModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder loggingModule(LoggingModule loggingModule) {
      this.loggingModule = Preconditions.checkNotNull(loggingModule);
      return this;
    }

    public Builder moduleProvider(DaggerModuleProvider moduleProvider) {
      this.moduleProvider = Preconditions.checkNotNull(moduleProvider);
      return this;
    }

    /**
     * Missing modules are created and stored on the builder before the AppComponent check, so
     * build() still throws IllegalStateException without one. A second build() reuses the same
     * modules but gives a new component with its own cached objects.
     */
    public NotificationComponent build() {
      if (sharingModule == null) {
        this.sharingModule = new MapModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (moduleProvider == null) {
        this.moduleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotificationComponent(this);
    }
  }
}
