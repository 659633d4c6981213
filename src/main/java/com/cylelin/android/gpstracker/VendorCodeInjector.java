/*
 * Static setters that fill VendorCodeActivity's presenter, loader, states and user fields by plain
 * assignment. user and states are package-private, so this class must share the activity's
 * package, and onCreate reads states without a null check.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.LoginPresenter;

import com.google.gson.Gson;

public final class VendorCodeInjector {
     public static void injectStates(VendorCodeActivity instance,
      AppStates states) {
    instance.states = states;
  }

  public static void injectLoader(VendorCodeActivity instance, Gson loader) {
    instance.loader = loader;
  }

  public static void injectPresenter(VendorCodeActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUser(VendorCodeActivity instance, User user) {
    instance.user = user;
  }
}
