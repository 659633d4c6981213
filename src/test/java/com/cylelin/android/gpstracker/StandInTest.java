package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.TrackerServer;

/** Base of the tests that drive the screens against the tracking-server stand-in. */
public abstract class StandInTest {

    static TrackerServer server;

    /** The test class the server was seeded for: each class starts from the seed data. */
    static Class<?> serverFor;

    @Before
    public void pointAppAtStandIn() {
        if (server == null || serverFor != getClass()) {
            if (server != null) {
                server.stop();
            }
            server = TrackerServer.start(0);
            serverFor = getClass();
        }
        String url = "http://dev1.tracker.test:" + server.port() + "/";
        AppConstants.setServerUrl(url);
        app().getAppComponent().serverUrl().rebind(url);
    }

    static GPSTrackerApplication app() {
        return (GPSTrackerApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Runs the main looper until a screen of the type is started. Late starts by screens from
     * earlier in the test (after a save, say) are passed over.
     */
    static void awaitStart(Activity from, Class<? extends Activity> type) {
        await(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
            return intent != null && shadowOf(from).getNextStartedActivity() == null;
        });
    }

    /** The screen that the given screen started next, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
