/*
 * Static setters that each assign one injected dependency directly into a public field of
 * DeviceCheckAPIActivity: a notification model, the command presenter, a geofence list model, the
 * command service, the user, app states and a Gson. No value is checked, so a null reaches the
 * activity unchanged, and its onCreate dereferences user, gson, commandPresenter and
 * commandService.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.NotificationModel;

/**
 * Writes DeviceCheckAPIActivity's fields directly, so they must stay non-private in this package.
 */
public final class DeviceCheckApiFieldSetter {
    public static void setDeviceCheckPresenter(DeviceCheckAPIActivity target, NotificationModel value) {
        target.notificationModel = value;
    }

    /**
     * Sets commandPresenter, the object onCreate asks for the command list.
     */
    public static void setDeviceCheckRepositoryPresenter(DeviceCheckAPIActivity target, CommandPresenter value) {
        target.commandPresenter = value;
    }

    public static void setDeviceCheckTimerPresenter(DeviceCheckAPIActivity target, GeofenceListModel value) {
        target.geofenceListModel = value;
    }

    /**
     * Sets commandService, the object that sends a tapped command.
     */
    public static void setDeviceCheckApiPresenter(DeviceCheckAPIActivity target, CommandService value) {
        target.commandService = value;
    }

    public static void setUser(DeviceCheckAPIActivity target, User value) {
        target.user = value;
    }

    public static void setAppStates(DeviceCheckAPIActivity target, AppStates value) {
        target.appStates = value;
    }

    public static void setDependency(DeviceCheckAPIActivity target, Gson value) {
        target.gson = value;
    }
}
