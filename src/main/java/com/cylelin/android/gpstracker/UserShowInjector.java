package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

/**
 * Static setters that wire UserShowActivity with fourteen dependencies, each by one reference
 * assignment with no null check. The calls are independent and may run in any order. The method
 * names (helper, router, store, formatter, validator and so on) do not describe what they carry,
 * so only the parameter type and the receiving field tell which object ends up where.
 */
public final class UserShowInjector {
     public static void injectStates(UserShowActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void injectHelper(UserShowActivity instance, CommandModel helper) {
    instance.attributePresenter = helper;
  }

  public static void injectPresenter(UserShowActivity instance, DeviceGenericModel presenter) {
    instance.calendarManager = presenter;
  }

  /**
   * CommandPresenter feeds calendarPresenter, while DeviceGenericModel feeds calendarManager
   * through injectPresenter; both calendar fields come from these two setters.
   */
  public static void injectNavigator(UserShowActivity instance,
      CommandPresenter navigator) {
    instance.calendarPresenter = navigator;
  }

  /**
   * A CommandService goes into groupPresenter, while GroupModel arrives separately through
   * injectStore as permissionPresenter; the two are easy to confuse.
   */
  public static void injectRouter(UserShowActivity instance, CommandService router) {
    instance.groupPresenter = router;
  }

  public static void injectDeviceSource(UserShowActivity instance,
      DeviceListPresenter deviceSource) {
    instance.devicePresenter = deviceSource;
  }

  public static void injectAdapter(UserShowActivity instance, UserDriversPresenter adapter) {
    instance.driverPresenter = adapter;
  }

  /**
   * A MapMarkerModel becomes geofenceManager, distinct from the UserGeofencesPresenter set by
   * injectCallback.
   */
  public static void injectRepository(UserShowActivity instance, MapMarkerModel repository) {
    instance.geofenceManager = repository;
  }

  public static void injectCallback(UserShowActivity instance,
      UserGeofencesPresenter callback) {
    instance.geofencePresenter = callback;
  }

  public static void injectLoader(UserShowActivity instance, Gson gson) {
    instance.dataHolder = gson;
  }

  public static void injectStore(UserShowActivity instance, GroupModel store) {
    instance.permissionPresenter = store;
  }

  public static void injectUser(UserShowActivity instance, User user) {
    instance.user = user;
  }

  public static void injectFormatter(UserShowActivity instance,
      UserCollectionModel formatter) {
    instance.userManager = formatter;
  }

  public static void injectValidator(UserShowActivity instance,
      UserShowPresenter validator) {
    instance.userPresenter = validator;
  }
}
