/*
 * Injects a DeviceListPresenter, User, AppStates and the parent's preferences into
 * DeviceSearchActivity through DeviceSearchInjector. Builder requires a ParentComponent and
 * defaults the app and presenter modules. In initialize, the DeviceListInteractor provider is
 * built from ParentProvider, which supplies the parent's ApiService, and the presenter provider is
 * built from that interactor provider. Both are cached with DoubleCheck, so repeated injections
 * from one component share the same presenter.
 */
package app.injection;

import app.mapping.presenter.DeviceListPresenter;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceSearchActivity;
import com.cylelin.android.gpstracker.DeviceSearchInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.interactor.DeviceListInteractor;
import app.modules.DaggerModuleProvider;
import app.modules.ErrorHandlingModule;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListInteractorFactory;
import app.modules.ErrorHandlingModule_ProvideDeviceListPresenterFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceSearchComponent implements DeviceSearchComponentInjector {
  /**
   * Hands the parent's ApiService to the DeviceListInteractor factory whenever that factory asks
   * for it.
   */
  private ParentProvider parentProvider2;

  private ParentComponent parentComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<DeviceListInteractor> interactorProvider;

  private Provider<DeviceListPresenter> presenterInjectorProvider;

  private DeviceSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The interactor provider must be assigned before the presenter provider, whose factory captures
   * it. The parent reference stored last is used only during injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.appModule));
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.interactorProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListInteractorFactory.create(builder.presenterModule, parentProvider2));
    this.presenterInjectorProvider = DoubleCheck.provider(ErrorHandlingModule_ProvideDeviceListPresenterFactory.create(builder.presenterModule, interactorProvider));
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(DeviceSearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * Sets four fields. The presenter, User and AppStates come from cached providers, while
   * preferences is fetched from the parent on every call.
   */
  private DeviceSearchActivity injectSearchActivity(DeviceSearchActivity instance) {
    DeviceSearchInjector.injectPresenter(instance, presenterInjectorProvider.get());
    DeviceSearchInjector.injectUser(instance, userProvider.get());
    // A null preferences() result throws NullPointerException with this message.
    DeviceSearchInjector.injectLoader(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceSearchInjector.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private ErrorHandlingModule presenterModule;

    private Builder() {
    }

    /**
     * Fills the app and presenter modules with defaults when unset, then throws
     * IllegalStateException if no parent component was provided.
     */
    public DeviceSearchComponentInjector build() {
      if (appModule == null) {
        this.appModule = new DaggerModuleProvider();
      }
      if (presenterModule == null) {
        this.presenterModule = new ErrorHandlingModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceSearchComponent(this);
    }

    /**
     * Setters reject null with NullPointerException and return this so calls can be chained.
     */
    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setPresenterModule(ErrorHandlingModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }

  /**
   * Calls apiService() on the parent on each get(), with no caching of its own, and throws
   * NullPointerException if the parent returns null.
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
