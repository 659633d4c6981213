/*
 * Static setters that write injected values straight into UserSearchActivity's fields with no
 * checks, which requires those fields to be visible within the package.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserCollectionModel;

import com.google.gson.Gson;

/**
 * Static field setters for UserSearchActivity, called by UserSearchComponent.
 */
public final class UserSearchFieldSetter {
  public static void setUserSearchPresenter(UserSearchActivity instance, UserCollectionModel presenter) {
    instance.searchPresenter = presenter;
  }

  public static void setUser(UserSearchActivity instance, User user) {
    instance.currentUser = user;
  }

  /**
   * The Gson instance is stored in the field named presenter, while the UserCollectionModel goes
   * to searchPresenter.
   */
  public static void setDependency(UserSearchActivity instance, Gson gson) {
    instance.presenter = gson;
  }

  public static void setAppStates(UserSearchActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
