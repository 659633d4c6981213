/*
 * Static setters that wire sixteen dependencies into a UserActivity, each by one field assignment
 * with no checks. Nulls pass through unchanged, and a repeated call overwrites the earlier value.
 * Most setter names start with "User" while the fields name other domains, such as
 * injectUserSource filling attributesPresenter and injectUserCache filling calendarsPresenter. To
 * find where a field comes from, search for the assignment, not the setter name.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

public final class UserActivityInjector {
  public static void injectAppStates(UserActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectUserSource(UserActivity instance, CommandModel userSource) {
    instance.attributesPresenter = userSource;
  }

  public static void injectUserCache(UserActivity instance,
      DeviceGenericModel userCache) {
    instance.calendarsPresenter = userCache;
  }

  public static void injectUserStore(UserActivity instance, CommandPresenter userStore) {
    instance.commandsPresenter = userStore;
  }

  public static void injectUserDelegate(UserActivity instance, CommandService userDelegate) {
    instance.commandService = userDelegate;
  }

  /**
   * Despite its name, this setter fills devicesPresenter. The field userPresenter is set by
   * injectUserPresenterProxy instead, so the two are easy to confuse when editing.
   */
  public static void injectUserPresenter(UserActivity instance,
      DeviceListPresenter userPresenter) {
    instance.devicesPresenter = userPresenter;
  }

  public static void injectUserFormatter(UserActivity instance,
      UserDriversPresenter userFormatter) {
    instance.driversPresenter = userFormatter;
  }

  public static void injectUserRepository(UserActivity instance,
      MapMarkerModel userRepository) {
    instance.geofencesPresenter = userRepository;
  }

  public static void injectUserFilter(UserActivity instance,
      UserGeofencesPresenter userFilter) {
    instance.groupsPresenter = userFilter;
  }

  /**
   * The Gson object is stored as sessionStore. Unlike the other injectPreferences setters, the
   * parameter here is named gson.
   */
  public static void injectPreferences(UserActivity instance, Gson gson) {
    instance.sessionStore = gson;
  }

  /**
   * injectUserNavigator and injectNavigator are separate setters. This one stores a
   * DeviceEventModel in notificationsPresenter, and the other stores a GroupModel in
   * dataPresenter.
   */
  public static void injectUserNavigator(UserActivity instance,
      DeviceEventModel userNavigator) {
    instance.notificationsPresenter = userNavigator;
  }

  public static void injectNavigator(UserActivity instance, GroupModel navigator) {
    instance.dataPresenter = navigator;
  }

  public static void injectUserSorter(UserActivity instance, ReportPresenter userSorter) {
    instance.reportPresenter = userSorter;
  }

  /**
   * The User goes into loggedInUser, not currentUser as in most of the other activities' setters.
   */
  public static void injectUser(UserActivity instance, User user) {
    instance.loggedInUser = user;
  }

  public static void injectUserValidator(UserActivity instance, UserCollectionModel userValidator) {
    instance.usersPresenter = userValidator;
  }

  public static void injectUserPresenterProxy(UserActivity instance,
      UserShowPresenter userPresenterProxy) {
    instance.userPresenter = userPresenterProxy;
  }
}
