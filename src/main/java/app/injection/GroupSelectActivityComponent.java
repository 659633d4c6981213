/*
 * Supplies GroupSelectActivity with a cached User and AppStates from the DaggerModuleProvider and
 * with the app component's loader. The builder defaults the provider module, requires an
 * AppComponent and hands itself to the constructor, whose initialize() creates the two memoizing
 * providers once; inject() then reads them for each activity passed in.
 */
package app.injection;

import com.cylelin.android.gpstracker.GroupSelectActivity;
import com.cylelin.android.gpstracker.GroupSelectActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import fa.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GroupSelectActivityComponent implements GroupSelectInjector {
  /**
   * Queried for loader() on every inject call; that result is not cached, unlike the User and
   * AppStates providers.
   */
  private AppComponent component;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private GroupSelectActivityComponent(GroupSelectActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static GroupSelectActivityComponentBuilder builder() {
    return new GroupSelectActivityComponentBuilder();
  }

  private void initialize(final GroupSelectActivityComponentBuilder builder) {

    // DoubleCheck makes the first get() create the User and every later get() return it, so all
    // activities injected through one component share it.
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    this.component = builder.appComponent;
  }

  private GroupSelectActivity injectGroupSelectActivity(GroupSelectActivity instance) {
    GroupSelectActivityInjector.injectUser(instance, userProvider.get());
    GroupSelectActivityInjector.injectAppStates(instance, appStatesProvider.get());
    // A null loader() throws NullPointerException with this message instead of reaching the
    // activity.
    GroupSelectActivityInjector.injectLoader(
        instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(GroupSelectActivity activity) {
    injectGroupSelectActivity(activity);
  }

  public static final class GroupSelectActivityComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private AppComponent appComponent;

    private GroupSelectActivityComponentBuilder() {}

    /**
     * Only AppComponent is required: a missing DaggerModuleProvider becomes a new default
     * instance, while a missing AppComponent throws IllegalStateException.
     */
    public GroupSelectInjector build() {
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GroupSelectActivityComponent(this);
    }

    public GroupSelectActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null with NullPointerException, so an earlier module cannot be cleared back to the
     * default.
     */
    public GroupSelectActivityComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = Preconditions.checkNotNull(userModelModule);
      return this;
    }

    /** The same as setAppComponent, under the name GroupSelectActivity calls. */
    public GroupSelectActivityComponentBuilder initialize(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    /** The same as setNetworkModule, under the name GroupSelectActivity calls. */
    public GroupSelectActivityComponentBuilder daggerModuleProvider(DaggerModuleProvider userModelModule) {
      return setNetworkModule(userModelModule);
    }
  }
}
