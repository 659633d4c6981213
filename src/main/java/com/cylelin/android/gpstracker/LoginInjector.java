/*
 * Static setters that fill LoginActivity with its app states, Gson, login presenter, Picasso
 * loader, user and vendor details. Each is a plain reference assignment with no null check, so a
 * later call replaces an earlier value and order does not matter.
 */
package com.cylelin.android.gpstracker;

import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.LoginPresenter;

import com.google.gson.Gson;

public final class LoginInjector {
     public static void injectStates(LoginActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * Despite the parameter and field names, the value passed and stored is a Gson instance.
   */
  public static void injectLoader(LoginActivity instance, Gson sessionPresenter) {
    instance.sessionPresenter = sessionPresenter;
  }

  public static void injectPresenter(LoginActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectImageLoader(LoginActivity instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectUser(LoginActivity instance, User user) {
    instance.user = user;
  }

  public static void injectVendorDetails(LoginActivity instance,
      VendorPublicDetails vendorDetails) {
    instance.vendorDetails = vendorDetails;
  }
}
