/*
 * Wires the dependencies for PointsTransactionActivity. The Builder gathers the root AppComponent
 * and two modules that may be left unset. The constructor chains cached providers, and inject()
 * fills the activity's presenter, Gson loader, user and app states. The repository reaches the
 * ApiService through a lambda that queries the root, and the presenter factory is given the
 * repository's provider. DoubleCheck defers each factory's get() until first use, so the root's
 * ApiService is requested only after an inject call.
 */
package app.injection;

import app.mapping.presenter.TransactionPresenter;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.PointsModule;
import app.modules.PointsModule_ProvidePointsTransactionRepositoryFactory;
import app.modules.PointsModule_ProvideTransactionPresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.PointsTransactionActivity;
import com.cylelin.android.gpstracker.PointsTransactionInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import repositories.PointsTransactionRepository;

/**
 * Graph for the points transactions screen: the session user and app states, and the
 * transaction presenter over its repository, one of each per component.
 */
public final class DaggerTransactionComponent {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<PointsTransactionRepository> repositoryProvider;

  private Provider<TransactionPresenter> presenterProvider;

  private AppComponent appComponent;

  /**
   * repositoryProvider must be assigned before the presenter factory receives it. If those two
   * lines were swapped, that factory would hold a null provider.
   */
  private DaggerTransactionComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.moduleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.moduleProvider));
    // Each call asks the root component afresh and throws NullPointerException with this message
    // on a null result. Only the repository provider, which caches, calls it.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.repositoryProvider = DoubleCheck.provider(PointsModule_ProvidePointsTransactionRepositoryFactory.create(builder.pointsModule, apiService));
    this.presenterProvider = DoubleCheck.provider(PointsModule_ProvideTransactionPresenterFactory.create(builder.pointsModule, repositoryProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter, user and states come from this component's caches, so repeated injections share
   * them. The loader Gson is fetched from the root and null-checked on every call.
   */
  public void inject(PointsTransactionActivity instance) {
    PointsTransactionInjector.injectPresenter(instance, presenterProvider.get());
    PointsTransactionInjector.injectLoader(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    PointsTransactionInjector.injectUser(instance, userProvider.get());
    PointsTransactionInjector.injectStates(instance, appStatesProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private PointsModule pointsModule;

    private DaggerModuleProvider moduleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Null is rejected right away with NullPointerException. To get the default module, do not
     * call the setter; null does not fall back to it.
     */
    public Builder pointsModule(PointsModule pointsModule) {
      this.pointsModule = Preconditions.checkNotNull(pointsModule);
      return this;
    }

    public Builder moduleProvider(DaggerModuleProvider moduleProvider) {
      this.moduleProvider = Preconditions.checkNotNull(moduleProvider);
      return this;
    }

    /**
     * Modules the caller left unset are replaced with new default instances. Only the root
     * component is required. If it is missing, the IllegalStateException is thrown after the
     * defaults have been filled in.
     */
    public DaggerTransactionComponent build() {
      if (pointsModule == null) {
        this.pointsModule = new PointsModule();
      }
      if (moduleProvider == null) {
        this.moduleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTransactionComponent(this);
    }
  }
}
