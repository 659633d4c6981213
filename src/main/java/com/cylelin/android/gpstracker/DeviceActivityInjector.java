/*
 * Static setters that each write one dependency straight into a DeviceActivity field, with no null
 * check, so a null argument is stored as is. The method names do not follow the types or fields
 * they set, so match them by parameter type when wiring. They must run before DeviceActivity reads
 * these fields.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;

import com.google.gson.Gson;

public final class DeviceActivityInjector {
    /**
     * Sets commandModel.
     */
    public static void injectDeviceListener(DeviceActivity target, CommandModel commandModel) {
        target.commandModel = commandModel;
    }

    /**
     * Sets commandPresenter.
     */
    public static void injectDeviceAdapter(DeviceActivity target, CommandPresenter commandPresenter) {
        target.commandPresenter = commandPresenter;
    }

    /**
     * Sets commandService.
     */
    public static void injectDeviceFilter(DeviceActivity target, CommandService commandService) {
        target.commandService = commandService;
    }

    /**
     * Sets deviceEventModel.
     */
    public static void injectDeviceHelper(DeviceActivity target, DeviceEventModel deviceEventModel) {
        target.deviceEventModel = deviceEventModel;
    }

    public static void injectUser(DeviceActivity target, User user) {
        target.user = user;
    }

    public static void injectAppStates(DeviceActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    /**
     * Sets mapMarkerModel.
     */
    public static void injectDeviceService(DeviceActivity target, MapMarkerModel mapMarkerModel) {
        target.mapMarkerModel = mapMarkerModel;
    }

    /**
     * Sets geofenceListModel.
     */
    public static void injectDevicePresenter(DeviceActivity target, GeofenceListModel geofenceListModel) {
        target.geofenceListModel = geofenceListModel;
    }

    public static void injectDeviceGson(DeviceActivity target, Gson apiClient) {
        target.gson = apiClient;
    }

    /**
     * Sets notificationModel from a NotificationModel.
     */
    public static void injectDeviceRepository(DeviceActivity target, NotificationModel notificationModel) {
        target.notificationModel = notificationModel;
    }

    /**
     * Sets groupModel.
     */
    public static void injectDeviceTracker(DeviceActivity target, GroupModel groupModel) {
        target.groupModel = groupModel;
    }

    /**
     * Sets userGeofencesPresenter.
     */
    public static void injectDeviceModel(DeviceActivity target, UserGeofencesPresenter userGeofencesPresenter) {
        target.userGeofencesPresenter = userGeofencesPresenter;
    }

    /**
     * Sets userDriversPresenter.
     */
    public static void injectDeviceStore(DeviceActivity target, UserDriversPresenter userDriversPresenter) {
        target.userDriversPresenter = userDriversPresenter;
    }

    /**
     * Sets deviceGenericModel.
     */
    public static void injectDeviceCallback(DeviceActivity target, DeviceGenericModel deviceGenericModel) {
        target.deviceGenericModel = deviceGenericModel;
    }
}
