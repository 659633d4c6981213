/*
 * Injects a NotificationModel, User, AppStates and the parent's preferences into
 * DeviceFuelCalculationActivity. Builder requires a ParentComponent and creates defaults for the
 * app and view modules. In initialize, a NotificationInteractor provider is built from
 * ParentProvider, which supplies the parent's ApiService, and the NotificationModel provider is
 * built from that interactor provider. Every provider is wrapped in DoubleCheck, so each object is
 * created once per component and reused by later injections.
 */
package app.injection;

import app.mapping.presenter.NotificationModel;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity;
import com.cylelin.android.gpstracker.DeviceFuelCalculationActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.interactor.NotificationInteractor;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.NotificationModule_ProvideNotificationInteractorFactory;
import app.modules.NotificationModule_ProvideNotificationModelFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import modules.ViewModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceFuelCalculationComponent implements DeviceFuelCalculationInjector {
  /**
   * Passed only to the NotificationInteractor factory; it fetches the parent's ApiService when
   * that factory asks.
   */
  private ParentProvider parentProvider2;

  private ParentComponent parentComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Must be assigned before presenterInjectorProvider, whose factory takes it as an argument.
   */
  private Provider<NotificationInteractor> interactorProvider;

  private Provider<NotificationModel> presenterInjectorProvider;

  private DeviceFuelCalculationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters only within the notification pair: ParentProvider, then interactor, then
   * model. The User and AppStates providers depend only on appModule.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.appModule));
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.interactorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.viewModule, parentProvider2));
    this.presenterInjectorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationModelFactory.create(builder.viewModule, interactorProvider));
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(DeviceFuelCalculationActivity activity) {
    injectFuelActivity(activity);
  }

  /**
   * Sets four fields. The cached NotificationModel, User and AppStates are the same objects across
   * injections from one component.
   */
  private DeviceFuelCalculationActivity injectFuelActivity(DeviceFuelCalculationActivity instance) {
    DeviceFuelCalculationActivityInjector
        .injectFuelPresenter(instance, presenterInjectorProvider.get());
    DeviceFuelCalculationActivityInjector.injectUser(instance, userProvider.get());
    DeviceFuelCalculationActivityInjector
        .injectAppStates(instance, appStatesProvider.get());
    // Preferences are re-read from the parent on each injection; a null result throws
    // NullPointerException with this message.
    DeviceFuelCalculationActivityInjector.injectPreferences(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private ViewModule viewModule;

    private Builder() {
    }

    /**
     * Fills the app and view modules with defaults when unset, then throws IllegalStateException
     * if no parent component was given.
     */
    public DeviceFuelCalculationInjector build() {
      if (appModule == null) {
        this.appModule = new DaggerModuleProvider();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceFuelCalculationComponent(this);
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

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }

  /**
   * Calls apiService() on the parent each time get() runs and throws NullPointerException if the
   * result is null.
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
