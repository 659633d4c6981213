package com.cylelin.android.gpstracker;

import com.squareup.picasso.r_2;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserShowPresenter;

import l6.f_2;

/**
 * Static setters for SplashActivity fields, with no null checks. injectSessionManager sets
 * userShowPresenter, not a session manager.
 */
public final class SplashActivityInjector {
    public static void injectSessionManager(SplashActivity target, UserShowPresenter userShowPresenter) {
        target.userShowPresenter = userShowPresenter;
    }

    public static void injectUser(SplashActivity target, User user) {
        target.user = user;
    }

    public static void injectAppStates(SplashActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    public static void injectGson(SplashActivity target, f_2 apiClient) {
        target.gson = apiClient;
    }

    public static void injectPicasso(SplashActivity target, r_2 picasso) {
        target.picasso = picasso;
    }

    public static void injectVendorDetails(SplashActivity target, VendorPublicDetails vendorPublicDetails) {
        target.vendorPublicDetails = vendorPublicDetails;
    }
}
