/*
 * An admin opens the server settings screen, waits for the values loaded from the server, changes
 * the read-only toggle, map URL, latitude and zoom, and saves them. The server's stored record is
 * then checked, and an empty map URL must be flagged on its field with no request sent.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An admin loads and saves the server's map and permission settings. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest extends StandInTest {

    @Test
    public void loadsAndSavesServerSettings() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        ServerActivity screen = Robolectric.buildActivity(ServerActivity.class).setup().get();
        EditText latitude = screen.findViewById(R.id.txtLatitude);
        // The fields fill only after the server answers, so the looper runs until latitude has
        // text.
        await(() -> latitude.getText().length() > 0);
        assertEquals("28.6139", latitude.getText().toString());
        EditText mapUrl = screen.findViewById(R.id.txtMapUrl);

        screen.findViewById(R.id.readOnlyToggle).performClick();
        mapUrl.setText("https://tiles.example.test/{z}/{x}/{y}.png");
        latitude.setText("30.5");
        ((EditText) screen.findViewById(R.id.txtZoom)).setText("9");
        screen.findViewById(R.id.btnUpdate).performClick();
        await(() -> server.store().server().get("mapUrl").getAsString().startsWith("https://tiles.example.test"));
        assertEquals(true, server.store().server().get("readonly").getAsBoolean());
        assertEquals(30.5, server.store().server().get("latitude").getAsDouble(), 0);
        assertEquals(9, server.store().server().get("zoom").getAsInt());

        int before = server.store().requests().size();
        mapUrl.setText("");
        screen.findViewById(R.id.btnUpdate).performClick();
        assertNotNull(mapUrl.getError());
        // The request count taken before the press is unchanged, so the empty URL was refused on
        // the screen.
        assertEquals(before, server.store().requests().size());
    }
}
