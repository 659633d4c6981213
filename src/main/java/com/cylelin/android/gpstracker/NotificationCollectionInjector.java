package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import presenter.NotificationRepository;

import api.ApiClient;

/**
 * Static field setters for NotificationCollectionActivity. Each writes one field directly, so the
 * fields must stay visible to this package.
 */
public final class NotificationCollectionInjector {
     public static void injectStates(NotificationCollectionActivity instance,
      AppStates states) {
    instance.states = states;
  }

  /**
   * The DeviceGenericModel goes into deviceModel and the DeviceEventModel into eventModel,
   * whatever the parameter names say.
   */
  public static void injectHelper(NotificationCollectionActivity instance,
      DeviceGenericModel helper) {
    instance.deviceModel = helper;
  }

  public static void injectLoader(NotificationCollectionActivity instance,
      ApiClient loader) {
    instance.loader = loader;
  }

  public static void injectPresenter(NotificationCollectionActivity instance,
      DeviceEventModel presenter) {
    instance.eventModel = presenter;
  }

  public static void injectRepository(NotificationCollectionActivity instance,
      NotificationRepository repository) {
    instance.notificationRepository = repository;
  }

  public static void injectUser(NotificationCollectionActivity instance, User user) {
    instance.user = user;
  }
}
