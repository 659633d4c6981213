/*
 * Static setters that write dependencies into package-visible fields of
 * DeviceGenericUpdatesActivity, one method per field, with no checks, so each field holds whatever
 * was last passed, including null.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;

import com.google.gson.Gson;

public final class DeviceGenericUpdatesFieldSetter {
   public static void setAppStates(DeviceGenericUpdatesActivity target, AppStates value) {
      target.appStates = value;
   }

   /**
    * Stores into the deviceGenericModel field.
    */
   public static void setGenericModel(DeviceGenericUpdatesActivity target, DeviceGenericModel value) {
      target.deviceGenericModel = value;
   }

   public static void setNotificationModel(DeviceGenericUpdatesActivity target, NotificationModel value) {
      target.notificationModel = value;
   }

   public static void setMapMarkerModel(DeviceGenericUpdatesActivity target, MapMarkerModel value) {
      target.mapMarkerModel = value;
   }

   /**
    * The Gson instance goes into the jsonParser field.
    */
   public static void setGson(DeviceGenericUpdatesActivity target, Gson value) {
      target.jsonParser = value;
   }

   /**
    * Stores into the deviceEventModel field.
    */
   public static void setEventModel(DeviceGenericUpdatesActivity target, DeviceEventModel value) {
      target.deviceEventModel = value;
   }

   public static void setGroupModel(DeviceGenericUpdatesActivity target, GroupModel value) {
      target.groupModel = value;
   }

   public static void setUser(DeviceGenericUpdatesActivity target, User value) {
      target.user = value;
   }
}
