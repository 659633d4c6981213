/*
 * Robolectric test of the notifications screen covering the list, creating, updating and deleting.
 * The screen opens as admin and is driven through its add dialog, a row's edit dialog and a
 * long-press delete. After each step the test polls the store's "notifications" collection through
 * notification(type) until it reflects the change. Rows are found by their shown text with
 * GroupsTest.find on a list that has been measured and laid out again.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notifications list, add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends StandInTest {

    static JsonObject notification(String type) {
        // Holds the store's monitor while scanning, so the loop cannot interleave with other code
        // that synchronizes on the same store; it returns the first record of that type, or null.
        synchronized (server.store()) {
            for (JsonObject n : server.store().list("notifications")) {
                if (type.equals(n.get("type").getAsString())) {
                    return n;
                }
            }
        }
        return null;
    }

    /**
     * Measures and lays out afresh on each call, so rows added or changed since the last call have
     * view holders to search.
     */
    static RecyclerView shownList(NotificationCollectionActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsAddsEditsAndDeletesNotifications() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        NotificationCollectionActivity screen = Robolectric.buildActivity(NotificationCollectionActivity.class).setup().get();
        // Waits for at least two stored rules to be loaded before looking for the calendar name in
        // the rows.
        await(() -> screen.adapter != null && screen.adapter.getItemCount() >= 2);
        // the overspeed rule shows its calendar's name
        TextView calendar = GroupsTest.find(shownList(screen), "Working hours");
        assertTrue(calendar != null);

        screen.findViewById(R.id.buttonAdd).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.typeSpinner) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Create Notification", ((TextView) dialog.findViewById(R.id.dialogHeader)).getText().toString());
        // The type spinner is left as it stands, so the created record is expected to have type
        // deviceOnline, with web as its only notificator.
        dialog.findViewById(R.id.chkWeb).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        await(() -> notification("deviceOnline") != null);
        assertEquals("web", notification("deviceOnline").get("notificators").getAsString());

        await(() -> GroupsTest.find(shownList(screen), "Device Online") != null);
        ((android.view.View) GroupsTest.find(shownList(screen), "Device Online").getParent()).performClick();
        // Tapping the row shows the same dialog in update mode; ticking always and saving must set
        // the stored record's always to true.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update Notification", ((TextView) edit.findViewById(R.id.dialogHeader)).getText().toString());
        edit.findViewById(R.id.chkAlways).performClick();
        edit.findViewById(R.id.btnSave).performClick();
        await(() -> notification("deviceOnline").get("always").getAsBoolean());

        ((android.view.View) GroupsTest.find(shownList(screen), "Device Online").getParent()).performLongClick();
        // A long press asks for confirmation, and only confirming removes the record from the
        // store.
        GroupsTest.sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
        await(() -> notification("deviceOnline") == null);
    }
}
