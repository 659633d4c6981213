/*
 * Static setters that hand DashboardActivity its twelve dependencies, each written straight into
 * one field by reference with no null check. The methods share no state and may run in any order,
 * but each field stays unset until its own setter has run. The method names follow a generic
 * pattern, so the parameter type and the receiving field are the only reliable link.
 */
package com.cylelin.android.gpstracker;

import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.FcmTokenPresenter;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.SessionPresenter;

import com.google.gson.Gson;

public final class DashboardInjector {

    public static void injectStates(DashboardActivity instance,
            AppStates states) {
        instance.appState = states;
    }

    public static void injectHelper(DashboardActivity instance,
            CommandPresenter helper) {
        instance.commandPresenter = helper;
    }

    public static void injectNavigator(DashboardActivity instance,
            CommandService navigator) {
        instance.commandService = navigator;
    }

    /**
     * The method and parameter say router, but the value is a NotificationModel and it lands in
     * parkingModePresenter; wire it by type, not by name.
     */
    public static void injectRouter(DashboardActivity instance,
            NotificationModel router) {
        instance.parkingModePresenter = router;
    }

    public static void injectPresenter(DashboardActivity instance,
            FcmTokenPresenter presenter) {
        instance.fcmTokenPresenter = presenter;
    }

    /**
     * The shared Gson instance is stored under the field name entityCache, not under a gson field
     * as in the other activities here.
     */
    public static void injectLoader(DashboardActivity instance, Gson loader) {
        instance.entityCache = loader;
    }

    public static void injectImageLoader(DashboardActivity instance,
            Picasso imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The names speak of a settings store, yet the value is a ReportPresenter that becomes
     * reportPresenter.
     */
    public static void injectSettingsStore(DashboardActivity instance,
            ReportPresenter settingsStore) {
        instance.reportPresenter = settingsStore;
    }

    public static void injectStore(DashboardActivity instance,
            SessionPresenter store) {
        instance.sessionPresenter = store;
    }

    public static void injectUser(DashboardActivity instance, User user) {
        instance.currentUser = user;
    }

    public static void injectDataSource(DashboardActivity instance,
            DashboardPresenter dataSource) {
        instance.dashboardPresenter = dataSource;
    }

    public static void injectVendorDetails(DashboardActivity instance,
            VendorPublicDetails vendorDetails) {
        instance.vendorDetails = vendorDetails;
    }
}
