/*
 * Exercises the start screen's code field, where five digits are acted on without any button
 * press. A code the server knows sets the app-wide and saved server URL, stores the vendor
 * details, marks the code as shown and opens login. A code the app resolves itself sets the URL at
 * once and leaves the vendor details null. An unknown code is looked up on the server but keeps
 * the screen, and pressing validate with an empty field does nothing.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A vendor code sets the server URL and leads to login. */
@RunWith(RobolectricTestRunner.class)
public class VendorCodeTest extends StandInTest {

    @Test
    public void serverCodeSetsVendorHostAndOpensLogin() throws Exception {
        Activity screen = StartTest.launch();
        ((EditText) screen.findViewById(R.id.otp_view)).setText("12345");
        // The lookup answers off the test thread, so the test waits for the login screen to be
        // started.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The expected URL is the vendor's host with the test server's port.
        String url = "http://track1.tracker.test:" + server.port() + "/";
        assertEquals(url, AppConstants.SERVER_URL);
        assertEquals(url, SessionStore.getServerUrl());
        assertEquals("Track One Fleet Services", SessionStore.getVendorDetails().getName());
        assertTrue(SessionStore.getAppStates().isCodeDisplayed());
    }

    @Test
    public void localCodeNeedsNoServerAndUnknownCodeStays() throws Exception {
        Activity screen = StartTest.launch();
        ((EditText) screen.findViewById(R.id.otp_view)).setText("30000");
        // Checked straight after typing with no wait, so this code must be applied without a
        // server round trip.
        assertEquals("http://track3.tracker.test:" + server.port() + "/", AppConstants.SERVER_URL);
        assertNull(SessionStore.getVendorDetails());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Resets the URL and the saved app states, so the relaunch does not carry the previous
        // code's results.
        AppConstants.setServerUrl("http://dev1.tracker.test:" + server.port() + "/");
        SessionStore.saveAppStates(null);
        Activity again = StartTest.launch();
        ((EditText) again.findViewById(R.id.otp_view)).setText("99999");
        // Waits until the unknown code has reached the server's request log.
        await(() -> {
            synchronized (server.store()) {
                return server.store().requests().toString().contains("99999");
            }
        });
        // Runs the queued main-thread work so the server's answer is handled before checking that
        // no screen was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        // The unknown code must not switch the saved URL to a host for it.
        assertFalse(SessionStore.getServerUrl().contains("track9"));

        // the validate button with no code typed keeps the screen
        ((EditText) again.findViewById(R.id.otp_view)).setText("");
        again.findViewById(R.id.validate_button).performClick();
        // Runs queued main-thread work before checking, so a screen started late by the click
        // would still be seen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
