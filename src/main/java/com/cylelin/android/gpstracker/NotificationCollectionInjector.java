/*
 * Static setters that wire NotificationCollectionActivity with its app states, two device models,
 * Gson, an edit presenter and the current user. Each is one reference assignment with no null
 * check. Calls are independent, so any order works, but each field stays unset until its setter
 * runs.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.NotificationEditPresenter;

import com.google.gson.Gson;

public final class NotificationCollectionInjector {
     public static void injectStates(NotificationCollectionActivity instance,
      AppStates states) {
    instance.appStates = states;
  }

  /**
   * DeviceGenericModel goes into notificationListPresenter, DeviceEventModel into calendarPresenter,
   * whatever the parameter names say.
   */
  public static void injectHelper(NotificationCollectionActivity instance,
      DeviceGenericModel helper) {
    instance.notificationListPresenter = helper;
  }

  public static void injectLoader(NotificationCollectionActivity instance,
      Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(NotificationCollectionActivity instance,
      DeviceEventModel presenter) {
    instance.calendarPresenter = presenter;
  }

  /**
   * The name says repository, but the value is a NotificationEditPresenter stored in
   * notificationEditPresenter.
   */
  public static void injectRepository(NotificationCollectionActivity instance,
      NotificationEditPresenter repository) {
    instance.notificationEditPresenter = repository;
  }

  /**
   * The user goes into currentUser rather than a field named user.
   */
  public static void injectUser(NotificationCollectionActivity instance, User user) {
    instance.currentUser = user;
  }
}
