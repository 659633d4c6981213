/*
 * Provides one dependency graph that serves two activities through ServerAndFuelActivityInjector:
 * FuelCalculationActivity and ServerActivity. The Builder gathers the root AppComponent and two
 * modules, the constructor chains a cached session interactor and presenter from ReportModule, and
 * both inject methods pull from the same providers. Both activities also receive the root's loader
 * Gson, the cached user and the cached app states, under different injector method names.
 */
package app.injection;

import app.mapping.interactor.SessionInteractor;
import app.mapping.presenter.SessionPresenter;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.ReportModule;
import app.modules.ReportModule_ProvideSessionInteractorFactory;
import app.modules.ReportModule_ProvideSessionPresenterFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.FuelCalculationActivity;
import com.cylelin.android.gpstracker.FuelCalculationInjector;
import com.cylelin.android.gpstracker.ServerActivity;
import com.cylelin.android.gpstracker.ServerActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the fuel calculation screen (and, through the same injector interface, the server
 * settings screen): the session user and app states, and the session presenter over its
 * interactor, one of each per component.
 */
public final class FuelCalculationComponent implements ServerAndFuelActivityInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<SessionInteractor> interactorProvider;

  private Provider<SessionPresenter> presenterProvider;

  private AppComponent appComponent;

  /**
   * interactorProvider must be assigned before the presenter factory receives it, or that factory
   * would get a null provider. The user and app states providers do not depend on the others.
   */
  private FuelCalculationComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Not cached. It is called only when the interactor provider first builds its value, and it
    // throws NullPointerException with this message if the root returns null.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.interactorProvider = DoubleCheck.provider(ReportModule_ProvideSessionInteractorFactory.create(builder.reportModule, apiService));
    this.presenterProvider = DoubleCheck.provider(ReportModule_ProvideSessionPresenterFactory.create(builder.reportModule, interactorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills four fields. The presenter is the component's cached SessionPresenter, and the loader
   * Gson is read from the root and null-checked on each call.
   */
  @Override
  public void injectFuelCalculationActivity(FuelCalculationActivity instance) {
    FuelCalculationInjector.injectPresenter(instance, presenterProvider.get());
    FuelCalculationInjector.injectLoader(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    FuelCalculationInjector.injectUser(instance, userProvider.get());
    FuelCalculationInjector.injectStates(instance, appStatesProvider.get());
  }

  /**
   * The session manager field receives the same cached SessionPresenter that the fuel activity
   * gets. If both activities are injected from one component instance, they share that presenter,
   * user and app states. injectGson is also given the root's loader Gson.
   */
  @Override
  public void injectServerActivity(ServerActivity instance) {
    ServerActivityInjector.injectSessionManager(instance, presenterProvider.get());
    ServerActivityInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    ServerActivityInjector.injectUser(instance, userProvider.get());
    ServerActivityInjector.injectAppStates(instance, appStatesProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ReportModule reportModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null argument throws NullPointerException at once, not at build time. Leaving this setter
     * uncalled lets build() create a ReportModule.
     */
    public Builder reportModule(ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public Builder daggerModuleProvider(DaggerModuleProvider daggerModuleProvider) {
      this.daggerModuleProvider = Preconditions.checkNotNull(daggerModuleProvider);
      return this;
    }

    /**
     * Both modules fall back to new instances. The root component is mandatory, and its absence
     * throws IllegalStateException naming app.injection.AppComponent.
     */
    public FuelCalculationComponent build() {
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FuelCalculationComponent(this);
    }
  }
}
