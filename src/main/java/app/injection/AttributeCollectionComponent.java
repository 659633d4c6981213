/*
 * Builds and holds the dependencies for AttributeCollectionActivity. The Builder takes the root
 * AppComponent and creates default modules, the constructor chains cached providers from module
 * factories, and inject() pulls from those providers to fill the activity's fields. The ApiService
 * and the preferences Gson come from the root component when they are asked for. The user, app
 * states, interactor and model are cached, one of each for each component instance.
 */
package app.injection;

import app.mapping.interactor.CommandModelInteractor;
import app.mapping.presenter.CommandModel;
import app.modules.ContextModule;
import app.modules.ContextModule_ProvideCommandModelFactory;
import app.modules.ContextModule_ProvideCommandModelInteractorFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.AttributeCollectionActivity;
import com.cylelin.android.gpstracker.AttributeCollectionActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the computed-attributes list: the attributes model (CommandModel) over its
 * interactor, the session user and app states, one of each per component.
 */
public final class AttributeCollectionComponent {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<CommandModelInteractor> interactorProvider;

  private Provider<CommandModel> attributeSourceProvider;

  private AppComponent appComponent;

  /**
   * Providers are chained in dependency order. interactorProvider must be assigned before it is
   * passed to the model factory; otherwise that factory would receive a null provider.
   */
  private AttributeCollectionComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck.provider waits until the first get(), caches that result and returns it on later
    // calls. Every inject call on this component therefore receives the same User.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // This lambda is not cached. Each call asks the root component again and throws
    // NullPointerException with this message if the root returns null. It runs only when a factory
    // asks it for the service.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.interactorProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelInteractorFactory.create(builder.contextModule, apiService));
    this.attributeSourceProvider = DoubleCheck.provider(ContextModule_ProvideCommandModelFactory.create(builder.contextModule, interactorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The first call makes the cached providers create their objects. Later calls, even for another
   * activity instance, get those same objects. The preferences Gson is read from the root and
   * null-checked on every call.
   */
  public void inject(AttributeCollectionActivity instance) {
    AttributeCollectionActivityInjector.injectAttributeSource(instance, attributeSourceProvider.get());
    AttributeCollectionActivityInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    AttributeCollectionActivityInjector.injectUser(instance, userProvider.get());
    AttributeCollectionActivityInjector.injectAppStates(instance, appStatesProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ContextModule contextModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The builder has no setters for contextModule or daggerModuleProvider, so both are always
     * created here. A missing root fails with IllegalStateException whose message reads
     * "app.injection.AppComponent must be set".
     */
    public AttributeCollectionComponent build() {
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AttributeCollectionComponent(this);
    }
  }
}
