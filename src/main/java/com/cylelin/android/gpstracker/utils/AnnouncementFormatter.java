package com.cylelin.android.gpstracker.utils;

/**
 * The server's announcement as the HTML the dashboard's dialog shows: trimmed, with line breaks
 * kept.
 */
public final class AnnouncementFormatter {

    private AnnouncementFormatter() {
    }

    public static String format(String announcement) {
        if (announcement == null) {
            return null;
        }
        return announcement.trim().replace("\n", "<br>");
    }
}
