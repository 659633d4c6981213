/*
 * Robolectric tests that log in as a role, open the device list screens and check the rows,
 * toasts, started screens and request counts the server store recorded. The screens covered are
 * all devices, online search, a dashboard slice and the expiry list. The static helpers here drive
 * widgets the way a user would, and they idle the main looper after each step so posted work has
 * run before the next check. Row, request and device readers come from DevicesTest and take the
 * store's lock. Two tests fill static lists on DashboardActivity before building their screen.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All devices, online search, a dashboard slice's devices, and the expiry list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListsTest extends StandInTest {

    /**
     * Runs the tasks due on the main looper, so posted UI work, dialog shows and fragment
     * transactions have happened before the caller looks at views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class name of the next activity the screen started, or null if there is none.
     * Robolectric removes each intent it returns, so each call checks exactly one start and a
     * second call sees the following one.
     */
    static String next(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Clicks the spinner entry whose toString equals label exactly, passing the index as both
     * position and id, then idles so the selection's effects run. When no entry matches it throws
     * AssertionError instead of returning quietly.
     */
    static void pick(MaterialSpinner spinner, String label) {
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Picks Custom and types the creation-time range, then presses View. */
    static void range(DeviceCollectionActivity screen, String from, String to) {
        // The Custom pick is followed by a lookup of the DateRangeFragment by tag; because pick
        // idles, the fragment transaction has run and the lookup finds it.
        pick(screen.findViewById(R.id.timeMaterialSpinner), "Custom");
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DateRangeFragment");
        ((EditText) dialog.getView().findViewById(R.id.dateFrom)).setText(from);
        ((EditText) dialog.getView().findViewById(R.id.dateTo)).setText(to);
        // Idling after OK lets the dialog deliver its range before View is pressed. View then
        // checks the range and either toasts or loads, as the test's assertions show.
        dialog.getView().findViewById(R.id.dateRangeOk).performClick();
        idle();
        screen.findViewById(R.id.view).performClick();
        idle();
    }

    /**
     * Reaches the query field by position in the library's view tree: the first child is a
     * ViewGroup whose second child is the EditText. The cast fails if that layout differs.
     */
    static void search(MaterialSearchView view, String text) {
        ((EditText) ((ViewGroup) view.getChildAt(0)).getChildAt(1)).setText(text);
    }

    /**
     * Builds a DeviceCumPosition by wrapping the stored device JSON under the key "device" and
     * parsing it with the app's own Gson, so only the device part is filled. For example, a stored
     * record becomes {"device":{...}}. The store's lock is held while reading, as in the
     * DevicesTest readers.
     */
    static DeviceCumPosition position(long deviceId) {
        Gson gson = app().getAppComponent().loader();
        synchronized (server.store()) {
            JsonObject d = server.store().find("devices", deviceId);
            return gson.fromJson("{\"device\":" + d + "}", DeviceCumPosition.class);
        }
    }

    /**
     * Covers the manager's creation-time filter. Each of three refused ranges must toast and send
     * no GET devices. A valid range then loads both vans, and local search, EventBus edits and
     * deletes, and row taps are checked against that list.
     */
    @Test
    public void managerFiltersAllDevicesByCreationTime() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        DeviceCollectionActivity screen = Robolectric.buildActivity(DeviceCollectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The store's request log already holds earlier requests, so the test keeps the count from
        // before any View press and compares against it.
        int loads = DevicesTest.requests("GET", "devices");

        // With no range chosen yet, View only toasts.
        screen.findViewById(R.id.view).performClick();
        assertEquals("Start and end time not selected", ShadowToast.getTextOfLatestToast());
        // The strings are day-month-year, so this From is later than To and is refused.
        range(screen, "10-02-2026 00:00:00", "01-02-2026 00:00:00");
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        // This range is in order but spans more than a month, the next rule View checks.
        range(screen, "01-01-2026 00:00:00", "28-02-2026 00:00:00");
        assertEquals("Dates difference can't be more than 1 month", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts sent a devices request.
        assertEquals(loads, DevicesTest.requests("GET", "devices"));

        // A span of a few days passes every rule, so View loads; the adapter being set is the sign
        // that the response arrived.
        range(screen, "31-01-2026 00:00:00", "02-02-2026 23:00:00");
        await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Van 1", "Van 2"), DevicesTest.rows(list, R.id.txtName));

        // The search narrows the loaded rows with no wait and ignores case: "van 2" keeps only
        // "Van 2".
        search(screen.findViewById(R.id.searchView), "van 2");
        assertEquals(Arrays.asList("Van 2"), DevicesTest.rows(list, R.id.txtName));
        // The single remaining row is now child 0, and tapping it opens DeviceShowActivity for
        // that device.
        list.getChildAt(0).performClick();
        DeviceShowActivity shown = next(screen, DeviceShowActivity.class);
        assertEquals("Van 2", ((TextView) shown.findViewById(R.id.txtName)).getText().toString());
        // Widening the query back to "van" restores both rows, so filtering starts from the full
        // list and not from the last result.
        search(screen.findViewById(R.id.searchView), "van");
        assertEquals(Arrays.asList("Van 1", "Van 2"), DevicesTest.rows(list, R.id.txtName));

        // An EDIT event carrying the renamed device changes its row in place, still at index 0.
        Device van1 = DevicesTest.device(1);
        van1.setName("Van 1 renamed");
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, van1));
        assertEquals("Van 1 renamed", DevicesTest.rows(list, R.id.txtName).get(0));

        // Each tap below starts one screen and next consumes it, so the four checks each see their
        // own start. They are a row tap to details, the users button, the edit button, and the
        // long-press "Action" dialog, whose cancel button opens the API check.
        list.getChildAt(1).performClick();
        assertEquals(DeviceShowActivity.class.getName(), next(screen));
        list.getChildAt(1).findViewById(R.id.btnUsers).performClick();
        assertEquals(UserCollectionActivity.class.getName(), next(screen));
        list.getChildAt(1).findViewById(R.id.btnEdit).performClick();
        assertEquals(DeviceActivity.class.getName(), next(screen));
        list.getChildAt(1).performLongClick();
        DevicesTest.sweet("Action").findViewById(R.id.cancel_button).performClick();
        assertEquals(DeviceCheckAPIActivity.class.getName(), next(screen));

        // The search starts from the list the events left: the new name, and no deleted row.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.DELETE, DevicesTest.device(2)));
        search(screen.findViewById(R.id.searchView), "van");
        assertEquals(Arrays.asList("Van 1 renamed"), DevicesTest.rows(list, R.id.txtName));
        // An empty query also shows only the renamed row, so clearing the search does not bring
        // the deleted device back.
        search(screen.findViewById(R.id.searchView), "");
        assertEquals(Arrays.asList("Van 1 renamed"), DevicesTest.rows(list, R.id.txtName));
    }

    /**
     * A plain user's list fills without any range being chosen, unlike the manager's, which waits
     * for View.
     */
    @Test
    public void plainUserSeesOwnDevicesAtOnce() throws Exception {
        LoginTest.loginAs("user", "user123");
        DeviceCollectionActivity screen = Robolectric.buildActivity(DeviceCollectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Van 1", "Van 2"), DevicesTest.rows(list, R.id.txtName));
    }

    /**
     * Online search: a short query sends nothing, and longer ones PUT android/searchDevice. An
     * empty result toasts and keeps the old rows. A failed request shows an "Error" dialog without
     * stopping later searches.
     */
    @Test
    public void searchesDevicesOnline() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        DeviceSearchActivity screen = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        MaterialSearchView view = screen.findViewById(R.id.searchView);
        int searches = DevicesTest.requests("PUT", "android/searchDevice");

        // A full second of wall time is spent idling, which gives any pending search time to run;
        // the count staying the same shows that a query as short as "Car" sends no request.
        search(view, "Car");
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(searches, DevicesTest.requests("PUT", "android/searchDevice"));

        search(view, "Car 3");
        await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Car 3"), DevicesTest.rows(list, R.id.txtName));

        // With no match, the screen toasts and keeps the previous rows instead of clearing them.
        search(view, "zzzz");
        await(() -> "No result found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Car 3"), DevicesTest.rows(list, R.id.txtName));

        // a failed search is told, and the next query still searches
        app().getAppComponent().serverUrl().rebind("http://dev1.tracker.test:1/");
        // After the rebind this search fails, which the test detects through the "Error" dialog it
        // waits for.
        search(view, "Car 1");
        await(() -> DevicesTest.sweet("Error") != null);
        pointAppAtStandIn();
        // The trailing space makes the text differ from the earlier "Car 3" query. Three new
        // requests reached the store since the baseline: "Car 3", "zzzz" and this one, so "Car 1",
        // sent while the app was rebound, is not among them.
        search(view, "Car 3 ");
        await(() -> DevicesTest.requests("PUT", "android/searchDevice") == searches + 3);

        // Child 0 is the "Car 3" row; tapping it opens details, and its edit button opens the
        // device form.
        list.getChildAt(0).performClick();
        assertEquals(DeviceShowActivity.class.getName(), next(screen));
        list.getChildAt(0).findViewById(R.id.btnEdit).performClick();
        assertEquals(DeviceActivity.class.getName(), next(screen));
    }

    /**
     * The slice screen is given an empty position list and ids 1 and 2 through DashboardActivity's
     * statics, and its title through the "data" extra. It must show two rows, the first starting
     * with "Van 1", and a tap on that row opens the per-device map.
     */
    @Test
    public void listsDevicesOfDashboardSlice() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        DashboardActivity.filteredDevicePositions = new ArrayList<>();
        DashboardActivity.selectedDeviceIds = new ArrayList<>(Arrays.asList(1L, 2L));
        Intent intent = new Intent(app(), DeviceStateWiseCollectionActivity.class).putExtra("data", "Running");
        DeviceStateWiseCollectionActivity screen = Robolectric.buildActivity(DeviceStateWiseCollectionActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals("Running", screen.getSupportActionBar().getTitle().toString());
        assertEquals(2, DevicesTest.rows(list, R.id.txtDeviceName).size());
        assertTrue(DevicesTest.rows(list, R.id.txtDeviceName).get(0).startsWith("Van 1"));
        list.getChildAt(0).performClick();
        assertEquals(MapPerDeviceActivity.class.getName(), next(screen));
    }

    /**
     * The expiry screen gets its ids as a JSON array in "data", and the test fills
     * DashboardActivity.allDevicePositions with devices 1 to 4 first. Ids 3 and 4 come back as
     * "Car 4" then "Car 3", with the first marked expired, and the screen's search narrows them.
     */
    @Test
    public void listsExpiredAndExpiringDevices() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        List<DeviceCumPosition> all = new ArrayList<>();
        for (long id = 1; id <= 4; id++) {
            all.add(position(id));
        }
        DashboardActivity.allDevicePositions = all;
        Intent intent = new Intent(app(), DeviceExpiredOrToExpireActivity.class).putExtra("data", "[3,4]");
        DeviceExpiredOrToExpireActivity screen = Robolectric.buildActivity(DeviceExpiredOrToExpireActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // There is no await here: the rows come from the static list, so they are in place as soon
        // as setup returns.
        assertEquals(Arrays.asList("Car 4", "Car 3"), DevicesTest.rows(list, R.id.txtName));
        assertTrue(DevicesTest.rows(list, R.id.txtExpiration).get(0).startsWith("Expired on "));
        search(screen.findViewById(R.id.searchView), "car 3");
        assertEquals(Arrays.asList("Car 3"), DevicesTest.rows(list, R.id.txtName));
    }
}
