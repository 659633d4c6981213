package com.cylelin.android.gpstracker.mvp.model;

/**
 * App-wide values. SERVER_URL is the base of every server call: a template
 * scheme://label.domain/ whose first host label the vendor code and login screens replace.
 */
public final class AppConstants {

    public static String SERVER_URL = "http://dev1.tracker.test:8082/";

    private AppConstants() {
    }

    public static void setServerUrl(String serverUrl) {
        SERVER_URL = serverUrl;
    }
}
