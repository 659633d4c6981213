package com.cylelin.android.gpstracker.utils;

import android.graphics.Color;

/**
 * Display helpers for server type names.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** A camel-case type as words: "ignitionOn" gives "Ignition On", "deviceOverspeed" "Device Overspeed". */
    public static String getDisplayName(String type) {
        if (type == null || type.isEmpty()) {
            return "";
        }
        String words = type.replaceAll("([a-z0-9])([A-Z])", "$1 $2");
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** The label of a notification type (group tree's notification list). */
    public static String typeLabel(String type) {
        return getDisplayName(type);
    }

    /** The label of a notificator or event type (notifications screen). */
    public static String toDisplayName(String type) {
        return getDisplayName(type);
    }

    /** A colour such as "#4CAF50"; an unreadable one gives blue. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLUE;
        }
    }

    /** The same colour with the given alpha (0-255). */
    public static int parseColorWithAlpha(String color, int alpha) {
        int rgb = parseColor(color);
        return Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }
}
