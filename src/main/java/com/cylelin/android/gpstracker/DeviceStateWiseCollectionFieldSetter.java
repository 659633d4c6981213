/*
 * Static setters that write dependencies into package-visible fields of
 * DeviceStateWiseCollectionActivity, one method per field. They do no checks, so each field holds
 * whatever value was last passed, including null.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.NotificationModel;

import com.google.gson.Gson;

public final class DeviceStateWiseCollectionFieldSetter {
   public static void setAppStates(DeviceStateWiseCollectionActivity target, AppStates value) {
      target.appStates = value;
   }

   public static void setCommandModel(DeviceStateWiseCollectionActivity target, CommandModel value) {
      target.commandModel = value;
   }

   /**
    * Stores into commandPresenter; setCommandService writes the separate commandService field.
    */
   public static void setCommandPresenter(DeviceStateWiseCollectionActivity target, CommandPresenter value) {
      target.commandPresenter = value;
   }

   public static void setCommandService(DeviceStateWiseCollectionActivity target, CommandService value) {
      target.commandService = value;
   }

   public static void setDeviceListPresenter(DeviceStateWiseCollectionActivity target, DeviceListPresenter value) {
      target.deviceListPresenter = value;
   }

   public static void setNotificationModel(DeviceStateWiseCollectionActivity target, NotificationModel value) {
      target.notificationModel = value;
   }

   /**
    * The Gson instance goes into the jsonParser field.
    */
   public static void setGson(DeviceStateWiseCollectionActivity target, Gson value) {
      target.jsonParser = value;
   }

   public static void setGroupModel(DeviceStateWiseCollectionActivity target, GroupModel value) {
      target.groupModel = value;
   }

   public static void setUser(DeviceStateWiseCollectionActivity target, User value) {
      target.user = value;
   }
}
