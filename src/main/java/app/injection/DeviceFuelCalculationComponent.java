package app.injection;

import app.mapping.presenter.NotificationModel;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity;
import com.cylelin.android.gpstracker.DeviceFuelCalculationActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import interactor.NotificationInteractor;
import modules.DaggerModuleProvider;
import modules.ProvideAppStatesFactory;
import modules.ProvideNotificationInteractorFactory;
import modules.ProvideNotificationModelFactory;
import modules.ProvideUserFactory;
import modules.ViewModule;

/**
 * Wires DeviceFuelCalculationActivity with a NotificationModel, built in two steps from
 * viewModule, plus user, app states and the parent's preferences.
 */
public final class DeviceFuelCalculationComponent implements DeviceFuelCalculationInjector {
  private ParentProvider parentProvider2;

  private ParentComponent parentComponent;

  private gc.a_2<User> userProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private gc.a_2<NotificationInteractor> presenterProvider;

  private gc.a_2<NotificationModel> presenterInjectorProvider;

  private DeviceFuelCalculationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = ya.a_2.a(ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = ya.a_2.a(ProvideAppStatesFactory.create(builder.appModule));
    this.parentProvider2 = new ParentProvider(builder.parentComponent);
    this.presenterProvider = ya.a_2.a(ProvideNotificationInteractorFactory.create(builder.viewModule, parentProvider2));
    this.presenterInjectorProvider = ya.a_2.a(ProvideNotificationModelFactory.create(builder.viewModule, presenterProvider));
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(DeviceFuelCalculationActivity activity) {
    injectFuelActivity(activity);
  }

  /**
   * The fuel presenter slot receives the NotificationModel provider's value. Preferences are read
   * from the parent on every call rather than from a provider field.
   */
  private DeviceFuelCalculationActivity injectFuelActivity(DeviceFuelCalculationActivity instance) {
    DeviceFuelCalculationActivityInjector
        .injectFuelPresenter(instance, presenterInjectorProvider.get());
    DeviceFuelCalculationActivityInjector.injectUser(instance, userProvider.get());
    DeviceFuelCalculationActivityInjector
        .injectAppStates(instance, appStatesProvider.get());
    DeviceFuelCalculationActivityInjector.injectPreferences(
        instance, 
        ya.b_2.b(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private ViewModule viewModule;

    private Builder() {
    }

    /**
     * Unset modules default to new instances. A missing parent throws IllegalStateException naming
     * ParentComponent before any component exists.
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

    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = ya.b_2.a(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = ya.b_2.a(appModule);
      return this;
    }

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = ya.b_2.a(viewModule);
      return this;
    }
  }

  /**
   * Calls the parent's apiService() on every get(), so nothing is cached in this provider.
   */
  private static class ParentProvider implements gc.a_2<ApiService> {
    private final ParentComponent parentComponent;

    ParentProvider(ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ApiService get() {
      return ya.b_2.b(parentComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
