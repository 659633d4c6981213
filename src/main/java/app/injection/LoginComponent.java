/*
 * Builds the object graph for the login and vendor-code screens and writes it into those
 * activities. A LoginComponentBuilder collects modules and a required ParentComponent. The private
 * constructor then runs initialize once to wire cached providers: the presenter provider wraps the
 * interactor provider, which in turn pulls ApiService from the parent. Both inject methods read
 * from those same providers, so both screens served by one component share one presenter, one User
 * and one AppStates. The loader and image loader are asked of the parent on every injection.
 */
package app.injection;

import app.mapping.interactor.LoginInteractor;
import app.mapping.presenter.LoginPresenter;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.DaggerModuleProvider_ProvideVendorPublicDetailsFactory;
import app.modules.LoginModule;
import app.modules.LoginModule_ProvideLoginInteractorFactory;
import app.modules.LoginModule_ProvideLoginPresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.LoginActivity;
import com.cylelin.android.gpstracker.LoginInjector;
import com.cylelin.android.gpstracker.VendorCodeActivity;
import com.cylelin.android.gpstracker.VendorCodeInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginComponent implements LoginComponentApi {
  /**
   * Every field declared as Provider here holds a DoubleCheck wrapper, so the first get builds the
   * object and later calls return that same object for the life of this component.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private ParentDependencyProvider dependencyProvider;

  private Provider<LoginInteractor> serviceProvider;

  private Provider<LoginPresenter> repositoryProvider;

  private ParentComponent parentComponent;

  private Provider<VendorPublicDetails> vendorDetailsProvider;

  private LoginComponent(LoginComponentBuilder builder) {
    initialize(builder);

  }

  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LoginComponentBuilder builder) {
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));
    // Order matters in this method: a provider passed into a factory must already be assigned, so
    // dependencyProvider precedes serviceProvider and serviceProvider precedes repositoryProvider;
    // swapping them would hand a factory a null field.
    this.dependencyProvider = new ParentDependencyProvider(builder.parentComponent);
    this.serviceProvider = DoubleCheck.provider(LoginModule_ProvideLoginInteractorFactory.create(builder.appModule, dependencyProvider));
    this.repositoryProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(builder.appModule, serviceProvider));
    // Kept so the inject methods can ask the parent for loader and imageLoader directly at
    // injection time.
    this.parentComponent = builder.parentComponent;
    this.vendorDetailsProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideVendorPublicDetailsFactory.create(builder.networkModule));
  }

  /**
   * Fills six fields of a LoginActivity; the parent's loader and imageLoader are requested on each
   * call, and a null from either throws NullPointerException with the message shown.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginInjector.injectPresenter(instance, repositoryProvider.get());
    LoginInjector.injectLoader(instance, Preconditions.checkNotNull(parentComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    LoginInjector.injectUser(instance, userProvider.get());
    LoginInjector.injectImageLoader(instance, Preconditions.checkNotNull(parentComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    LoginInjector.injectVendorDetails(instance, vendorDetailsProvider.get());
    LoginInjector.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Gives a VendorCodeActivity four of the LoginActivity values, including the very same cached
   * LoginPresenter, so a login screen and a vendor-code screen injected from one component hold
   * one presenter object.
   */
  private VendorCodeActivity injectBaseActivity(VendorCodeActivity instance) {
    VendorCodeInjector.injectPresenter(instance, repositoryProvider.get());
    VendorCodeInjector.injectLoader(instance, Preconditions.checkNotNull(parentComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    VendorCodeInjector.injectUser(instance, userProvider.get());
    VendorCodeInjector.injectStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(VendorCodeActivity vendorCodeActivity) {
    injectBaseActivity(vendorCodeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Adapts the parent's apiService() to a Provider; the lookup runs only when get is called, not
   * when this adapter is built, and a null result fails at that point.
   */
  private static class ParentDependencyProvider implements Provider<ApiService> {
    private final ParentComponent component;

    ParentDependencyProvider(ParentComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(component.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class LoginComponentBuilder {
    private DaggerModuleProvider networkModule;

    private LoginModule appModule;

    private ParentComponent parentComponent;

    private LoginComponentBuilder() {
    }

    /**
     * Both modules fall back to fresh default instances, but ParentComponent has no default and
     * must be set first, or build throws IllegalStateException. Defaults are stored back into the
     * fields, so a second build reuses them while still creating a new component with its own
     * cached providers.
     */
    public LoginComponentApi build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (appModule == null) {
        this.appModule = new LoginModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new LoginComponent(this);
    }

    public LoginComponentBuilder setAppModule(LoginModule appModule) {
      // Passing null throws NullPointerException at once instead of at build time; the other
      // setters behave the same way.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public LoginComponentBuilder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public LoginComponentBuilder setNetworkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
