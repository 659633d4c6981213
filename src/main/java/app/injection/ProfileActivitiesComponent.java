/*
 * One component injects three activities, ProfileActivity, SplashActivity and
 * VendorProfileActivity, from a shared set of cached providers. The builder defaults the
 * DaggerModuleProvider and NetworkModule, requires an AppComponent and passes itself to the
 * constructor. initialize() chains the app component's API service into a UserGroupsSource and
 * then a UserShowPresenter, and adds cached User, AppStates and VendorPublicDetails. Each public
 * inject method delegates to a private helper that hands these objects, plus the app component's
 * loader and image loader, to the activity's injector class, so all three activities receive the
 * same presenter instance from one component.
 */
package app.injection;

import com.cylelin.android.gpstracker.ProfileActivity;
import com.cylelin.android.gpstracker.SplashActivity;
import com.cylelin.android.gpstracker.VendorProfileActivity;
import com.cylelin.android.gpstracker.VendorProfileActivityInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.ProfileInjector;
import com.cylelin.android.gpstracker.SplashActivityInjector;

import app.modules.DaggerModuleProvider_ProvideAppStatesFactory;
import fa.DaggerModuleProvider;
import app.modules.NetworkModule_ProvideUserGroupsSourceFactory;
import app.modules.NetworkModule;
import app.modules.DaggerModuleProvider_ProvideUserFactory;
import app.modules.NetworkModule_ProvideUserShowPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileActivitiesComponent implements ActivitiesInjector {
  private AppComponent component;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Adapter over the app component's API service, read by the UserGroupsSource factory; it keeps
   * nothing itself, so caching rests on sessionProvider.
   */
  private ProfileDependencyProvider dependencyProvider;

  private Provider<app.sources.UserGroupsSource> sessionProvider;

  private Provider<app.mapping.presenter.UserShowPresenter> sessionSourceProvider;

  /**
   * Read only when injecting SplashActivity; the other two activities do not receive vendor
   * details.
   */
  private Provider<VendorPublicDetails> vendorProvider;

  private ProfileActivitiesComponent(ProfileActivitiesComponentBuilder builder) {
    initialize(builder);
  }

  public static ProfileActivitiesComponentBuilder builder() {
    return new ProfileActivitiesComponentBuilder();
  }

  private void initialize(final ProfileActivitiesComponentBuilder builder) {

    this.userProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideUserFactory.create(builder.daggerModuleProvider));
    this.appStatesProvider = DoubleCheck.provider(DaggerModuleProvider_ProvideAppStatesFactory.create(builder.daggerModuleProvider));
    this.dependencyProvider = new ProfileDependencyProvider(builder.appComponent);
    // Must follow dependencyProvider and precede sessionSourceProvider, since each factory
    // receives the field value at call time and an earlier call would pass null.
    this.sessionProvider = DoubleCheck.provider(NetworkModule_ProvideUserGroupsSourceFactory.create(builder.networkModule, dependencyProvider));
    this.sessionSourceProvider = DoubleCheck.provider(NetworkModule_ProvideUserShowPresenterFactory.create(builder.networkModule, sessionProvider));
    this.component = builder.appComponent;
    // Created last but read only during injection, so its place after component does not matter.
    this.vendorProvider =
        DoubleCheck.provider(app.modules.DaggerModuleProvider_ProvideVendorPublicDetailsFactory.create(builder.daggerModuleProvider));
  }

  /**
   * Sets the activity's fields through ProfileInjector and returns the same object that was passed
   * in.
   */
  private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
    ProfileInjector.injectPresenter(instance, sessionSourceProvider.get());
    ProfileInjector.injectUser(instance, userProvider.get());
    ProfileInjector.injectStates(instance, appStatesProvider.get());
    ProfileInjector.injectLoader(
        instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    ProfileInjector.injectImageLoader(
        instance, Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SplashActivity injectSplashActivity2(SplashActivity instance) {
    // The same UserShowPresenter given to ProfileActivity and VendorProfileActivity is passed
    // here, so any state it holds is shared by all three activities injected from this component.
    SplashActivityInjector.injectSessionManager(instance, sessionSourceProvider.get());
    SplashActivityInjector.injectUser(instance, userProvider.get());
    SplashActivityInjector.injectAppStates(instance, appStatesProvider.get());
    // Here the loader() and imageLoader() results go to injectGson and injectPicasso; each is
    // fetched anew on every call, and a null result throws NullPointerException.
    SplashActivityInjector.injectGson(
        instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.injectPicasso(
        instance, Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.injectVendorDetails(instance, vendorProvider.get());
    return instance;
  }

  private VendorProfileActivity injectVendorProfileActivity2(VendorProfileActivity instance) {
    VendorProfileActivityInjector.injectVendorPresenter(instance, sessionSourceProvider.get());
    VendorProfileActivityInjector.injectUser(instance, userProvider.get());
    VendorProfileActivityInjector.injectAppStates(instance, appStatesProvider.get());
    VendorProfileActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(component.loader(), "Cannot return null from a non-@Nullable component method"));
    VendorProfileActivityInjector.injectPicasso(
        instance, Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectProfileActivity(ProfileActivity activity) {
    injectProfileActivity2(activity);
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    injectSplashActivity2(activity);
  }

  @Override
  public void injectVendorProfileActivity(VendorProfileActivity activity) {
    injectVendorProfileActivity2(activity);
  }

  // Supplies the API service exposed by the app component.
  private static class ProfileDependencyProvider implements Provider<app.observers.ApiService> {
    private final AppComponent appComponent;

    ProfileDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ProfileActivitiesComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private ProfileActivitiesComponentBuilder() {}

    /**
     * NetworkModule and DaggerModuleProvider fall back to new defaults; a missing AppComponent
     * throws IllegalStateException before any provider is built.
     */
    public ActivitiesInjector build() {
      if (daggerModuleProvider == null) {
        this.daggerModuleProvider = new DaggerModuleProvider();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProfileActivitiesComponent(this);
    }

    public ProfileActivitiesComponentBuilder setNetworkModule(DaggerModuleProvider userModelModule) {
      this.daggerModuleProvider = Preconditions.checkNotNull(userModelModule);
      return this;
    }

    /**
     * Stores the NetworkModule that builds the UserGroupsSource and UserShowPresenter; null is
     * rejected with NullPointerException rather than meaning the default.
     */
    public ProfileActivitiesComponentBuilder setPreferenceModule(NetworkModule preferenceModule) {
      this.networkModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    public ProfileActivitiesComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
