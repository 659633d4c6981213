/*
 * Sets MapPerEventActivity's injected fields, one field write per method. The methods named after
 * types forward to the event-named ones, so both names reach the same field, and calling both for
 * one type keeps the later value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import com.google.gson.Gson;

/**
 * Static setters for MapPerEventActivity fields, with no null checks. Method names do not follow
 * the types: injectEventListener sets eventPresenter, injectEventHelper sets historyPresenter
 * and injectEventController sets durationPresenter. Match by parameter type when wiring.
 */
public final class MapPerEventActivityInjector {
    public static void injectEventListener(MapPerEventActivity target, DeviceListPresenter deviceListPresenter) {
        target.eventPresenter = deviceListPresenter;
    }

    /**
     * GeofenceListModel goes into devicePresenter.
     */
    public static void injectEventPresenter(MapPerEventActivity target, GeofenceListModel geofenceListModel) {
        target.devicePresenter = geofenceListModel;
    }

    /**
     * DeviceDetailModel goes into positionPresenter.
     */
    public static void injectEventService(MapPerEventActivity target, DeviceDetailModel deviceDetailModel) {
        target.positionPresenter = deviceDetailModel;
    }

    public static void injectUser(MapPerEventActivity target, User user) {
        target.user = user;
    }

    public static void injectEventHelper(MapPerEventActivity target, ReportPresenter reportPresenter) {
        target.historyPresenter = reportPresenter;
    }

    public static void injectAppStates(MapPerEventActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    /**
     * The app's one Gson, read as jsonParser.
     */
    public static void injectEventGson(MapPerEventActivity target, Gson gson) {
        target.jsonParser = gson;
    }

    /**
     * DashboardPresenter goes into fuelReportPresenter.
     */
    public static void injectEventStore(MapPerEventActivity target, DashboardPresenter dashboardPresenter) {
        target.fuelReportPresenter = dashboardPresenter;
    }

    /**
     * PlaybackRoutePresenter goes into durationPresenter.
     */
    public static void injectEventController(MapPerEventActivity target, PlaybackRoutePresenter playbackRoutePresenter) {
        target.durationPresenter = playbackRoutePresenter;
    }

    // The component calls these by type; each writes the same field as the setter it names.
    public static void injectDeviceDetailModel(MapPerEventActivity target, DeviceDetailModel value) {
        // Ends in positionPresenter.
        injectEventService(target, value);
    }

    public static void injectGeofenceListModel(MapPerEventActivity target, GeofenceListModel value) {
        // Ends in devicePresenter.
        injectEventPresenter(target, value);
    }

    public static void injectDashboardPresenter(MapPerEventActivity target, DashboardPresenter value) {
        // Ends in fuelReportPresenter.
        injectEventStore(target, value);
    }

    public static void injectReportPresenter(MapPerEventActivity target, ReportPresenter value) {
        // Ends in historyPresenter.
        injectEventHelper(target, value);
    }

    public static void injectLoader(MapPerEventActivity target, Gson value) {
        // Ends in jsonParser.
        injectEventGson(target, value);
    }

    public static void injectStates(MapPerEventActivity target, AppStates value) {
        // Ends in appStates.
        injectAppStates(target, value);
    }

    public static void injectDeviceListPresenter(MapPerEventActivity target, DeviceListPresenter value) {
        // Ends in eventPresenter.
        injectEventListener(target, value);
    }

    public static void injectPlaybackRoutePresenter(MapPerEventActivity target, PlaybackRoutePresenter value) {
        // Ends in durationPresenter.
        injectEventController(target, value);
    }
}
