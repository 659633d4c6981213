/*
 * Declares member injection for UserActivity, with inject as a default that forwards to
 * injectMembers.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserActivity;

public interface UserActivityInjector {
    void injectMembers(UserActivity instance);

    /** The name UserActivity calls. */
    default void inject(UserActivity instance) {
        injectMembers(instance);
    }
}
