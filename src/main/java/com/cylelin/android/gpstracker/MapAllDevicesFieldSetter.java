/*
 * Writes dependencies into the package-visible fields of MapAllDevicesActivity. Each set method
 * writes one field, and each inject method only delegates to one set method, so both routes store
 * in the same place. Several parameter types differ from the field names, so go by the bodies; for
 * example, setDevicePresenter stores a GeofenceListModel.
 */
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

import com.google.gson.Gson;

public final class MapAllDevicesFieldSetter {
   public static void setAppStates(MapAllDevicesActivity target, AppStates value) {
      target.appStates = value;
   }

   /**
    * Writes alertPresenter.
    */
   public static void setAlertPresenter(MapAllDevicesActivity target, DeviceListPresenter value) {
      target.alertPresenter = value;
   }

   /**
    * Writes devicePresenter.
    */
   public static void setDevicePresenter(MapAllDevicesActivity target, GeofenceListModel value) {
      target.devicePresenter = value;
   }

   /**
    * The MapMarkerModel goes into the geofencePresenter field.
    */
   public static void setGeofencePresenter(MapAllDevicesActivity target, MapMarkerModel value) {
      target.geofencePresenter = value;
   }

   public static void setGson(MapAllDevicesActivity target, Gson value) {
      target.gson = value;
   }

   /**
    * Writes reportPresenter.
    */
   public static void setReportPresenter(MapAllDevicesActivity target, PlaybackRoutePresenter value) {
      target.reportPresenter = value;
   }

   /**
    * The DeviceDetailModel goes into the loadingPresenter field.
    */
   public static void setLoadingPresenter(MapAllDevicesActivity target, DeviceDetailModel value) {
      target.loadingPresenter = value;
   }

   /**
    * Despite its name, this writes summaryPresenter, not reportPresenter.
    */
   public static void setReportManager(MapAllDevicesActivity target, ReportPresenter value) {
      target.summaryPresenter = value;
   }

   public static void setUser(MapAllDevicesActivity target, User value) {
      target.user = value;
   }

   /**
    * Writes markerPresenter.
    */
   public static void setMarkerPresenter(MapAllDevicesActivity target, DashboardPresenter value) {
      target.markerPresenter = value;
   }

   // The component calls these by type; each writes the same field as the setter it names.
   public static void injectMapMarkerModel(MapAllDevicesActivity target, MapMarkerModel value) {
      setGeofencePresenter(target, value);
   }

   public static void injectDeviceDetailModel(MapAllDevicesActivity target, DeviceDetailModel value) {
      setLoadingPresenter(target, value);
   }

   public static void injectGeofenceListModel(MapAllDevicesActivity target, GeofenceListModel value) {
      setDevicePresenter(target, value);
   }

   public static void injectDashboardPresenter(MapAllDevicesActivity target, DashboardPresenter value) {
      setMarkerPresenter(target, value);
   }

   public static void injectReportPresenter(MapAllDevicesActivity target, ReportPresenter value) {
      setReportManager(target, value);
   }

   public static void injectUser(MapAllDevicesActivity target, User value) {
      setUser(target, value);
   }

   /**
    * Stores the Gson instance in the gson field.
    */
   public static void injectLoader(MapAllDevicesActivity target, Gson value) {
      setGson(target, value);
   }

   /**
    * Stores into appStates.
    */
   public static void injectStates(MapAllDevicesActivity target, AppStates value) {
      setAppStates(target, value);
   }

   /**
    * The DeviceListPresenter ends up in alertPresenter.
    */
   public static void injectDeviceListPresenter(MapAllDevicesActivity target, DeviceListPresenter value) {
      setAlertPresenter(target, value);
   }

   /**
    * The PlaybackRoutePresenter ends up in reportPresenter.
    */
   public static void injectPlaybackRoutePresenter(MapAllDevicesActivity target, PlaybackRoutePresenter value) {
      setReportPresenter(target, value);
   }
}
