package com.cylelin.android.gpstracker.utils;

/**
 * Notification types as the user screen names them: the display key of a type is
 * ColorUtils.toDisplayName.
 */
public final class NotificationTypes {

    private NotificationTypes() {
    }

    public static String toDisplayKey(String type) {
        return ColorUtils.toDisplayName(type);
    }
}
