/*
 * Contract for setting the dependencies of a ReportActivity instance in place.
 */
package app.injection;

import com.cylelin.android.gpstracker.ReportActivity;

public interface ReportActivityInjector {
    void injectMembers(ReportActivity fragment);
}
