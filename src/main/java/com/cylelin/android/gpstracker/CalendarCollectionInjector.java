/*
 * Static setters that write one dependency each into a CalendarCollectionActivity field by plain
 * reference assignment, with no null check. The calls are independent, so their order is free, and
 * a repeat call overwrites the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceGenericModel;

import com.google.gson.Gson;

public final class CalendarCollectionInjector {
     public static void injectStates(CalendarCollectionActivity instance,
      AppStates states) {
    instance.states = states;
  }

  public static void injectPresenter(CalendarCollectionActivity instance,
      DeviceGenericModel presenter) {
    instance.deviceModel = presenter;
  }

  public static void injectLoader(CalendarCollectionActivity instance, Gson loader) {
    instance.loader = loader;
  }

  public static void injectUser(CalendarCollectionActivity instance, User user) {
    instance.user = user;
  }
}
