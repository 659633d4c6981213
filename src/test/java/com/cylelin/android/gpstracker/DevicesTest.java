/*
 * Static helpers shared by the device, list and group tests, plus tests of the device screens:
 * create, edit and delete, user lists, command sending, charts and document attributes, fuel
 * calibration and shift ranges. Every store reader holds the store's lock. open hands a screen its
 * object through the "data" extra, serialized with the app's own Gson as the launching screens do.
 * Tests that create devices remove them with forget in a finally block. Request checks compare
 * against a count taken before the action, since the log already holds earlier requests.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Device details, create and edit, users, API check, charts and documents, fuel, shifts. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends StandInTest {

    /**
     * Sets the field's text directly, with no key events; the cast fails if the id is not an
     * EditText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen opened with the object in "data", as the launching screens put it. */
    static <T extends Activity> T open(Class<T> type, Object data) {
        // A null data leaves the extra off, which is how the tests open DeviceActivity as an empty
        // form for a new device. setup runs the activity through create, start and resume before
        // it is returned.
        Intent intent = new Intent(app(), type);
        if (data != null) {
            intent.putExtra("data", app().getAppComponent().loader().toJson(data));
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A stored device as the app reads it. */
    static Device device(long id) {
        // Parses the stored JSON with the app's Gson, so the Device carries the fields the app
        // itself reads; the tests then pass it back through open.
        synchronized (server.store()) {
            return app().getAppComponent().loader().fromJson(server.store().find("devices", id), Device.class);
        }
    }

    /**
     * Scans devices for the first one whose name equals the argument exactly, returning it or
     * null; createDevice waits on this to learn the new device's id.
     */
    static JsonObject storedDevice(String name) {
        synchronized (server.store()) {
            for (JsonObject d : server.store().list("devices")) {
                if (name.equals(d.get("name").getAsString())) {
                    return d;
                }
            }
            return null;
        }
    }

    /**
     * Counts recorded requests whose method and path both match exactly. For example,
     * requests("POST", "devices") counts device creations; callers pass paths with no leading
     * slash.
     */
    static int requests(String method, String path) {
        synchronized (server.store()) {
            int n = 0;
            for (JsonObject r : server.store().requests()) {
                if (method.equals(r.get("method").getAsString()) && path.equals(r.get("path").getAsString())) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Removes a device this test made, with its links, so other tests see the seed. */
    static void forget(long deviceId) {
        // Removes the device and every permission that names its deviceId, so later tests see only
        // the seeded devices; permission entries without a deviceId are kept.
        synchronized (server.store()) {
            server.store().list("devices").removeIf(d -> d.get("id").getAsLong() == deviceId);
            server.store().list("permissions").removeIf(p -> p.has("deviceId") && p.get("deviceId").getAsLong() == deviceId);
        }
    }

    /**
     * Measures the RecyclerView and lays it out at 1000 by 4000 pixels so it creates child views
     * under Robolectric, then reads the text view with textId from each child in display order.
     * Only children that fit in that height are returned. With no adapter the result is empty.
     */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first showing SweetAlertDialog whose title equals the argument, or null. The
     * isShowing check skips dismissed dialogs, so the same title can be found again after an
     * earlier one has closed.
     */
    static SweetAlertDialog sweet(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing() && title.equals(((SweetAlertDialog) dialog).getTitleText())) {
                return (SweetAlertDialog) dialog;
            }
        }
        return null;
    }

    /** Creates a device through the device screen, as the logged-in user. */
    static JsonObject createDevice(String name, String imei) {
        // Fills in the name and IMEI with a fixed model, saves, and waits until the store holds a
        // device of that name and the form is finishing. The returned JSON therefore carries the
        // id the server assigned. Names must be unique in the store, since storedDevice returns
        // the first match.
        DeviceActivity screen = open(DeviceActivity.class, null);
        type(screen, R.id.txtName, name);
        type(screen, R.id.txtUniqueId, imei);
        type(screen, R.id.txtModel, "GT06");
        screen.findViewById(R.id.btnSave).performClick();
        await(() -> storedDevice(name) != null && screen.isFinishing());
        return storedDevice(name);
    }

    /**
     * Collects DeviceEvents from the default EventBus. A test registers it before the action and
     * unregisters it afterwards, and under EventBus's default posting mode the handler runs on the
     * posting thread.
     */
    public static class EventCatcher {
        final List<DeviceEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(DeviceEvent event) {
            events.add(event);
        }
    }

    /**
     * A missing IMEI sets an error on that field and sends no POST. A created device is then
     * reopened, renamed and saved, which must post one EDIT DeviceEvent, update the stored name
     * and finish the form.
     */
    @Test
    public void createsAndEditsDevice() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        DeviceActivity form = open(DeviceActivity.class, null);
        int posts = requests("POST", "devices");
        type(form, R.id.txtName, "Truck 9");
        form.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.txtUniqueId)).getError());
        assertEquals(posts, requests("POST", "devices"));

        JsonObject created = createDevice("Truck 9", "861000000000009");
        long id = created.get("id").getAsLong();
        try {
            assertEquals("Device created successfully!", ShadowToast.getTextOfLatestToast());

            EventCatcher catcher = new EventCatcher();
            EventBus.getDefault().register(catcher);
            DeviceActivity edit = open(DeviceActivity.class, device(id));
            assertEquals("861000000000009", ((EditText) edit.findViewById(R.id.txtUniqueId)).getText().toString());
            type(edit, R.id.txtName, "Truck 9b");
            edit.findViewById(R.id.btnSave).performClick();
            await(() -> !catcher.events.isEmpty());
            EventBus.getDefault().unregister(catcher);
            // Only the first event is checked, because the catcher is unregistered as soon as one
            // arrives.
            assertEquals(OBJECT_OPERATION.EDIT, catcher.events.get(0).getOperation());
            assertEquals("Truck 9b", server.store().find("devices", id).get("name").getAsString());
            assertTrue(edit.isFinishing());
        } finally {
            forget(id);
        }
    }

    /**
     * Creates a device so that deleting it leaves the seed intact. The details screen must show
     * the name, the IMEI and "Model: " with the model createDevice fixed, and the device is then
     * deleted through the confirm dialog. forget still runs if a wait fails.
     */
    @Test
    public void showsAndDeletesDevice() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        long id = createDevice("Old Van", "861000000000010").get("id").getAsLong();
        try {
            DeviceShowActivity show = open(DeviceShowActivity.class, device(id));
            assertEquals("Old Van", ((TextView) show.findViewById(R.id.txtName)).getText().toString());
            assertEquals("861000000000010", ((TextView) show.findViewById(R.id.txtIMEI)).getText().toString());
            assertEquals("Model: GT06", ((TextView) show.findViewById(R.id.txtDeviceModel)).getText().toString());

            show.findViewById(R.id.btnDelete).performClick();
            sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
            await(() -> server.store().find("devices", id) == null);
            await(() -> "Device deleted successfully!".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(show.isFinishing());
        } finally {
            forget(id);
        }
    }

    /**
     * Without data, the manager's user list shows only "Plain User". With device 1 passed, it
     * lists that device's users and must include both the manager and the plain user.
     */
    @Test
    public void listsAllUsersAndDeviceUsers() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        UserCollectionActivity all = open(UserCollectionActivity.class, null);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(List.of("Plain User"), rows(list, R.id.txtName));

        UserCollectionActivity ofDevice = open(UserCollectionActivity.class, device(1));
        RecyclerView users = ofDevice.findViewById(R.id.recyclerView);
        await(() -> users.getAdapter() != null);
        assertTrue(rows(users, R.id.txtName).containsAll(List.of("Fleet Manager", "Plain User")));
    }

    /**
     * The API check screen for device 1 lists one command; tapping it sends exactly one POST
     * commands/send and shows a toast.
     */
    @Test
    public void sendsCommandThroughApiCheck() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        DeviceCheckAPIActivity check = open(DeviceCheckAPIActivity.class, device(1));
        RecyclerView list = check.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(List.of("Stop engine"), rows(list, R.id.text));

        int sent = requests("POST", "commands/send");
        list.getChildAt(0).performClick();
        await(() -> requests("POST", "commands/send") == sent + 1);
        await(() -> "Command sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The chart screen's total line appears after a reports/summary request. The documents screen
     * refuses a save with no key; a key and value pair is then sent as one PUT and shown as "key:
     * value". The attribute is removed from device 1 at the end so other tests see the seed.
     */
    @Test
    public void chartsAndDocumentsOfDevice() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        DeviceChartActivity chart = open(DeviceChartActivity.class, device(1));
        TextView total = chart.findViewById(R.id.txtTotal);
        await(() -> total.getText().length() > 0);
        assertTrue(total.getText().toString().startsWith("Distance in the last 7 days: "));
        assertTrue(requests("GET", "reports/summary") > 0);

        DeviceGenericUpdatesActivity documents = open(DeviceGenericUpdatesActivity.class, device(1));
        int puts = requests("PUT", "android/deviceUpdateAttributesByEndUser");
        documents.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) documents.findViewById(R.id.txtKey)).getError());
        type(documents, R.id.txtKey, "insurance");
        type(documents, R.id.txtValue, "valid to 2027-01-31");
        documents.findViewById(R.id.btnSave).performClick();
        await(() -> requests("PUT", "android/deviceUpdateAttributesByEndUser") == puts + 1);
        RecyclerView list = documents.findViewById(R.id.recyclerView);
        await(() -> rows(list, R.id.text).contains("insurance: valid to 2027-01-31"));
        synchronized (server.store()) {
            server.store().find("devices", 1).getAsJsonObject("attributes").remove("insurance");
        }
    }

    /**
     * With no fuel key, the update sets an error and sends nothing. With key fuel1 and two rows of
     * reading and value, the result dialog's title lists reading:value pairs as floats joined by
     * ";", starting with a 0.0:0.0 pair. For example, 100 and 10 become 100.0:10.0.
     */
    @Test
    public void calculatesFuelAttribute() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        FuelCalculationActivity fuel = Robolectric.buildActivity(FuelCalculationActivity.class).setup().get();
        RecyclerView readings = fuel.findViewById(R.id.recyclerView);
        // The readings list is laid out by hand so that its first two row views exist to be typed
        // into.
        readings.measure(0, 0);
        readings.layout(0, 0, 1000, 2000);
        int calls = requests("PUT", "android/calculateFuelReadings");
        fuel.findViewById(R.id.btnUpdate).performClick();
        assertNotNull(((EditText) fuel.findViewById(R.id.txtFuelKey)).getError());
        assertEquals(calls, requests("PUT", "android/calculateFuelReadings"));

        type(fuel, R.id.txtFuelKey, "fuel1");
        ((EditText) readings.getChildAt(0).findViewById(R.id.txtReading)).setText("100");
        ((EditText) readings.getChildAt(0).findViewById(R.id.txtValue)).setText("10");
        ((EditText) readings.getChildAt(1).findViewById(R.id.txtReading)).setText("200");
        ((EditText) readings.getChildAt(1).findViewById(R.id.txtValue)).setText("20");
        fuel.findViewById(R.id.btnUpdate).performClick();
        await(() -> sweet("Attribute: 0.0:0.0;100.0:10.0;200.0:20.0") != null);
    }

    /**
     * From device 2's users, tapping "Plain User" starts DeviceShiftActivity, and that intent is
     * used to build the screen; its date range dialog is there after idling. Only From is set, to
     * 30 days back in the day-month-year format, and the loaded shifts must list "Van 2".
     */
    @Test
    public void showsDeviceShiftsOfUserFromDeviceUsers() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        UserCollectionActivity users = open(UserCollectionActivity.class, device(2));
        RecyclerView list = users.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        rows(list, R.id.txtName);
        // The row is found by its name's index in the laid-out rows, so the tap reaches the plain
        // user whatever order the server lists users in.
        list.getChildAt(rows(list, R.id.txtName).indexOf("Plain User")).performClick();
        Intent intent = shadowOf(users).getNextStartedActivity();
        assertEquals(DeviceShiftActivity.class.getName(), intent.getComponent().getClassName());
        DeviceShiftActivity shifts = Robolectric.buildActivity(DeviceShiftActivity.class, intent).setup().get();
        assertEquals("User Device Shifts", shifts.getSupportActionBar().getTitle().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.dateFrom)).setText(org.joda.time.DateTime.now().minusDays(30).toString("dd-MM-yyyy HH:mm:ss"));
        range.findViewById(R.id.dateRangeOk).performClick();
        RecyclerView rowsView = shifts.findViewById(R.id.recyclerView);
        await(() -> rowsView.getAdapter() != null);
        assertEquals(List.of("Van 2"), rows(rowsView, R.id.txtTitle));
    }

    /**
     * A From later than To is refused with a toast, and the request log's size is unchanged, so no
     * request was made. Both ends are built from the current time, so the check does not depend on
     * when it runs.
     */
    @Test
    public void reversedShiftPeriodIsRefused() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        open(DeviceShiftActivity.class, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int before = server.store().requests().size();
        Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.dateFrom)).setText(org.joda.time.DateTime.now().toString("dd-MM-yyyy HH:mm:ss"));
        ((EditText) range.findViewById(R.id.dateTo)).setText(org.joda.time.DateTime.now().minusDays(3).toString("dd-MM-yyyy HH:mm:ss"));
        range.findViewById(R.id.dateRangeOk).performClick();
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().requests().size());
    }
}
