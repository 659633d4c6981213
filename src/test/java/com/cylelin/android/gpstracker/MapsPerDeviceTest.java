/*
 * Robolectric tests of the single-device map screen. open logs in and reads a device record from
 * the server's store. It rebuilds that record with the app's own Gson and passes it as JSON in the
 * "data" extra of MapPerDeviceActivity. Each test waits for the screen's map through
 * MapsTest.mapOf and then drives buttons: the live view, route playback through the
 * DateRangeFragment period dialog, and sending a command and parking mode. The tests then check
 * shapes on the map, texts and toasts, or records in the store.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One device live, history playback and its 10-day limit, map commands and parking mode. */
@RunWith(RobolectricTestRunner.class)
public class MapsPerDeviceTest extends StandInTest {

    /**
     * Runs before every test, so each map screen starts with fine location permission already
     * granted.
     */
    @Before
    public void allowLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static MapPerDeviceActivity open(long deviceId) throws Exception {
        LoginTest.loginAs("manager", "manager123");
        // Going from the store record to Device and back through the app's Gson means the extra
        // holds JSON in the form the app itself writes, not the raw record.
        Gson gson = app().getAppComponent().loader();
        Device device = gson.fromJson(server.store().find("devices", deviceId).toString(), Device.class);
        Intent intent = new Intent(app(), MapPerDeviceActivity.class).putExtra("data", gson.toJson(device));
        return Robolectric.buildActivity(MapPerDeviceActivity.class, intent).setup().get();
    }

    /** Types a period into the open period dialog and confirms it. */
    static void pickPeriod(MapPerDeviceActivity screen, String from, String to) {
        // Idling runs the pending fragment transaction that shows the period dialog; without it
        // findFragmentByTag can still return null here.
        shadowOf(Looper.getMainLooper()).idle();
        DateRangeFragment dialog = (DateRangeFragment) screen.getSupportFragmentManager().findFragmentByTag("DateRangeFragment");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.dateFrom)).setText(from);
        ((EditText) view.findViewById(R.id.dateTo)).setText(to);
        // Dates are typed as day-month-year with time, as in "16-12-2026 07:00:00", and the OK
        // button hands them to the screen.
        view.findViewById(R.id.dateRangeOk).performClick();
    }

    @Test
    public void liveMapFollowsTheDevicesLastPosition() throws Exception {
        MapPerDeviceActivity screen = open(2);
        GoogleMap map = MapsTest.mapOf(screen);
        TextView address = screen.findViewById(R.id.lastPingAddress);
        // Device 2's stored last position is expected to resolve to this address, with exactly one
        // marker on the map for the single device.
        await(() -> "Airport Road East".equals(address.getText().toString()));
        assertEquals(1, map.getMarkers().size());
        assertEquals("Van 2", ((TextView) screen.findViewById(R.id.deviceName)).getText().toString());
    }

    @Test
    public void playbackDrawsTheStoredRouteAndRefusesMoreThanTenDays() throws Exception {
        MapPerDeviceActivity screen = open(1);
        GoogleMap map = MapsTest.mapOf(screen);
        screen.findViewById(R.id.pathButton).performClick();
        // This period spans four hours on one day, well inside the limit, so a route is drawn and
        // the total line starting "Total : " appears.
        pickPeriod(screen, "16-12-2026 07:00:00", "16-12-2026 11:00:00");
        TextView total = screen.findViewById(R.id.totalDistance);
        await(() -> total.getText().toString().startsWith("Total : "));
        assertFalse(map.getPolylines().isEmpty());
        assertEquals(View.VISIBLE, total.getVisibility());

        screen.findViewById(R.id.pathButton).performClick();
        // From the 1st to the 16th is fifteen days, more than ten, so the request is refused with
        // a toast instead of drawing; idling lets that toast be posted.
        pickPeriod(screen, "01-12-2026 00:00:00", "16-12-2026 00:00:00");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Can't fetch data more than 10 days", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commandAndParkingModeFromTheMapReachTheServer() throws Exception {
        MapPerDeviceActivity screen = open(1);
        MapsTest.mapOf(screen);
        // The count taken before the tap must grow by exactly one, and the record at the old
        // count's index is the new one, sent for device 1.
        int sent = server.store().list("sentCommands").size();
        screen.findViewById(R.id.fetchCommandsButton).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("CommandsFragment") != null
                && screen.getSupportFragmentManager().findFragmentByTag("CommandsFragment").getView() != null);
        RecyclerView commands = screen.getSupportFragmentManager().findFragmentByTag("CommandsFragment").getView()
                .findViewById(R.id.commandRecyclerView);
        // The RecyclerView has no view holders until it is measured and laid out, so it is given
        // an exact 480 by 800 size to bind at least row 0.
        commands.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        commands.layout(0, 0, 480, 800);
        commands.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> server.store().list("sentCommands").size() == sent + 1);
        assertEquals(1, server.store().list("sentCommands").get(sent).get("deviceId").getAsLong());

        screen.findViewById(R.id.parkingButton).performClick();
        // The parking button opens a confirm alert, and only its confirm button makes the change;
        // the test then waits until device 1's stored attributes show parkingMode true.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(() -> server.store().find("devices", 1).getAsJsonObject("attributes").get("parkingMode").getAsBoolean());
    }
}
