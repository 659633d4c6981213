package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.SessionPresenter;

import com.google.gson.Gson;

/**
 * Static setters that assign straight into ServerActivity fields with no null checks. The gson
 * instance goes into the helper field.
 */
public final class ServerActivityInjector {
    public static void injectSessionManager(ServerActivity target, SessionPresenter sessionPresenter) {
        target.presenter = sessionPresenter;
    }

    public static void injectUser(ServerActivity target, User user) {
        target.user = user;
    }

    public static void injectAppStates(ServerActivity target, AppStates appStates) {
        target.appStates = appStates;
    }

    public static void injectGson(ServerActivity target, Gson gson) {
        target.helper = gson;
    }
}
