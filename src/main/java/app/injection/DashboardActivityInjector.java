/*
 * Declares the single member-injection entry point for DashboardActivity instances.
 */
package app.injection;

import com.cylelin.android.gpstracker.DashboardActivity;

public interface DashboardActivityInjector {
    void injectMembers(DashboardActivity instance);
}
