package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * What a user may do, read from the user's flags.
 */
public final class UserPermissions {

    private UserPermissions() {
    }

    /** Administrators and managers (a user limit other than 0) may list every device they see. */
    public static boolean isPermitted(User user) {
        return user.isAdministrator() || user.getUserLimit() != 0;
    }

    /** Administrators see every event type at once ("allEvents"); others pick from the fixed list. */
    public static boolean canViewAllEvents(User user) {
        return user != null && user.isAdministrator();
    }

    public static boolean isAdmin(User user) {
        return user.isAdministrator();
    }

    /** A manager: not an administrator, but may have users under it (a user limit other than 0). */
    public static boolean isManager(User user) {
        return !user.isAdministrator() && user.getUserLimit() != 0;
    }

    /** The user's "ui.restrictReportMail" switch: no mailed reports. */
    public static boolean isReportMailRestricted(User user) {
        return user.getBoolean("ui.restrictReportMail");
    }

    /** A prepaid user with no points left for a new device. */
    public static boolean hasNoDevicePoints(User user) {
        return user.isPrepaid() && user.getDeviceMaidenPoints() <= 0;
    }

    /** A prepaid user with no points left for a new user. */
    public static boolean hasNoUserPoints(User user) {
        return user.isPrepaid() && user.getUserMaidenPoints() <= 0;
    }

    public static boolean isDeviceReadonly(User user) {
        return user.isReadonly() || user.isDeviceReadonly();
    }

    public static boolean isUserReadonly(User user) {
        return user.isReadonly();
    }

    /** On unless the user's "ui.disableAutoRefresh" switch is set. */
    public static boolean isAutoRefreshEnabled(User user) {
        return !user.getBoolean("ui.disableAutoRefresh");
    }

    /** The user's "ui.limited" switch: no reports or geofences in the drawer. */
    public static boolean isLimited(User user) {
        return user.getBoolean("ui.limited");
    }

    /** A read-only user: may look at groups and notifications but not add them. */
    public static boolean isReadOnly(User user) {
        return user.isReadonly();
    }

    /** Anyone but a disabled user may look up the devices' positions. */
    public static boolean canViewDevices(User user) {
        return user != null && !user.isDisabled();
    }

    /** Administrators and managers filter all devices by creation time and act on them. */
    public static boolean canManageDevices(User user) {
        return isAdmin(user) || isManager(user);
    }

    public static boolean isDistributor(User user) {
        return user.isDistributor();
    }

    /** The user's "expiryLocked" switch: may not extend expiry dates. */
    public static boolean isExpiryLocked(User user) {
        return user.getBoolean("expiryLocked");
    }

    /** Administrators and managers may manage (delete) the users under them. */
    public static boolean canManageUsers(User user) {
        return isAdmin(user) || isManager(user);
    }

    /** Administrators and managers see the transactions of the users under them too. */
    public static boolean canManage(User user) {
        return canManageUsers(user);
    }
}
