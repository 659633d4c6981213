/*
 * Injects User, AppStates and the parent's preferences into DeviceExpiredOrToExpireActivity.
 * Builder requires a ParentComponent and creates a default DaggerModuleProvider if none is set.
 * initialize wraps the User and AppStates factories in DoubleCheck, so repeated injections from
 * one component share the same objects. Preferences, in contrast, are fetched from the parent on
 * every injection and must not be null.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceExpiredOrToExpireActivity;
import com.cylelin.android.gpstracker.DeviceExpiredOrToExpireActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.modules.DaggerModuleProvider;
import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceExpiredComponent implements DeviceExpiredInjector {
  private ParentComponent parentComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private DeviceExpiredComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No ApiService provider is created, because nothing in this graph takes one; only the two
   * appModule factories and the parent reference are set up.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.appModule));
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(DeviceExpiredOrToExpireActivity activity) {
    injectExpiredActivity(activity);
  }

  /**
   * Each call to inject reuses the cached User and AppStates but asks the parent for preferences
   * again.
   */
  private DeviceExpiredOrToExpireActivity injectExpiredActivity(
      DeviceExpiredOrToExpireActivity instance) {
    DeviceExpiredOrToExpireActivityInjector.injectUser(instance, userProvider.get());
    // A null preferences() result throws NullPointerException with this message instead of leaving
    // the field null.
    DeviceExpiredOrToExpireActivityInjector.injectPreferences(
        instance, 
        Preconditions.checkNotNull(parentComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceExpiredOrToExpireActivityInjector
        .injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public static final class Builder {
    private ParentComponent parentComponent;

    private DaggerModuleProvider appModule;

    private Builder() {
    }

    /**
     * Fills in a default appModule when unset, then throws IllegalStateException if
     * setParentComponent was never called.
     */
    public DeviceExpiredInjector build() {
      if (appModule == null) {
        this.appModule = new DaggerModuleProvider();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceExpiredComponent(this);
    }

    /**
     * Both setters reject null immediately with NullPointerException and return this for chaining.
     */
    public Builder setParentComponent(ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setAppModule(DaggerModuleProvider appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
