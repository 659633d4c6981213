/*
 * Static setters that hand a DeviceFuelCalculationActivity its four dependencies, each by
 * assigning one field with no checks, so a null passes straight through. The NotificationModel
 * argument becomes fuelPresenter, and the Gson argument becomes preferences.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.NotificationModel;

import com.google.gson.Gson;

public final class DeviceFuelCalculationActivityInjector {
  public static void injectAppStates(DeviceFuelCalculationActivity instance,
      AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectFuelPresenter(DeviceFuelCalculationActivity instance,
      NotificationModel fuelPresenter) {
    instance.fuelPresenter = fuelPresenter;
  }

  public static void injectPreferences(DeviceFuelCalculationActivity instance,
      Gson preferences) {
    instance.preferences = preferences;
  }

  public static void injectUser(DeviceFuelCalculationActivity instance, User user) {
    instance.currentUser = user;
  }
}
