package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.Period;

import java.util.List;

/**
 * App-wide values. SERVER_URL is the base of every server call: a template
 * scheme://label.domain/ whose first host label the vendor code and login screens replace.
 */
public final class AppConstants {

    public static String SERVER_URL = "http://dev1.tracker.test:8082/";

    private static Server server;

    private static List<ModelWithPort> modelWithPortList;

    private AppConstants() {
    }

    public static void setServerUrl(String serverUrl) {
        SERVER_URL = serverUrl;
    }

    /** The server settings last loaded or saved. */
    public static void setServer(Server server) {
        AppConstants.server = server;
    }

    /** The device models the server supports, with their ports. */
    public static void setModelWithPortList(List<ModelWithPort> list) {
        modelWithPortList = list;
    }

    /** The map zoom used when the user has none of their own. */
    public static int getDefaultMapZoom() {
        return 15;
    }

    /** The wider zoom a played-back marker gets when it moves fast. */
    public static int getRapidSpeedDefaultZoom() {
        return 13;
    }

    /** Playback steps shorter than this (ms) count as fast movement. */
    public static long getChangeZoomThresholdDelayTimeDuringPlayback() {
        return 1000;
    }

    /**
     * Where a custom period starts by default, from now: the last day. The report screen and the
     * playback history open their custom period picker at now plus this.
     */
    public static Period getFetchDevicePositionHistoryInterval() {
        return Period.days(-1);
    }

    /** The server's terms and conditions page (drawer). */
    public static String getTermsAndConditionsUrl() {
        return SERVER_URL + "terms.html";
    }

    /** The server's privacy policy page (drawer). */
    public static String getPrivacyPolicyUrl() {
        return SERVER_URL + "privacy.html";
    }

    /** Whether the share button offers live-location durations (else it shares a directions link). */
    public static boolean shareLiveLocationIsEnabled() {
        return true;
    }

    /**
     * How many days before its expiry a prepaid manager's device may be deleted (the same ten days
     * in which the dashboard counts a device as expiring soon).
     */
    public static int getDeviceDeleteRestrictionDaysForPrepaidUser() {
        return 10;
    }
}
