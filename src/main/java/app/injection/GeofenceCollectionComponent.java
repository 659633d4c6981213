/*
 * Wires the dependencies for GeofenceCollectionActivity. The Builder takes the root AppComponent
 * and three modules that may be left unset, and the constructor builds two cached
 * interactor-to-model chains. One chain is the MapMarker pair from CacheModule, the other the
 * DeviceGeneric pair from LoggingModule, and both reach the ApiService through a lambda over the
 * root. inject() then hands out the models, the root's preferences Gson, the user and the app
 * states. The MapMarkerModel fills two activity fields, and because its provider caches, both
 * fields hold one object.
 */
package app.injection;

import app.mapping.interactor.DeviceGenericInteractor;
import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.MapMarkerModel;
import app.modules.CacheModule;
import app.modules.CacheModule_ProvideMapMarkerInteractorFactory;
import app.modules.CacheModule_ProvideMapMarkerModelFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.LoggingModule;
import app.modules.LoggingModule_ProvideDeviceGenericInteractorFactory;
import app.modules.LoggingModule_ProvideDeviceGenericModelFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.GeofenceCollectionActivity;
import com.cylelin.android.gpstracker.GeofenceCollectionActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the geofence list: the session user and app states, the geofence model (also handed
 * out as the geofence repository) and the calendar model, one of each per component.
 */
public final class GeofenceCollectionComponent {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Holds the MapMarker interactor, which feeds geofenceModelProvider. DoubleCheck makes the
   * factory run at most once per component.
   */
  private Provider<MapMarkerInteractor> geofenceInteractorProvider;

  private Provider<MapMarkerModel> geofenceModelProvider;

  /**
   * Holds the DeviceGeneric interactor from LoggingModule, which feeds calendarModelProvider.
   */
  private Provider<DeviceGenericInteractor> calendarInteractorProvider;

  private Provider<DeviceGenericModel> calendarModelProvider;

  private AppComponent appComponent;

  /**
   * Within each chain, the interactor provider is assigned before it is passed to its model
   * factory; reversing them would hand that factory null. The two chains are independent of each
   * other.
   */
  private GeofenceCollectionComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Each call re-queries the root and null-checks the result with NullPointerException. Both
    // interactor factories share this one lambda.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.geofenceInteractorProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerInteractorFactory.create(builder.cacheModule, apiService));
    this.geofenceModelProvider = DoubleCheck.provider(CacheModule_ProvideMapMarkerModelFactory.create(builder.cacheModule, geofenceInteractorProvider));
    this.calendarInteractorProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericInteractorFactory.create(builder.loggingModule, apiService));
    this.calendarModelProvider = DoubleCheck.provider(LoggingModule_ProvideDeviceGenericModelFactory.create(builder.loggingModule, calendarInteractorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The geofence cache field receives the DeviceGenericModel, not a MapMarker type. The presenter
   * and repository fields both receive geofenceModelProvider.get(), which returns the same cached
   * instance, so changes made through one field show through the other. The preferences Gson is
   * re-read from the root on every call.
   */
  public void inject(GeofenceCollectionActivity instance) {
    GeofenceCollectionActivityInjector.injectAppStates(instance, appStatesProvider.get());
    GeofenceCollectionActivityInjector.injectGeofenceCache(instance, calendarModelProvider.get());
    GeofenceCollectionActivityInjector.injectGeofencePresenter(instance, geofenceModelProvider.get());
    GeofenceCollectionActivityInjector.injectGeofenceRepository(instance, geofenceModelProvider.get());
    GeofenceCollectionActivityInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    GeofenceCollectionActivityInjector.injectUser(instance, userProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private CacheModule cacheModule;

    private LoggingModule loggingModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Null arguments fail right away with NullPointerException. Skip the call to get a default
     * CacheModule in build().
     */
    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder loggingModule(LoggingModule loggingModule) {
      this.loggingModule = Preconditions.checkNotNull(loggingModule);
      return this;
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      this.daggerModuleProvider = Preconditions.checkNotNull(daggerModuleProvider);
      return this;
    }

    /**
     * Modules are defaulted before the root check, so a failed build still leaves them set on this
     * builder. A later build() that has a root reuses those instances.
     */
    public GeofenceCollectionComponent build() {
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      // Fails with IllegalStateException reading "app.injection.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GeofenceCollectionComponent(this);
    }
  }
}
