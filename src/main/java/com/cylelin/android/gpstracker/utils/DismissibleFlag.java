package com.cylelin.android.gpstracker.utils;

import android.content.SharedPreferences;

/**
 * A pop-up's stored state: "dontshowagain" (set through getEditor by the pop-up's buttons) and
 * when it was last shown.
 */
public class DismissibleFlag {

    private final SharedPreferences preferences;

    private final long intervalMillis;

    private SharedPreferences.Editor editor;

    DismissibleFlag(SharedPreferences preferences, int intervalHours) {
        this.preferences = preferences;
        this.intervalMillis = intervalHours * 3600_000L;
    }

    /**
     * False once the user chose not to see it again, or while the interval since it was last
     * shown runs; otherwise true, and now counts as shown.
     */
    public boolean shouldShow() {
        long now = System.currentTimeMillis();
        if (preferences.getBoolean("dontshowagain", false)
                || now - preferences.getLong("lastShown", 0) < intervalMillis) {
            return false;
        }
        preferences.edit().putLong("lastShown", now).apply();
        return true;
    }

    /** One editor per flag, so that a put and the commit after it go to the same edit. */
    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
