/*
 * Static setters that assign SplashActivity's injected fields: presenter, user, app states, Gson,
 * Picasso and vendor details. Each is a single field write with no null check, so any value
 * passed, null included, is stored as is.
 */
package com.cylelin.android.gpstracker;

import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

public final class SplashActivityInjector {
    /**
     * Sets userShowPresenter, despite the name injectSessionManager.
     */
    public static void injectSessionManager(SplashActivity target, UserShowPresenter userShowPresenter) {
        target.userShowPresenter = userShowPresenter;
    }

    public static void injectUser(SplashActivity target, User user) {
        target.user = user;
    }

    public static void injectAppStates(SplashActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    /**
     * The Gson arrives as apiClient and lands in the gson field.
     */
    public static void injectGson(SplashActivity target, Gson apiClient) {
        target.gson = apiClient;
    }

    public static void injectPicasso(SplashActivity target, Picasso picasso) {
        target.picasso = picasso;
    }

    public static void injectVendorDetails(SplashActivity target, VendorPublicDetails vendorPublicDetails) {
        target.vendorPublicDetails = vendorPublicDetails;
    }
}
