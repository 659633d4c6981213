/*
 * Static setters that give FuelCalculationActivity its app states, Gson, a SessionPresenter held
 * in the field presenter, and the current user. Each is a plain reference assignment with no null
 * check, and the calls may run in any order.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.SessionPresenter;

import com.google.gson.Gson;

public final class FuelCalculationInjector {
     public static void injectStates(FuelCalculationActivity instance,
      AppStates states) {
    instance.appStates = states;
  }

  public static void injectLoader(FuelCalculationActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(FuelCalculationActivity instance,
      SessionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUser(FuelCalculationActivity instance, User user) {
    instance.user = user;
  }
}
