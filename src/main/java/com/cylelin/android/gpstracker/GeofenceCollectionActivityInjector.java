package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceGenericModel;
import presenters.GeofenceRepository;
import app.mapping.presenter.MapMarkerModel;

import l6.f_2;

/**
 * Sets GeofenceCollectionActivity's fields. geofenceRepository comes from the presenters package,
 * while the cache and presenter come from app.mapping.presenter.
 */
public final class GeofenceCollectionActivityInjector {
  public static void injectAppStates(GeofenceCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * geofenceCache holds a DeviceGenericModel.
   */
  public static void injectGeofenceCache(GeofenceCollectionActivity instance,
      DeviceGenericModel geofenceCache) {
    instance.geofenceCache = geofenceCache;
  }

  public static void injectGeofencePresenter(GeofenceCollectionActivity instance,
      MapMarkerModel geofencePresenter) {
    instance.geofencePresenter = geofencePresenter;
  }

  public static void injectGeofenceRepository(GeofenceCollectionActivity instance,
      GeofenceRepository geofenceRepository) {
    instance.geofenceRepository = geofenceRepository;
  }

  public static void injectPreferences(GeofenceCollectionActivity instance,
      f_2 preferences) {
    instance.preferences = preferences;
  }

  public static void injectUser(GeofenceCollectionActivity instance, User user) {
    instance.currentUser = user;
  }
}
