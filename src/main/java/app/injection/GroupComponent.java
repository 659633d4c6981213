/*
 * Builds and holds the object graph that GroupActivity is filled from. The builder takes a
 * required AppComponent plus an ActivityModule and a DaggerModuleProvider, which get defaults when
 * they are not given. The private constructor turns these into lazy providers wrapped in
 * DoubleCheck, so the user, app states, interactor and presenter are each made on first request
 * and then reused for as long as this component lives. inject passes them into the activity
 * through GroupFieldSetter.
 */
package app.injection;

import app.mapping.interactor.GroupListInteractor;
import app.mapping.presenter.GroupListModel;
import app.modules.ActivityModule;
import app.modules.ActivityModule_ProvideGroupListInteractorFactory;
import app.modules.ActivityModule_ProvideGroupListModelFactory;
import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.observers.ApiService;
import com.cylelin.android.gpstracker.GroupActivity;
import com.cylelin.android.gpstracker.GroupFieldSetter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Graph for the group edit screen: the group editor (GroupListModel) over its interactor, the
 * session user and app states, one of each per component.
 */
public final class GroupComponent implements GroupInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<GroupListInteractor> interactorProvider;

  private Provider<GroupListModel> presenterProvider;

  private AppComponent appComponent;

  private GroupComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    // Both session values come from the same DaggerModuleProvider, and each is cached after its
    // first get(), so every inject on this component receives the same User and AppStates.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    // Reads the appComponent field only when called. Only the cached interactor provider calls it,
    // so AppComponent.apiService() is asked once per component, and a null result throws
    // NullPointerException then, not at build time.
    Provider<ApiService> apiService = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    this.interactorProvider = DoubleCheck.provider(ActivityModule_ProvideGroupListInteractorFactory.create(builder.activityModule, apiService));
    this.presenterProvider = DoubleCheck.provider(ActivityModule_ProvideGroupListModelFactory.create(builder.activityModule, interactorProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GroupActivity instance) {
    // loader() is read from AppComponent on each inject and is not cached here.
    GroupFieldSetter.setGson(instance, Preconditions.checkNotNull(appComponent.loader(), "Cannot return null from a non-@Nullable component method"));
    GroupFieldSetter.setAppStates(instance, appStatesProvider.get());
    GroupFieldSetter.setUser(instance, userProvider.get());
    // The presenter is fetched last, so if creating its interactor fails on a null ApiService, the
    // Gson, app states and user are already set.
    GroupFieldSetter.setPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private DaggerModuleProvider daggerModuleProvider;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Each setter rejects null with NullPointerException, so a module gets its default only when
      // its setter is never called.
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
     * Defaults are stored back on the builder, so a second build() shares the module objects but
     * still yields a separate component with its own cached instances. Only AppComponent is
     * required.
     */
    public GroupInjector build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GroupComponent(this);
    }
  }
}
