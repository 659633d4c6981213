/*
 * Static setters that give a VendorProfileActivity its five dependencies by direct assignment to
 * its public fields, with no checks. The Gson argument becomes storage, which onCreate uses to
 * read the intent's User. Because of that, storage must be set before that read.
 */
package com.cylelin.android.gpstracker;

import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

public final class VendorProfileActivityInjector {
  public static void injectAppStates(VendorProfileActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectPreferences(VendorProfileActivity instance, Gson preferences) {
    instance.storage = preferences;
  }

  public static void injectPicasso(VendorProfileActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUser(VendorProfileActivity instance, User user) {
    instance.currentUser = user;
  }

  public static void injectVendorPresenter(VendorProfileActivity instance,
      UserShowPresenter vendorPresenter) {
    instance.vendorPresenter = vendorPresenter;
  }
}
