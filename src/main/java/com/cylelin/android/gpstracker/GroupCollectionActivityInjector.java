/*
 * Static setters that each write one dependency into a GroupCollectionActivity field, with no null
 * check. The field names do not follow the types: several *Editor fields hold models and
 * presenters, so look up a field by the type it receives.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.GroupListModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;

import com.google.gson.Gson;

public final class GroupCollectionActivityInjector {
    /**
     * CommandModel goes into attributeEditor.
     */
    public static void injectGroupListener(GroupCollectionActivity target, CommandModel commandModel) {
        target.attributeEditor = commandModel;
    }

    /**
     * CommandPresenter goes into commandEditor.
     */
    public static void injectGroupAdapter(GroupCollectionActivity target, CommandPresenter commandPresenter) {
        target.commandEditor = commandPresenter;
    }

    /**
     * DeviceEventModel goes into notificationEditor.
     */
    public static void injectGroupHelper(GroupCollectionActivity target, DeviceEventModel deviceEventModel) {
        target.notificationEditor = deviceEventModel;
    }

    public static void injectUser(GroupCollectionActivity target, User user) {
        target.user = user;
    }

    public static void injectAppStates(GroupCollectionActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    /**
     * MapMarkerModel goes into geofenceEditor.
     */
    public static void injectGroupService(GroupCollectionActivity target, MapMarkerModel mapMarkerModel) {
        target.geofenceEditor = mapMarkerModel;
    }

    /**
     * GroupListModel goes into groupEditor.
     */
    public static void injectGroupController(GroupCollectionActivity target, GroupListModel groupListModel) {
        target.groupEditor = groupListModel;
    }

    /**
     * The field is named modelFactory and receives the app's Gson.
     */
    public static void injectGroupGson(GroupCollectionActivity target, Gson gson) {
        target.modelFactory = gson;
    }

    /**
     * GroupModel goes into permissionEditor.
     */
    public static void injectGroupTracker(GroupCollectionActivity target, GroupModel groupModel) {
        target.permissionEditor = groupModel;
    }

    /**
     * UserGeofencesPresenter goes into groupPresenter.
     */
    public static void injectGroupModel(GroupCollectionActivity target, UserGeofencesPresenter userGeofencesPresenter) {
        target.groupPresenter = userGeofencesPresenter;
    }

    /**
     * UserDriversPresenter goes into driverEditor.
     */
    public static void injectGroupStore(GroupCollectionActivity target, UserDriversPresenter userDriversPresenter) {
        target.driverEditor = userDriversPresenter;
    }
}
