/*
 * Static setters that give PointsTransactionActivity its app states, Gson, a TransactionPresenter
 * held as pointsPresenter, and the user held as currentUser. Each is a plain reference assignment
 * with no null check, and the calls may run in any order.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.TransactionPresenter;

import com.google.gson.Gson;

public final class PointsTransactionInjector {
     public static void injectStates(PointsTransactionActivity instance,
      AppStates states) {
    instance.appStates = states;
  }

  public static void injectLoader(PointsTransactionActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(PointsTransactionActivity instance,
      TransactionPresenter presenter) {
    instance.pointsPresenter = presenter;
  }

  public static void injectUser(PointsTransactionActivity instance, User user) {
    instance.currentUser = user;
  }
}
