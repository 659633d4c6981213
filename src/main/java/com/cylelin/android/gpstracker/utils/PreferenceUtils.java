package com.cylelin.android.gpstracker.utils;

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
}
