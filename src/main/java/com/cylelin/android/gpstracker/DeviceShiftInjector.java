/*
 * Static setters that give DeviceShiftActivity its app states, shift presenter, Gson and current
 * user, each by plain reference assignment with no null check. The four calls are independent, and
 * a repeat call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceShiftPresenter;

import com.google.gson.Gson;

public final class DeviceShiftInjector {
     public static void injectStates(DeviceShiftActivity instance,
      AppStates states) {
    instance.appStates = states;
  }

  public static void injectPresenter(DeviceShiftActivity instance,
      DeviceShiftPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoader(DeviceShiftActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUser(DeviceShiftActivity instance, User user) {
    instance.user = user;
  }
}
