/*
 * Static setters that wire seven dependencies into a DeviceCollectionActivity, each by assigning
 * one field, with no checks and no required order between calls. Parameter and method names often
 * differ from the field they fill. For example, injectCollectionCache fills attributeLoader, and
 * injectNavigator puts a GroupModel into commandPresenter. Before renaming a field, find its
 * setter by the assignment in the body, not by the method name.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;

import com.google.gson.Gson;

public final class DeviceCollectionActivityInjector {
  /**
   * The parameter is named appStates, but the field is appState; both hold the same AppStates
   * reference.
   */
  public static void injectAppStates(DeviceCollectionActivity instance, AppStates appStates) {
    instance.appState = appStates;
  }

  public static void injectCollectionSource(DeviceCollectionActivity instance,
      CommandModel collectionSource) {
    instance.alertPresenter = collectionSource;
  }

  public static void injectCollectionCache(DeviceCollectionActivity instance,
      CommandPresenter collectionCache) {
    instance.attributeLoader = collectionCache;
  }

  public static void injectCollectionPresenter(DeviceCollectionActivity instance,
      DeviceListPresenter collectionPresenter) {
    instance.deviceLoader = collectionPresenter;
  }

  public static void injectPreferences(DeviceCollectionActivity instance,
      Gson preferences) {
    instance.intentHelper = preferences;
  }

  public static void injectNavigator(DeviceCollectionActivity instance, GroupModel navigator) {
    instance.commandPresenter = navigator;
  }

  public static void injectUser(DeviceCollectionActivity instance, User user) {
    instance.currentUser = user;
  }
}
