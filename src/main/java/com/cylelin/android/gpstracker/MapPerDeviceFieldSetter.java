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

import l6.f_2;

/**
 * Writes MapPerDeviceActivity fields directly, so those fields must stay non-private and this
 * class must stay in the same package. No checks are made, so null is stored as given.
 */
public final class MapPerDeviceFieldSetter {
   public static void setAppStates(MapPerDeviceActivity target, AppStates value) {
      target.appStates = value;
   }

   public static void setCommandPresenter(MapPerDeviceActivity target, CommandPresenter value) {
      target.commandPresenter = value;
   }

   public static void setCommandManager(MapPerDeviceActivity target, CommandService value) {
      target.commandService = value;
   }

   /**
    * Writes geofenceListModel.
    */
   public static void setMapManager(MapPerDeviceActivity target, GeofenceListModel value) {
      target.geofenceListModel = value;
   }

   /**
    * Writes notificationModel.
    */
   public static void setLiveLocationManager(MapPerDeviceActivity target, NotificationModel value) {
      target.notificationModel = value;
   }

   /**
    * Writes mapMarkerModel.
    */
   public static void setGeofenceController(MapPerDeviceActivity target, MapMarkerModel value) {
      target.mapMarkerModel = value;
   }

   /**
    * Writes jsonParser.
    */
   public static void setDatabase(MapPerDeviceActivity target, f_2 value) {
      target.jsonParser = value;
   }

   public static void setRouteManager(MapPerDeviceActivity target, PlaybackRoutePresenter value) {
      target.playbackRoutePresenter = value;
   }

   /**
    * Writes deviceDetailModel.
    */
   public static void setSpeechHelper(MapPerDeviceActivity target, DeviceDetailModel value) {
      target.deviceDetailModel = value;
   }

   public static void setReportManager(MapPerDeviceActivity target, ReportPresenter value) {
      target.reportPresenter = value;
   }

   public static void setUser(MapPerDeviceActivity target, User value) {
      target.user = value;
   }
}
