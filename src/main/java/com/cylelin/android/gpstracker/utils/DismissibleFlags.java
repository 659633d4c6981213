package com.cylelin.android.gpstracker.utils;

import android.content.Context;

/**
 * Hands out the stored "don't show again" flags of the app's pop-ups, one per key.
 */
public final class DismissibleFlags {

    private DismissibleFlags() {
    }

    /** The flag of the given pop-up, shown again at most once every intervalHours. */
    public static DismissibleFlag obtain(Context context, String key, int intervalHours) {
        return new DismissibleFlag(context.getSharedPreferences("dismissible_" + key, Context.MODE_PRIVATE), intervalHours);
    }
}
