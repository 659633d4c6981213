package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import l6.f_2;

/**
 * Static setters for MapPerEventActivity fields, with no null checks. Method names do not follow
 * the types: injectEventListener sets deviceListPresenter, injectEventHelper sets reportPresenter
 * and injectEventController sets playbackRoutePresenter. Match by parameter type when wiring.
 */
public final class MapPerEventActivityInjector {
    public static void injectEventListener(MapPerEventActivity target, DeviceListPresenter deviceListPresenter) {
        target.deviceListPresenter = deviceListPresenter;
    }

    public static void injectEventPresenter(MapPerEventActivity target, GeofenceListModel geofenceListModel) {
        target.geofenceListModel = geofenceListModel;
    }

    public static void injectEventService(MapPerEventActivity target, DeviceDetailModel deviceDetailModel) {
        target.deviceDetailModel = deviceDetailModel;
    }

    public static void injectUser(MapPerEventActivity target, User user) {
        target.user = user;
    }

    public static void injectEventHelper(MapPerEventActivity target, ReportPresenter reportPresenter) {
        target.reportPresenter = reportPresenter;
    }

    public static void injectAppStates(MapPerEventActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    /**
     * The field is named gson but receives an f_2 instance.
     */
    public static void injectEventGson(MapPerEventActivity target, f_2 apiClient) {
        target.gson = apiClient;
    }

    public static void injectEventStore(MapPerEventActivity target, DashboardPresenter dashboardPresenter) {
        target.dashboardPresenter = dashboardPresenter;
    }

    public static void injectEventController(MapPerEventActivity target, PlaybackRoutePresenter playbackRoutePresenter) {
        target.playbackRoutePresenter = playbackRoutePresenter;
    }
}
