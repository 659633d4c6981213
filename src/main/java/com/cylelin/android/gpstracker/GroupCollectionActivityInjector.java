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

import l6.f_2;

/**
 * Static setters for GroupCollectionActivity fields, with no null checks. Method names do not
 * follow the types: injectGroupController sets groupListModel and injectGroupStore sets
 * userDriversPresenter. Match by parameter type when wiring.
 */
public final class GroupCollectionActivityInjector {
    public static void injectGroupListener(GroupCollectionActivity target, CommandModel commandModel) {
        target.commandModel = commandModel;
    }

    public static void injectGroupAdapter(GroupCollectionActivity target, CommandPresenter commandPresenter) {
        target.commandPresenter = commandPresenter;
    }

    public static void injectGroupHelper(GroupCollectionActivity target, DeviceEventModel deviceEventModel) {
        target.deviceEventModel = deviceEventModel;
    }

    public static void injectUser(GroupCollectionActivity target, User user) {
        target.user = user;
    }

    public static void injectAppStates(GroupCollectionActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    public static void injectGroupService(GroupCollectionActivity target, MapMarkerModel mapMarkerModel) {
        target.mapMarkerModel = mapMarkerModel;
    }

    public static void injectGroupController(GroupCollectionActivity target, GroupListModel groupListModel) {
        target.groupListModel = groupListModel;
    }

    /**
     * The field is named gson but receives an f_2 instance.
     */
    public static void injectGroupGson(GroupCollectionActivity target, f_2 apiClient) {
        target.gson = apiClient;
    }

    public static void injectGroupTracker(GroupCollectionActivity target, GroupModel groupModel) {
        target.groupModel = groupModel;
    }

    public static void injectGroupModel(GroupCollectionActivity target, UserGeofencesPresenter userGeofencesPresenter) {
        target.userGeofencesPresenter = userGeofencesPresenter;
    }

    public static void injectGroupStore(GroupCollectionActivity target, UserDriversPresenter userDriversPresenter) {
        target.userDriversPresenter = userDriversPresenter;
    }
}
