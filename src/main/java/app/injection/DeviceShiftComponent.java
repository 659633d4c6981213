/*
 * Injects a DeviceShiftPresenter, User, AppStates and the parent's preferences into
 * DeviceShiftActivity through DeviceShiftInjector. Builder requires a ParentComponent and defaults
 * the app and shift modules. In initialize, a DeviceShiftInteractor provider is built from
 * ParentProvider, which supplies the parent's ApiService, and the presenter provider is built from
 * that interactor provider. Each is cached through DoubleCheck, so one component hands the same
 * presenter to every activity it injects.
 */
package app.injection;

import app.mapping.presenter.DeviceShiftPresenter;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceShiftActivity;
import com.cylelin.android.gpstracker.DeviceShiftInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.interactor.DeviceShiftInteractor;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.ShiftModule_ProvideDeviceShiftInteractorFactory;
import app.modules.ShiftModule_ProvideDeviceShiftPresenterFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ShiftModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceShiftComponent implements DeviceShiftComponentInjector {
  /**
   * Given only to the DeviceShiftInteractor factory, so it supplies the parent's ApiService on
   * request.
   */
  private ParentProvider parentProvider2;

  private ParentComponent parentComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<DeviceShiftInteractor> interactorProvider;

  private Provider<DeviceShiftPresenter> presenterInjectorProvider;

  private DeviceShiftComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The interactor provider must exist before the presenter factory that takes it. The User and
   * AppStates providers depend only on appModule.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.appModule));
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.interactorProvider = DoubleCheck.provider(ShiftModule_ProvideDeviceShiftInteractorFactory.create(builder.shiftModule, parentProvider2));
    this.presenterInjectorProvider = DoubleCheck.provider(ShiftModule_ProvideDeviceShiftPresenterFactory.create(builder.shiftModule, interactorProvider));
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(DeviceShiftActivity activity) {
    injectShiftActivity(activity);
  }

  /**
   * Sets four fields. Preferences is the only value fetched anew from the parent on each
   * injection; the other three come from cached providers.
   */
  private DeviceShiftActivity injectShiftActivity(DeviceShiftActivity instance) {
    DeviceShiftInjector.injectPresenter(instance, presenterInjectorProvider.get());
    DeviceShiftInjector.injectUser(instance, userProvider.get());
    // A null preferences() result throws NullPointerException with this message.
    DeviceShiftInjector.injectLoader(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceShiftInjector.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private ShiftModule shiftModule;

    private Builder() {
    }

    /**
     * Creates default app and shift modules when unset, then throws IllegalStateException if the
     * parent component is missing.
     */
    public DeviceShiftComponentInjector build() {
      if (appModule == null) {
        this.appModule = new DaggerModuleProvider();
      }
      if (shiftModule == null) {
        this.shiftModule = new ShiftModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceShiftComponent(this);
    }

    /**
     * Setters reject null with NullPointerException and return this for chaining.
     */
    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setShiftModule(ShiftModule shiftModule) {
      this.shiftModule = Preconditions.checkNotNull(shiftModule);
      return this;
    }
  }

  /**
   * Calls apiService() on the parent each time get() runs and throws NullPointerException on a
   * null result.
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
