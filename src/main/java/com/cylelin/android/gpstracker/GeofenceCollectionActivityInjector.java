/*
 * Static setters that fill six fields of a GeofenceCollectionActivity by direct assignment, with
 * no checks and no order between calls. A repeated call simply overwrites the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceGenericModel;
import com.google.gson.Gson;
import app.mapping.presenter.MapMarkerModel;

import app.mapping.presenter.MapMarkerModel;

/**
 * Sets GeofenceCollectionActivity's fields. geofenceRepository is the same geofence model,
 * while the cache and presenter come from app.mapping.presenter.
 */
public final class GeofenceCollectionActivityInjector {
  public static void injectAppStates(GeofenceCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectGeofenceCache(GeofenceCollectionActivity instance,
      DeviceGenericModel geofenceCache) {
    instance.geofenceCache = geofenceCache;
  }

  /**
   * This setter and injectGeofenceRepository both take a MapMarkerModel. A caller may pass one
   * shared object or two different ones; either way they land in separate fields.
   */
  public static void injectGeofencePresenter(GeofenceCollectionActivity instance,
      MapMarkerModel geofencePresenter) {
    instance.geofencePresenter = geofencePresenter;
  }

  public static void injectGeofenceRepository(GeofenceCollectionActivity instance,
      MapMarkerModel geofenceRepository) {
    instance.geofenceRepository = geofenceRepository;
  }

  public static void injectPreferences(GeofenceCollectionActivity instance,
      Gson preferences) {
    instance.preferences = preferences;
  }

  /**
   * The User reference is stored as given, so currentUser is null if null is passed.
   */
  public static void injectUser(GeofenceCollectionActivity instance, User user) {
    instance.currentUser = user;
  }
}
