/*
 * Static setters that each write one injected dependency straight into a DeviceChartActivity
 * field: four presenters, the user, the app states and a Gson. No value is checked, so whatever is
 * passed, null included, is what the activity later reads.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserGeofencesPresenter;

/**
 * Writes DeviceChartActivity's fields directly, so they must stay non-private in this package.
 */
public final class DeviceChartFieldSetter {
    /**
     * Assigns deviceListPresenter. The method name and the field differ, so trace by the
     * assignment.
     */
    public static void setDeviceChartPresenter(DeviceChartActivity target, DeviceListPresenter value) {
        target.deviceListPresenter = value;
    }

    /**
     * Assigns userGeofencesPresenter.
     */
    public static void setTrackingPresenter(DeviceChartActivity target, UserGeofencesPresenter value) {
        target.userGeofencesPresenter = value;
    }

    /**
     * Assigns reportPresenter.
     */
    public static void setChartDataPresenter(DeviceChartActivity target, ReportPresenter value) {
        target.reportPresenter = value;
    }

    /**
     * Assigns playbackRoutePresenter.
     */
    public static void setChartStylePresenter(DeviceChartActivity target, PlaybackRoutePresenter value) {
        target.playbackRoutePresenter = value;
    }

    public static void setUser(DeviceChartActivity target, User value) {
        target.user = value;
    }

    public static void setDependency(DeviceChartActivity target, Gson value) {
        target.gson = value;
    }

    public static void setAppStates(DeviceChartActivity target, AppStates value) {
        target.appStates = value;
    }
}
