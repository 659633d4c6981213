package com.cylelin.android.gpstracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's settings preferences, set up once at start and saved again when the
 * settings screen is left.
 */
public final class PreferenceUtils {

    private static SharedPreferences preferences;

    private PreferenceUtils() {
    }

    public static void init(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    public static void save(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
        preferences.edit().apply();
    }

    /** The map style picked in the map settings: "base" (default) or "night_map_style". */
    public static String getMapStyle(Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getString("map_style", "base");
    }
}
