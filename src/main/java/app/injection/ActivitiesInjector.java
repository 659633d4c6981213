/*
 * Declares injection entry points for three activities, each taking the activity instance whose
 * fields an implementation fills in.
 */
package app.injection;

import com.cylelin.android.gpstracker.ProfileActivity;
import com.cylelin.android.gpstracker.SplashActivity;
import com.cylelin.android.gpstracker.VendorProfileActivity;

public interface ActivitiesInjector {
    void injectProfileActivity(ProfileActivity instance);

    void injectSplashActivity(SplashActivity instance);

    void injectVendorProfileActivity(VendorProfileActivity instance);
}
