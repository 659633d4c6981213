/*
 * Static setters that give a DeviceExpiredOrToExpireActivity its three dependencies by direct
 * field assignment, without checks. The Gson argument is stored in intentHelper and the AppStates
 * argument in appState, so field names differ from the parameters.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

public final class DeviceExpiredOrToExpireActivityInjector {
  public static void injectAppStates(DeviceExpiredOrToExpireActivity instance,
      AppStates appStates) {
    instance.appState = appStates;
  }

  public static void injectPreferences(DeviceExpiredOrToExpireActivity instance,
      Gson preferences) {
    instance.intentHelper = preferences;
  }

  public static void injectUser(DeviceExpiredOrToExpireActivity instance, User user) {
    instance.currentUser = user;
  }
}
