/*
 * Reads and writes session values in Prefs under fixed keys: strings as they are, objects as JSON
 * through a shared Gson. Each getter reads through Prefs.getString or read. Each saver writes
 * through save, so after saving null the getter gives its default again.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import modules.ApplicationModule;

/**
 * The stored session: server URL, app states, the logged-in user, vendor details and the
 * support number, kept as JSON in the app's preferences. Saving null removes the entry.
 */
public final class SessionStore {

    private static final String SERVER_URL = "server_url";
    private static final String APP_STATES = "app_states";
    private static final String USER = "user";
    private static final String VENDOR_DETAILS = "vendor_details";
    private static final String SUPPORT_NUMBER = "support_number";

    /**
     * One Gson serves every read and write, so stored JSON is parsed with the same
     * ApplicationModule settings it was written with.
     */
    private static final Gson GSON = ApplicationModule.createGson();

    private SessionStore() {
    }

    public static String getServerUrl() {
        // Falls back to AppConstants.SERVER_URL when no URL is stored, including after saving
        // null.
        return Prefs.getString(SERVER_URL, AppConstants.SERVER_URL);
    }

    public static void saveServerUrl(String serverUrl) {
        save(SERVER_URL, serverUrl);
    }

    public static AppStates getAppStates() {
        AppStates states = read(APP_STATES, AppStates.class);
        // Never null: a missing entry gives a new AppStates, while the user and vendor getters
        // return null.
        return states == null ? new AppStates() : states;
    }

    public static void saveAppStates(AppStates states) {
        save(APP_STATES, states == null ? null : GSON.toJson(states));
    }

    public static User getUser() {
        return read(USER, User.class);
    }

    public static void saveUser(User user) {
        save(USER, user == null ? null : GSON.toJson(user));
    }

    public static VendorPublicDetails getVendorDetails() {
        return read(VENDOR_DETAILS, VendorPublicDetails.class);
    }

    public static void saveVendorDetails(VendorPublicDetails details) {
        save(VENDOR_DETAILS, details == null ? null : GSON.toJson(details));
    }

    public static String getSupportNumber() {
        return Prefs.getString(SUPPORT_NUMBER, null);
    }

    public static void saveSupportNumber(String number) {
        save(SUPPORT_NUMBER, number);
    }

    /**
     * A missing key gives null without calling Gson; a stored string that is not valid JSON for
     * the type makes fromJson throw.
     */
    private static <T> T read(String key, Class<T> type) {
        String json = Prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /**
     * Removes the key for null rather than storing a value, so the next read finds no entry and
     * falls back to its default.
     */
    private static void save(String key, String value) {
        if (value == null) {
            Prefs.remove(key);
        } else {
            Prefs.putString(key, value);
        }
    }
}
