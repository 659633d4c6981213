/*
 * Starts the app the way a launcher would and checks that a fresh install lands on vendor code
 * entry. launch finds the first launcher activity of the package, follows an activity alias to its
 * target class, and builds that class with the MAIN intent. The test first checks that the
 * application object and its API service exist.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher entry and, on a fresh install, shows code entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The enabled launcher entry and the screen it opens, as a launcher would start it. */
    static Activity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        // An alias entry names its real activity in targetActivity. A plain activity has none, so
        // its own name is used.
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        main.setClassName(app, target);
        // Class.forName loads the target by name, and asSubclass fails at once if it is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void freshInstallOpensCodeEntry() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GPSTrackerApplication);
        assertNotNull(((GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().apiService());
        Activity screen = launch();
        assertEquals(VendorCodeActivity.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.otp_view));
        assertTrue(screen.findViewById(R.id.validate_button).isShown());
    }
}
