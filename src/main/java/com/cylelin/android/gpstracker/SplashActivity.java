/*
 * Routes the user onward from the splash screen. With no session user it opens login or
 * vendor-code entry and stops. Otherwise it shows the vendor splash image it already holds and
 * asks userShowPresenter for fresh vendor details for this user. A successful answer stores them,
 * shows their splash and opens the dashboard, and an error opens the dashboard too.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.widget.ImageView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.SessionStore;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.injection.ProfileActivitiesComponent;
import app.mapping.presenter.UserShowPresenter;
import modules.DaggerModuleProvider;
import app.modules.NetworkModule;
import views.UserShowView;

/**
 * Shown after login: sends a user without a session back to login (or code entry), shows the
 * vendor's splash image, refreshes the vendor details and opens the dashboard.
 */
public class SplashActivity extends BaseActivity2 implements UserShowView {

    UserShowPresenter userShowPresenter;

    AppStates appStates;

    Gson gson;

    Picasso picasso;

    VendorPublicDetails vendorPublicDetails;

    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.splashScreenImage);
        appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection comes before setupSession and before the appStates and presenter calls below.
        ProfileActivitiesComponent.builder()
                .setAppComponent(((GPSTrackerApplication) getApplication()).getAppComponent())
                .setNetworkModule(new DaggerModuleProvider())
                .setPreferenceModule(new NetworkModule())
                .build()
                .injectSplashActivity(this);
        setupSession(appComponent, user);
        if (user == null) {
            // isCodeDisplayed picks login over vendor-code entry, and the return keeps the
            // presenter from ever being attached.
            openActivity(appStates.isCodeDisplayed() ? LoginActivity.class : VendorCodeActivity.class, true);
            return;
        }
        // The details already held are shown first, so an image can appear before the request
        // answers.
        showSplash(vendorPublicDetails);
        userShowPresenter.attachView(this);
        VendorWhiteRequest request = new VendorWhiteRequest();
        request.setUserId(user.getId());
        userShowPresenter.submitRequest(request);
    }

    @Override
    protected void onStop() {
        super.onStop();
        userShowPresenter.detachView();
    }

    @Override
    public void onVendorDetails(VendorPublicDetails details) {
        SessionStore.saveVendorDetails(details);
        showSplash(details);
        openDashboard();
    }

    @Override
    public void onShowError(String title, String message) {
        // Either answer opens the dashboard, so a failed vendor request does not leave the user on
        // the splash.
        openDashboard();
    }

    private void showSplash(VendorPublicDetails details) {
        // Missing details or a missing splash image leaves the layout's own image in place.
        if (details != null && details.getSplash() != null) {
            loadImage(picasso, details.getSplash(), splashImage);
        }
    }

    private void openDashboard() {
        openActivity(DashboardActivity.class, true);
    }
}
