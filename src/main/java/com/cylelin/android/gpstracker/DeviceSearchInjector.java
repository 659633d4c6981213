/*
 * Static setters that give DeviceSearchActivity its app states, device-list presenter, Gson and
 * current user, each by plain reference assignment with no null check. The four calls are
 * independent, and a repeat call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceListPresenter;

import com.google.gson.Gson;

public final class DeviceSearchInjector {
     public static void injectStates(DeviceSearchActivity instance,
      AppStates states) {
    instance.appStates = states;
  }

  public static void injectPresenter(DeviceSearchActivity instance,
      DeviceListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoader(DeviceSearchActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUser(DeviceSearchActivity instance, User user) {
    instance.user = user;
  }
}
