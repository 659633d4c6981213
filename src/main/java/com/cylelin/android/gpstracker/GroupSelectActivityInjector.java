package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

/**
 * Static field setters for GroupSelectActivity. Each writes one field directly, so those fields
 * must stay visible to this package.
 */
public final class GroupSelectActivityInjector {
  public static void injectUser(GroupSelectActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(GroupSelectActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectLoader(GroupSelectActivity instance, Gson gson) {
    instance.modelFactory = gson;
  }
}
