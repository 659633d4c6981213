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

import fa.AppStatesFactory;
import fa.DaggerModuleProvider;
import fa.DeviceSourceFactory;
import fa.NetworkModule;
import fa.UserFactory;
import fa.UserShowPresenterFactory;

/**
 * One component for three activities. ProfileActivity, SplashActivity and VendorProfileActivity
 * all receive the same UserShowPresenter provider, User, AppStates, loader and image loader; only
 * SplashActivity also gets vendor details.
 */
public final class ProfileActivitiesComponent implements ActivitiesInjector {
  private AppComponent component;

  private gc.a_2<User> userProvider;

  private gc.a_2<AppStates> appStatesProvider;

  private ProfileDependencyProvider dependencyProvider;

  /**
   * Holds the DeviceSource; the next field holds the UserShowPresenter built on it.
   */
  private gc.a_2<ga.DeviceSource> sessionProvider;

  private gc.a_2<app.mapping.presenter.UserShowPresenter> sessionSourceProvider;

  private gc.a_2<VendorPublicDetails> vendorProvider;

  private ProfileActivitiesComponent(ProfileActivitiesComponentBuilder builder) {
    initialize(builder);
  }

  public static ProfileActivitiesComponentBuilder builder() {
    return new ProfileActivitiesComponentBuilder();
  }

  /**
   * dependencyProvider must be set before sessionProvider, and sessionProvider before
   * sessionSourceProvider, since each factory reads the field at call time.
   */
  private void initialize(final ProfileActivitiesComponentBuilder builder) {

    this.userProvider = ya.a_2.a(UserFactory.a(builder.daggerModuleProvider));
    this.appStatesProvider = ya.a_2.a(AppStatesFactory.a(builder.daggerModuleProvider));
    this.dependencyProvider = new ProfileDependencyProvider(builder.appComponent);
    this.sessionProvider = ya.a_2.a(DeviceSourceFactory.a(builder.networkModule, dependencyProvider));
    this.sessionSourceProvider = ya.a_2.a(UserShowPresenterFactory.a(builder.networkModule, sessionProvider));
    this.component = builder.appComponent;
    // Vendor details come from the same DaggerModuleProvider instance as User and AppStates.
    this.vendorProvider =
        ya.a_2.a(fa.VendorDetailsFactory.a(builder.daggerModuleProvider));
  }

  private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
    ProfileInjector.injectPresenter(instance, sessionSourceProvider.get());
    ProfileInjector.injectUser(instance, userProvider.get());
    ProfileInjector.injectStates(instance, appStatesProvider.get());
    ProfileInjector.injectLoader(
        instance, ya.b_2.b(component.loader(), "Cannot return null from a non-@Nullable component method"));
    ProfileInjector.injectImageLoader(
        instance, ya.b_2.b(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * injectGson and injectPicasso are passed the app component's loader and image loader. Go by
   * what is passed, not by the method names.
   */
  private SplashActivity injectSplashActivity2(SplashActivity instance) {
    SplashActivityInjector.injectSessionManager(instance, sessionSourceProvider.get());
    SplashActivityInjector.injectUser(instance, userProvider.get());
    SplashActivityInjector.injectAppStates(instance, appStatesProvider.get());
    SplashActivityInjector.injectGson(
        instance, ya.b_2.b(component.loader(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.injectPicasso(
        instance, ya.b_2.b(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.injectVendorDetails(instance, vendorProvider.get());
    return instance;
  }

  /**
   * VendorProfileActivity's presenter is the same UserShowPresenter provider used by the other two
   * activities.
   */
  private VendorProfileActivity injectVendorProfileActivity2(VendorProfileActivity instance) {
    VendorProfileActivityInjector.injectVendorPresenter(instance, sessionSourceProvider.get());
    VendorProfileActivityInjector.injectUser(instance, userProvider.get());
    VendorProfileActivityInjector.injectAppStates(instance, appStatesProvider.get());
    VendorProfileActivityInjector.injectPreferences(
        instance, ya.b_2.b(component.loader(), "Cannot return null from a non-@Nullable component method"));
    VendorProfileActivityInjector.injectPicasso(
        instance, ya.b_2.b(component.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The public entry points only delegate, so one activity type can be re-injected without
   * touching the others.
   */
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
  private static class ProfileDependencyProvider implements gc.a_2<app.observers.ApiService> {
    private final AppComponent appComponent;

    ProfileDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.observers.ApiService get() {
      return ya.b_2.b(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ProfileActivitiesComponentBuilder {
    private DaggerModuleProvider daggerModuleProvider;

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private ProfileActivitiesComponentBuilder() {}

    /**
     * Both modules default to new instances. A missing app component throws IllegalStateException
     * before any provider is built.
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
      this.daggerModuleProvider = ya.b_2.a(userModelModule);
      return this;
    }

    /**
     * Sets networkModule, which backs both DeviceSource and UserShowPresenter.
     */
    public ProfileActivitiesComponentBuilder setPreferenceModule(NetworkModule preferenceModule) {
      this.networkModule = ya.b_2.a(preferenceModule);
      return this;
    }

    public ProfileActivitiesComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = ya.b_2.a(appComponent);
      return this;
    }
  }
}
