package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import l6.f_2;

/**
 * Writes MapAllDevicesActivity fields directly, so they must stay non-private in this package.
 * Values, including null, are stored unchecked.
 */
public final class MapAllDevicesFieldSetter {
   public static void setAppStates(MapAllDevicesActivity target, AppStates value) {
      target.appStates = value;
   }

   /**
    * Writes deviceListPresenter.
    */
   public static void setAlertPresenter(MapAllDevicesActivity target, DeviceListPresenter value) {
      target.deviceListPresenter = value;
   }

   /**
    * Writes geofenceListModel.
    */
   public static void setDevicePresenter(MapAllDevicesActivity target, GeofenceListModel value) {
      target.geofenceListModel = value;
   }

   public static void setGeofencePresenter(MapAllDevicesActivity target, MapMarkerModel value) {
      target.mapMarkerModel = value;
   }

   public static void setMapSettings(MapAllDevicesActivity target, f_2 value) {
      target.jsonParser = value;
   }

   /**
    * Writes playbackRoutePresenter.
    */
   public static void setReportPresenter(MapAllDevicesActivity target, PlaybackRoutePresenter value) {
      target.playbackRoutePresenter = value;
   }

   public static void setLoadingPresenter(MapAllDevicesActivity target, DeviceDetailModel value) {
      target.deviceDetailModel = value;
   }

   public static void setReportManager(MapAllDevicesActivity target, ReportPresenter value) {
      target.reportPresenter = value;
   }

   public static void setUser(MapAllDevicesActivity target, User value) {
      target.user = value;
   }

   /**
    * Writes dashboardPresenter.
    */
   public static void setMarkerPresenter(MapAllDevicesActivity target, DashboardPresenter value) {
      target.dashboardPresenter = value;
   }
}
