/*
 * Static setters that wire ten dependencies into a DeviceShowActivity, each by a single field
 * assignment with no checks or required order. Parameter names rarely match the fields they fill,
 * and the fields' names often describe a different role than the type passed in. A CommandService
 * becomes sharePresenter, a NotificationModel becomes devicePresenter, and the Gson object becomes
 * navParams. When changing a field, locate its setter by the assignment in the body. For instance,
 * injectDeviceCache fills commandPresenter, and injectNavigator fills permissionPresenter.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.UserDriversPresenter;

import com.google.gson.Gson;

public final class DeviceShowActivityInjector {
  public static void injectAppStates(DeviceShowActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectDeviceSource(DeviceShowActivity instance,
      CommandModel deviceSource) {
    instance.attributePresenter = deviceSource;
  }

  public static void injectDeviceCache(DeviceShowActivity instance, CommandPresenter deviceCache) {
    instance.commandPresenter = deviceCache;
  }

  public static void injectDevicePresenter(DeviceShowActivity instance,
      CommandService devicePresenter) {
    instance.sharePresenter = devicePresenter;
  }

  public static void injectDeviceNavigator(DeviceShowActivity instance,
      NotificationModel deviceNavigator) {
    instance.devicePresenter = deviceNavigator;
  }

  public static void injectDeviceFormatter(DeviceShowActivity instance,
      UserDriversPresenter deviceFormatter) {
    instance.driverPresenter = deviceFormatter;
  }

  public static void injectDeviceRepository(DeviceShowActivity instance,
      MapMarkerModel deviceRepository) {
    instance.geofencePresenter = deviceRepository;
  }

  public static void injectPreferences(DeviceShowActivity instance, Gson preferences) {
    instance.navParams = preferences;
  }

  public static void injectNavigator(DeviceShowActivity instance, GroupModel navigator) {
    instance.permissionPresenter = navigator;
  }

  public static void injectUser(DeviceShowActivity instance, User user) {
    instance.currentUser = user;
  }
}
