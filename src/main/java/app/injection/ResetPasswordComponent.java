/*
 * Builds and holds the object graph for ResetPasswordActivity. A required AppComponent and two
 * defaultable modules become DoubleCheck-wrapped providers, so the user, app states, interactor
 * and presenter are each made once, on first get(), and reused for this component's lifetime.
 * inject then writes them, with a Gson read from AppComponent, into the activity through
 * ResetPasswordFieldSetter.
 */
package app.injection;

import app.mapping.interactor.ResetPasswordInteractor;
import app.mapping.presenter.ResetPasswordModel;
import app.modules.ActivityModule;
import app.modules.ActivityModule_ProvideResetPasswordInteractorFactory;
import app.modules.ActivityModule_ProvideResetPasswordModelFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.ResetPasswordActivity;
import com.cylelin.android.gpstracker.ResetPasswordFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the change-password screen: the session user and app states, and the password
 * presenter over its interactor, one of each per component.
 */
public final class ResetPasswordComponent {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<ResetPasswordInteractor> interactorProvider;

  private Provider<ResetPasswordModel> presenterProvider;

  private AppComponent appComponent;

  private ResetPasswordComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Called only by the cached interactor provider, so AppComponent.apiService() is asked once
    // per component, when the presenter is first requested; a null result throws
    // NullPointerException there.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.interactorProvider = DoubleCheck.provider(ActivityModule_ProvideResetPasswordInteractorFactory.create(builder.activityModule, apiService));
    this.presenterProvider = DoubleCheck.provider(ActivityModule_ProvideResetPasswordModelFactory.create(builder.activityModule, interactorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(ResetPasswordActivity instance) {
    // The presenter is set first, so its first get() builds the interactor and asks for the
    // ApiService before any other field is written. A failure there leaves the Gson, user and app
    // states unset.
    ResetPasswordFieldSetter.setPresenter(instance, presenterProvider.get());
    // loader() is read from AppComponent on every inject and is not cached by this component.
    ResetPasswordFieldSetter.setGson(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordFieldSetter.setUser(instance, userProvider.get());
    ResetPasswordFieldSetter.setAppStates(instance, appStatesProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Each setter rejects null with NullPointerException, so a module gets its default only when
      // its setter is skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      this.daggerModuleProvider = Preconditions.checkNotNull(daggerModuleProvider);
      return this;
    }

    /**
     * Missing modules get new defaults stored on the builder. Without an AppComponent, build()
     * throws IllegalStateException, and each successful build() gives a component with its own
     * cached instances.
     */
    public ResetPasswordComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordComponent(this);
    }
  }
}
