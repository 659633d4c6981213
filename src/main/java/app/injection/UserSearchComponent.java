/*
 * Supplies a UserSearchActivity with one presenter, the User, the AppStates and the AppComponent's
 * dependency(). Builder takes an ApiModule and a DaggerModuleProvider, defaulting either when
 * unset, and requires an AppComponent. initialize creates a caching provider for the interactor,
 * fed by DependencyProvider's ApiService lookup, and one for the presenter, fed by that
 * interactor. inject then reads each provider and writes the results through
 * UserSearchFieldSetter.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserSearchActivity;
import com.cylelin.android.gpstracker.UserSearchFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserCollectionModel;
import app.observers.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.modules.ApiModule;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider;
import app.modules.ApiModule_ProvideUserCollectionModelFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ApiModule_ProvideUserCollectionInteractorFactory;
import app.mapping.interactor.UserCollectionInteractor;

import javax.inject.Provider;

public final class UserSearchComponent implements UserSearchInjector {
  /**
   * Set once in initialize through DoubleCheck, so one User instance serves every activity
   * injected by this component.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<UserCollectionInteractor> userSearchSource;

  private Provider<UserCollectionModel> userSearchPresenter;

  private AppComponent appComponent;

  /**
   * Passed only to the interactor factory; each of its get() calls asks the AppComponent for
   * apiService() again.
   */
  private DependencyProvider dependencyProvider;

  /**
   * Only Builder.build reaches this, after defaulting both modules and checking appComponent, so
   * initialize reads non-null builder fields.
   */
  private UserSearchComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /** The name the activity calls. */
  public static Builder builder() {
    return newBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both this and appStatesProvider use networkModule; whichever value was last passed to
    // networkModule or daggerModuleProvider is the one used.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.networkModule));

    this.appStatesProvider =
        DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.networkModule));

    // Must precede userSearchSource, because the factory keeps the reference passed to create, and
    // a later assignment would leave it null.
    this.dependencyProvider = new DependencyProvider(builder.appComponent);

    this.userSearchSource =
        DoubleCheck.provider(
            ApiModule_ProvideUserCollectionInteractorFactory.create(builder.userSearchModule, dependencyProvider));

    // Uses the cached userSearchSource, so the presenter is built around that one interactor; this
    // line must follow the interactor's assignment.
    this.userSearchPresenter =
        DoubleCheck.provider(ApiModule_ProvideUserCollectionModelFactory.create(builder.userSearchModule, userSearchSource));

    // Stored last since initialize does not read it; injectUserSearchActivity uses it for
    // dependency().
    this.appComponent = builder.appComponent;
  }

  /**
   * The first call creates the presenter and its interactor; repeat calls on this component reuse
   * them.
   */
  private UserSearchActivity injectUserSearchActivity(UserSearchActivity instance) {
    UserSearchFieldSetter.setUserSearchPresenter(instance, userSearchPresenter.get());
    UserSearchFieldSetter.setUser(instance, userProvider.get());
    // Fetched fresh on each injection. A null result throws NullPointerException before
    // setAppStates runs, so the activity would lack its AppStates.
    UserSearchFieldSetter.setDependency(
        instance,
        Preconditions.checkNotNull(
            appComponent.dependency(),
            "Cannot return null from a non-@Nullable component method"));
    UserSearchFieldSetter.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(UserSearchActivity activity) {
    injectUserSearchActivity(activity);
  }

  /**
   * Each setter refuses null and overwrites earlier values. build requires only appComponent.
   */
  public static final class Builder {
    private DaggerModuleProvider networkModule;

    private ApiModule userSearchModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: builder().appComponent(c).build() constructs both modules with no arguments;
     * without appComponent it throws IllegalStateException with AppComponent's canonical name plus
     * " must be set".
     */
    public UserSearchInjector build() {
      if (networkModule == null) {
        this.networkModule = new DaggerModuleProvider();
      }
      if (userSearchModule == null) {
        this.userSearchModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserSearchComponent(this);
    }

    public Builder networkModule(DaggerModuleProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder userSearchModule(ApiModule userSearchModule) {
      this.userSearchModule = Preconditions.checkNotNull(userSearchModule);
      return this;
    }

    // The builder names the activity calls, one per module type, each the setter of that type.

    public Builder apiModule(ApiModule apiModule) {
      // Forwarding means both names write userSearchModule: userSearchModule(a) followed by
      // apiModule(b) leaves b, and null is still rejected by the forwarded setter.
      return userSearchModule(apiModule);
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      return networkModule(daggerModuleProvider);
    }
  }

  /**
   * Exposes the AppComponent's apiService() as a Provider. Each get() repeats the call and throws
   * NullPointerException with the given message when it returns null.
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
