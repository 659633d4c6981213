/*
 * Writes dependencies into the package-visible fields of MapPerDeviceActivity. Each set method
 * writes one field, and each inject method only delegates to one set method, so both routes store
 * in the same place. Field names often differ from the stored types; for example, a Gson instance
 * lands in database and a DeviceDetailModel in speechHelper.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import com.google.gson.Gson;

public final class MapPerDeviceFieldSetter {
   public static void setAppStates(MapPerDeviceActivity target, AppStates value) {
      target.appStates = value;
   }

   public static void setCommandPresenter(MapPerDeviceActivity target, CommandPresenter value) {
      target.commandPresenter = value;
   }

   /**
    * The CommandService goes into the commandManager field.
    */
   public static void setCommandManager(MapPerDeviceActivity target, CommandService value) {
      target.commandManager = value;
   }

   /**
    * Writes mapManager.
    */
   public static void setMapManager(MapPerDeviceActivity target, GeofenceListModel value) {
      target.mapManager = value;
   }

   /**
    * Writes liveLocationManager.
    */
   public static void setLiveLocationManager(MapPerDeviceActivity target, NotificationModel value) {
      target.liveLocationManager = value;
   }

   /**
    * Writes geofenceController.
    */
   public static void setGeofenceController(MapPerDeviceActivity target, MapMarkerModel value) {
      target.geofenceController = value;
   }

   /**
    * Writes database.
    */
   public static void setDatabase(MapPerDeviceActivity target, Gson value) {
      target.database = value;
   }

   /**
    * The PlaybackRoutePresenter goes into the routeManager field.
    */
   public static void setRouteManager(MapPerDeviceActivity target, PlaybackRoutePresenter value) {
      target.routeManager = value;
   }

   /**
    * Writes speechHelper.
    */
   public static void setSpeechHelper(MapPerDeviceActivity target, DeviceDetailModel value) {
      target.speechHelper = value;
   }

   /**
    * The ReportPresenter goes into the reportManager field.
    */
   public static void setReportManager(MapPerDeviceActivity target, ReportPresenter value) {
      target.reportManager = value;
   }

   public static void setUser(MapPerDeviceActivity target, User value) {
      target.user = value;
   }

   // The component calls these by type; each writes the same field as the setter it names.
   public static void injectMapMarkerModel(MapPerDeviceActivity target, MapMarkerModel value) {
      setGeofenceController(target, value);
   }

   public static void injectDeviceDetailModel(MapPerDeviceActivity target, DeviceDetailModel value) {
      setSpeechHelper(target, value);
   }

   public static void injectGeofenceListModel(MapPerDeviceActivity target, GeofenceListModel value) {
      setMapManager(target, value);
   }

   public static void injectPlaybackRoutePresenter(MapPerDeviceActivity target, PlaybackRoutePresenter value) {
      setRouteManager(target, value);
   }

   public static void injectCommandPresenter(MapPerDeviceActivity target, CommandPresenter value) {
      setCommandPresenter(target, value);
   }

   public static void injectCommandService(MapPerDeviceActivity target, CommandService value) {
      setCommandManager(target, value);
   }

   /**
    * The NotificationModel ends up in liveLocationManager.
    */
   public static void injectNotificationModel(MapPerDeviceActivity target, NotificationModel value) {
      setLiveLocationManager(target, value);
   }

   public static void injectReportPresenter(MapPerDeviceActivity target, ReportPresenter value) {
      setReportManager(target, value);
   }

   public static void injectUser(MapPerDeviceActivity target, User value) {
      setUser(target, value);
   }

   /**
    * Stores the Gson instance in the database field.
    */
   public static void injectLoader(MapPerDeviceActivity target, Gson value) {
      setDatabase(target, value);
   }

   /**
    * Stores into appStates.
    */
   public static void injectStates(MapPerDeviceActivity target, AppStates value) {
      setAppStates(target, value);
   }
}
