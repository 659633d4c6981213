/*
 * Drives the report screen of device 1 under Robolectric against the tracking server that the base
 * class starts, and checks what the screen shows, what report requests reach the server, and which
 * periods it refuses before sending anything. Each test opens the screen through openReports, then
 * presses widgets with pick, period, click and chip, running the main looper after each press.
 * Results are read from RecyclerView rows laid out by rowText, from the latest SweetAlertDialog or
 * toast, and from the server's request log, searched newest-first by lastReport. The server is
 * kept for all tests of this class, so tests compare counts taken before an action instead of
 * absolute totals.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Reports of a device viewed, downloaded and mailed, and the periods the screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends StandInTest {

    /** The seeded trips of "Van 1" (device 1) lie in this period. */
    private static final String FROM = "15-12-2026 00:00:00";
    /**
     * Two days after FROM, so FROM to TO passes the screen's period checks, while TO to FROM is
     * the reversed period that refusesMissingReversedAndTooLongPeriods expects to be refused.
     */
    private static final String TO = "17-12-2026 00:00:00";

    /**
     * The summary is asked for without picking the period again, so the custom period set for the
     * trip report is reused.
     */
    @Test
    public void viewsTripAndSummaryRows() throws Exception {
        ReportActivity screen = openReports("manager", "manager123");
        pick(screen, R.id.reportMaterialSpinner, "Trip Report");
        period(screen, FROM, TO);
        click(screen, R.id.view);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Server answers arrive on another thread, so the looper runs until the adapter is set and
        // holds both seeded trips.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("Van 1", rowText(rows, 0, R.id.reportDevice));
        assertEquals("Depot, Ring Road → Warehouse 7, Station Road", rowText(rows, 0, R.id.reportAddress));

        pick(screen, R.id.reportMaterialSpinner, "Summary (Days)");
        click(screen, R.id.view);
        // A count of 1 and a filled engine-hours text tell the summary row apart from the two trip
        // rows the adapter may still hold.
        await(() -> rows.getAdapter().getItemCount() == 1 && rowText(rows, 0, R.id.reportEngineHours).startsWith("Engine"));
        assertEquals("Fuel: 3.40", rowText(rows, 0, R.id.reportFuel));
        // The log keeps each query value as a JSON array, so the quotes are stripped before
        // comparing; for example ["day"] becomes [day].
        assertEquals("[day]", lastReport("summary").getAsJsonObject("query").get("timeSlot").toString().replace("\"", ""));
    }

    /**
     * Picks Last 7 Days, changes the report type and picks it again, then checks that the period
     * actually sent is still seven days ending now. The request count taken before View lets the
     * await wait for the new request only.
     */
    @Test
    public void periodPickedAfterTypeChangesIsThePeriodSent() throws Exception {
        ReportActivity screen = openReports("manager", "manager123");
        pick(screen, R.id.reportMaterialSpinner, "Summary (Days)");
        pick(screen, R.id.timeMaterialSpinner, "Last 7 Days");
        pick(screen, R.id.reportMaterialSpinner, "Trip Report");
        pick(screen, R.id.timeMaterialSpinner, "Last 7 Days");
        int before = server.store().requests().size();
        click(screen, R.id.view);
        await(() -> server.store().requests().size() > before);
        JsonObject query = lastReport("trips").getAsJsonObject("query");
        // from and to are logged as one-element arrays of strings. Parsed with Joda, their span
        // must be 7 whole days, and to must be less than 5 minutes before now.
        DateTime from = DateTime.parse(query.getAsJsonArray("from").get(0).getAsString());
        DateTime to = DateTime.parse(query.getAsJsonArray("to").get(0).getAsString());
        assertEquals(7, new Duration(from, to).getStandardDays());
        assertTrue(new Duration(to, DateTime.now()).getStandardMinutes() < 5);
    }

    /**
     * Clear All empties the event-type selection and the next chip adds Ignition Off, so the
     * events request must name that one type.
     */
    @Test
    public void eventChipsFilterAndEventRowOpensItsMap() throws Exception {
        ReportActivity screen = openReports("manager", "manager123");
        pick(screen, R.id.reportMaterialSpinner, "Event");
        period(screen, FROM, TO);
        click(screen, R.id.eventFilter);
        chip(screen, R.id.eventsSelectionChipCloud, "Clear All");
        chip(screen, R.id.eventsChipCloud, "Ignition Off");
        click(screen, R.id.view);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("Ignition Off", rowText(rows, 0, R.id.reportEvent));
        assertEquals("[ignitionOff]", lastReport("events").getAsJsonObject("query").get("type").toString().replace("\"", ""));

        // Drains every intent started so far, so the next intent seen is the one caused by the row
        // click.
        lastStarted(screen);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent map = lastStarted(screen);
        assertEquals(MapPerEventActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets the event as JSON in data (the seeded event with id 7) and the
        // device in ex_data.
        assertTrue(map.getStringExtra("data").contains("\"id\":7"));
        assertTrue(map.getStringExtra("ex_data").contains("Van 1"));
    }

    /**
     * The first Download press is made without storage permission, so the screen shows a toast and
     * asks for WRITE_EXTERNAL_STORAGE. The grant is then handed back to
     * onRequestPermissionsResult, as the system would.
     */
    @Test
    public void downloadsExcelWithTheSessionToken() throws Exception {
        ReportActivity screen = openReports("manager", "manager123");
        click(screen, R.id.download);
        assertEquals("File permission not granted", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // With permission granted, a second press gets past the permission step and opens the
        // format dialog.
        period(screen, FROM, TO);
        click(screen, R.id.download);
        // The confirm button of the format dialog asks for Excel, which the .xlsx file below bears
        // out. In the mail test, the cancel button gives PDF.
        dialog("Excel or Pdf?").getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        await(() -> "Downloading Complete".equals(latestDialog().getTitleText()));
        // Looks in the app's storage directory for the saved summary file, named with a summary-
        // prefix and the .xlsx extension. Exactly one must exist.
        File[] files = new File(BaseActivity2.getStoragePath(screen)).listFiles((dir, name) -> name.startsWith("summary-") && name.endsWith(".xlsx"));
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The saved bytes are the server's answer as sent: a header starting deviceId,deviceName
        // and a row for Van 1.
        assertTrue(text, text.startsWith("deviceId,deviceName") && text.contains("Van 1"));
        // The request carries the session user's id, 2, which is the manager logged in above.
        assertEquals(2, lastReport("summary").get("userId").getAsLong());

        // Drains earlier intents so that the view intent fired by the completion dialog is the
        // last one found.
        lastStarted(screen);
        latestDialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Intent open = lastStarted(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString(), open.getData().toString().endsWith(files[0].getName()));
    }

    /**
     * Opens the screen while the manager's email is set, then mails the summary. The mail count
     * taken first makes get(mails) the new entry; for example, with 0 earlier mails the new one is
     * at index 0.
     */
    @Test
    public void mailsReportToTheUsersEmail() throws Exception {
        ReportActivity screen = withEmail("manager@example.com", () -> openReports("manager", "manager123"));
        period(screen, FROM, TO);
        int mails = server.store().list("mails").size();
        click(screen, R.id.email);
        // Cancel on the format dialog chooses PDF, seen below as an application/pdf accept value.
        // A confirmation of the address follows.
        dialog("Excel or Pdf?").getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        dialog("Confirm Email Id?").getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        await(() -> server.store().list("mails").size() == mails + 1);
        JsonObject mail = server.store().list("mails").get(mails);
        assertEquals("summary", mail.get("report").getAsString());
        assertEquals(2, mail.get("userId").getAsLong());
        assertEquals("application/pdf", mail.get("accept").getAsString());
        await(() -> "The report has been sent to your email.".equals(latestDialog().getContentText()));
    }

    /**
     * An address the screen does not take as an email is refused with a dialog after the format
     * choice. The unchanged request count shows that nothing was sent.
     */
    @Test
    public void invalidEmailIsRefused() throws Exception {
        ReportActivity screen = withEmail("manager-at-tracker", () -> openReports("manager", "manager123"));
        period(screen, FROM, TO);
        int before = server.store().requests().size();
        click(screen, R.id.email);
        dialog("Excel or Pdf?").getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals("Your Email Id not valid!", latestDialog().getTitleText());
        assertEquals(before, server.store().requests().size());
    }

    /**
     * Walks through the refusals in turn: no period, a reversed period, a period over one month,
     * and the route report, which can only be downloaded. The request count is compared at the end
     * to show that none of them reached the server.
     */
    @Test
    public void refusesMissingReversedAndTooLongPeriods() throws Exception {
        ReportActivity screen = openReports("manager", "manager123");
        pick(screen, R.id.reportMaterialSpinner, "Stop Report");
        int before = server.store().requests().size();
        click(screen, R.id.view);
        assertEquals("Start and end time not selected", ShadowToast.getTextOfLatestToast());
        period(screen, TO, FROM);
        click(screen, R.id.view);
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        // From 1 November to 17 December is 46 days, beyond the one-month limit.
        period(screen, "01-11-2026 00:00:00", TO);
        click(screen, R.id.view);
        assertEquals("Dates difference can't be more than 1 month", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.reportMaterialSpinner, "Route Report");
        period(screen, FROM, TO);
        click(screen, R.id.view);
        assertEquals("You can only download Route Report", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().requests().size());
    }

    /** Logs in and opens the reports of device 1, as the dashboard's device menu does. */
    private static ReportActivity openReports(String username, String password) throws Exception {
        LoginTest.loginAs(username, password);
        // The screen takes its device from the data extra, as the JSON text of the seeded device 1
        // record.
        Intent intent = new Intent(app(), ReportActivity.class)
                .putExtra("data", server.store().find("devices", 1).toString());
        // setup() runs the activity through create, start and resume, so its views and first
        // requests exist when this returns.
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /** Opens the screen while the manager's stored email is the given one. */
    private static ReportActivity withEmail(String email, java.util.concurrent.Callable<ReportActivity> open) throws Exception {
        // The email is changed only while open runs. It is restored in finally, even if opening
        // throws, so later tests in this class, which share the server, see the seeded address.
        JsonObject manager = server.store().find("users", 2);
        String saved = manager.get("email").getAsString();
        manager.addProperty("email", email);
        try {
            return open.call();
        } finally {
            manager.addProperty("email", saved);
        }
    }

    /** The screen started last (the ones before it, such as the splash and the permission prompt, dropped). */
    private static Intent lastStarted(ReportActivity screen) {
        Intent last = null;
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue.
        // The result is null if nothing was started.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Clicks the list entry whose toString equals the label, so the spinner's own item listener
     * runs as for a tap. An unknown label fails the test instead of doing nothing.
     */
    private static void pick(ReportActivity screen, int spinnerId, String label) {
        ListView list = ((MaterialSpinner) screen.findViewById(spinnerId)).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Picks Custom in the time spinner and types the period into the dialog it opens. */
    private static void period(ReportActivity screen, String from, String to) {
        pick(screen, R.id.timeMaterialSpinner, "Custom");
        // The custom period dialog is found by its fragment tag. The assertion fails if picking
        // Custom did not show it.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DateRangeFragment");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.dateFrom)).setText(from);
        ((EditText) dialog.getView().findViewById(R.id.dateTo)).setText(to);
        // Confirms the typed dates. The idle() that follows lets the screen handle them before the
        // caller presses anything else.
        dialog.getView().findViewById(R.id.dateRangeOk).performClick();
        idle();
    }

    /**
     * Only the direct children of the chip cloud are compared by text, and the first match is
     * clicked.
     */
    private static void chip(ReportActivity screen, int cloudId, String label) {
        ViewGroup cloud = screen.findViewById(cloudId);
        for (int i = 0; i < cloud.getChildCount(); i++) {
            if (label.equals(((TextView) cloud.getChildAt(i)).getText().toString())) {
                cloud.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + label);
    }

    private static void click(ReportActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at a fixed 1080 by 4000 pixel size first. A row outside that area would have no holder,
        // and the lookup would get null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static SweetAlertDialog latestDialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fails the test when the latest dialog has another title, so a button is never pressed on the
     * wrong dialog.
     */
    private static SweetAlertDialog dialog(String title) {
        SweetAlertDialog dialog = latestDialog();
        assertEquals(title, dialog.getTitleText());
        return dialog;
    }

    /** The server's log entry of the latest request for that report. */
    private static JsonObject lastReport(String kind) {
        // Scans from the end of the log, so the newest match wins. For example, kind trips matches
        // a path ending reports/trips.
        List<JsonObject> requests = server.store().requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).get("path").getAsString().endsWith("reports/" + kind)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request for " + kind);
    }

    private static void idle() {
        // Runs every task already queued on the main looper, but does not wait for answers from
        // other threads; await does that.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
