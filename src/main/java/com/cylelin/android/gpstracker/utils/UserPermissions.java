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
}
