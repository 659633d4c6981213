package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.TransactionPresenter;

import api.ApiClient;

/**
 * Static field setters for PointsTransactionActivity. Each writes one field directly, so those
 * fields must stay visible to this package.
 */
public final class PointsTransactionInjector {
     public static void injectStates(PointsTransactionActivity instance,
      AppStates states) {
    instance.states = states;
  }

  public static void injectLoader(PointsTransactionActivity instance, ApiClient loader) {
    instance.loader = loader;
  }

  public static void injectPresenter(PointsTransactionActivity instance,
      TransactionPresenter presenter) {
    instance.transactionPresenter = presenter;
  }

  public static void injectUser(PointsTransactionActivity instance, User user) {
    instance.user = user;
  }
}
