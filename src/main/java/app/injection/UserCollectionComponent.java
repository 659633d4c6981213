/*
 * Builds the object graph for the user list screen and fills that screen's fields. The Builder
 * collects a required app component and two modules, creating default modules when none are given.
 * The constructor wraps each module factory in DoubleCheck, so the user, app states, interactor
 * and model are each created once per component instance. The API service and the loader are read
 * from the app component on demand and must not be null. injectUserCollectionActivity hands all
 * four objects and the loader to the activity through UserCollectionFieldSetter.
 */
package app.injection;

import app.mapping.interactor.UserCollectionInteractor;
import app.mapping.presenter.UserCollectionModel;
import app.modules.ApiModule;
import app.modules.ApiModule_ProvideUserCollectionInteractorFactory;
import app.modules.ApiModule_ProvideUserCollectionModelFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.UserCollectionActivity;
import com.cylelin.android.gpstracker.UserCollectionFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the user list screen: the session user and app states, and the user collection model
 * over its interactor, one of each per component.
 */
public final class UserCollectionComponent implements UserCollectionActivityInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<UserCollectionInteractor> interactorProvider;

  private Provider<UserCollectionModel> presenterProvider;

  private AppComponent appComponent;

  private UserCollectionComponent(Builder builder) {
    // appComponent is set first because the lambda below reads this field when it runs, not the
    // builder.
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Reads the API service from the app component each time get is called. A null result throws
    // NullPointerException with this message rather than reaching the interactor.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.interactorProvider = DoubleCheck.provider(ApiModule_ProvideUserCollectionInteractorFactory.create(builder.apiModule, apiService));
    // The model factory receives the DoubleCheck-wrapped interactorProvider, so the model and any
    // other user of this component share one interactor.
    this.presenterProvider = DoubleCheck.provider(ApiModule_ProvideUserCollectionModelFactory.create(builder.apiModule, interactorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectUserCollectionActivity(UserCollectionActivity instance) {
    // The first get builds the interactor and then the model. Later injections through this
    // component reuse that same model instance.
    UserCollectionFieldSetter.setPresenter(instance, presenterProvider.get());
    // The loader is not cached here, so each injection asks the app component again.
    UserCollectionFieldSetter.setGson(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    UserCollectionFieldSetter.setUser(instance, userProvider.get());
    UserCollectionFieldSetter.setAppStates(instance, appStatesProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ApiModule apiModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Each setter rejects null at once with NullPointerException. Passing null therefore fails
      // here instead of falling back to the default that build supplies.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      this.daggerModuleProvider = Preconditions.checkNotNull(daggerModuleProvider);
      return this;
    }

    /**
     * Both modules fall back to fresh instances when they are not set. The app component has no
     * default, and a missing one ends in IllegalStateException.
     */
    public UserCollectionActivityInjector build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserCollectionComponent(this);
    }
  }
}
