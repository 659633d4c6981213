/*
 * Tests of the group tree screen, a group's own screen, the group picker and the attribute editor,
 * run as admin against the server store. The tree is searched by visible text: find walks the view
 * hierarchy depth first, and row takes the matching label's parent, whose buttons hold the add,
 * edit and menu actions. Dialogs are reached as the latest shown and fragments by tag, and
 * outcomes are checked in the store's groups and permissions. The last test changes device 1's
 * group and writes the old value back in a finally block.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import cn.pedant.SweetAlert.SweetAlertDialog;

/** The group tree, a group's own screen, the group picker and the attribute editor. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends StandInTest {

    /**
     * Logs in as admin, opens the tree and waits for the "Delivery vans" row, which shows that the
     * group list has loaded and been drawn.
     */
    static GroupCollectionActivity groupTree() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        GroupCollectionActivity tree = Robolectric.buildActivity(GroupCollectionActivity.class).setup().get();
        await(() -> row(tree, "Delivery vans") != null);
        return tree;
    }

    /** The tree row that shows the group's name. */
    static View row(Activity screen, String name) {
        // The label's parent serves as the row because the tests find the row's buttons under it;
        // the result is null when no view under the container shows that text.
        TextView text = find(screen.findViewById(R.id.container), name);
        return text == null ? null : (View) text.getParent();
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly. Subclasses
     * such as CheckBox and Button match too, which is how the geofence test gets a checkbox by its
     * label.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first stored group with that name, or null; the store's lock is held only during
     * the scan.
     */
    static JsonObject group(String name) {
        synchronized (server.store()) {
            for (JsonObject g : server.store().list("groups")) {
                if (name.equals(g.get("name").getAsString())) {
                    return g;
                }
            }
        }
        return null;
    }

    /**
     * True if some permission entry has both keys with the given ids. For example,
     * linked("groupId", 2, "geofenceId", 1) looks for a group-geofence link; entries missing
     * either key never match.
     */
    static boolean linked(String ownerKey, long ownerId, String key, long id) {
        synchronized (server.store()) {
            for (JsonObject l : server.store().list("permissions")) {
                if (l.has(ownerKey) && l.get(ownerKey).getAsLong() == ownerId && l.has(key) && l.get(key).getAsLong() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the name into the one-field dialog on top and submits it. */
    static void submitName(String name) {
        // Relies on the name dialog being the latest one shown, so it must be called right after
        // the action that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtInput)).setText(name);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Opens the group's menu and picks the entry with the given title. */
    static void pickMenu(GroupCollectionActivity tree, String group, int titleId) {
        // Opens the group's power menu, matches entries against the string resource's text and
        // clicks the real item view built by the adapter. An absent title throws AssertionError.
        row(tree, group).findViewById(R.id.btnGroupMenu).performClick();
        ListView list = tree.powerMenu.getMenuListView();
        String title = tree.getString(titleId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((com.skydoves.powermenu.PowerMenuItem) list.getAdapter().getItem(i)).title))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Same lookup as DevicesTest.sweet: the first showing SweetAlertDialog with that exact title,
     * or null.
     */
    static SweetAlertDialog sweet(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing() && title.equals(((SweetAlertDialog) dialog).getTitleText())) {
                return (SweetAlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Waits until the fragment with that tag exists and has created its view, then lays out its
     * RecyclerView at 1000 by 2000 pixels so the rows exist as child views.
     */
    static RecyclerView list(Activity screen, String tag) {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        RecyclerView list = fragments.findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * A top-level group and a sub group are added, one from the menu and one from the row's add
     * button, and the sub group's groupId is the parent's id. A rename replaces the old name in
     * the store. Deleting the parent through its menu and the confirm dialog removes it from both
     * the store and the tree.
     */
    @Test
    public void addsSubGroupRenamesAndDeletesGroups() throws Exception {
        GroupCollectionActivity tree = groupTree();
        shadowOf(tree).clickMenuItem(R.id.action_add);
        submitName("Trucks");
        await(() -> group("Trucks") != null && row(tree, "Trucks") != null);
        long trucks = group("Trucks").get("id").getAsLong();

        row(tree, "Trucks").findViewById(R.id.btnGroupAdd).performClick();
        assertEquals("Create Sub Group", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogHeader)).getText().toString());
        submitName("Trucks North");
        await(() -> row(tree, "Trucks North") != null);
        assertEquals(trucks, group("Trucks North").get("groupId").getAsLong());

        row(tree, "Trucks North").findViewById(R.id.btnGroupEdit).performClick();
        submitName("Trucks South");
        await(() -> row(tree, "Trucks South") != null);
        assertNull(group("Trucks North"));

        pickMenu(tree, "Trucks", R.string.sharedDelete);
        sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
        await(() -> group("Trucks") == null && row(tree, "Trucks") == null);
        // the sub group stays, now at the top
        assertEquals(0, group("Trucks South").get("groupId").getAsLong());
    }

    /**
     * Checking Depot in the Cars group's geofence selection stores a group-geofence link, and
     * unchecking it removes the link. The list must show both geofences before the box is read.
     */
    @Test
    public void linksAndUnlinksGeofencesOfGroup() throws Exception {
        GroupCollectionActivity tree = groupTree();
        pickMenu(tree, "Cars", R.string.sharedGeofences);
        RecyclerView list = list(tree, "selection");
        await(() -> list.getAdapter().getItemCount() == 2);
        CheckBox depot = (CheckBox) find(list, "Depot");
        assertFalse(depot.isChecked());

        depot.performClick();
        await(() -> linked("groupId", 2, "geofenceId", 1));
        ((CheckBox) find(list, "Depot")).performClick();
        await(() -> !linked("groupId", 2, "geofenceId", 1));
    }

    /**
     * A group added to the tree but never saved has no server id, so its menu button only toasts
     * and the power menu is never created.
     */
    @Test
    public void unsavedGroupCannotBeLinked() throws Exception {
        GroupCollectionActivity tree = groupTree();
        Group unsaved = new Group();
        unsaved.setName("Draft");
        tree.addGroup(unsaved);
        row(tree, "Draft").findViewById(R.id.btnGroupMenu).performClick();
        assertEquals("Can't attach permissions without creating Group", ShadowToast.getTextOfLatestToast());
        assertNull(tree.powerMenu);
    }

    /**
     * The "New" entry of the attributes fragment opens a dialog for Speed Limit. Saving without a
     * value toasts and keeps the dialog open, and a value of 80 is stored as speedLimit. A long
     * press on the attribute's row followed by a confirm removes it again.
     */
    @Test
    public void editsGroupAttributes() throws Exception {
        GroupCollectionActivity tree = groupTree();
        pickMenu(tree, "Delivery vans", R.string.sharedAttributes);
        RecyclerView attributes = list(tree, "attributes");
        find(attributes, "New").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Speed Limit", ((TextView) dialog.findViewById(R.id.txtValueLabel)).getText().toString());

        // no value: refused, the dialog stays
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Value not selected!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.txtValue)).setText("80");
        dialog.findViewById(R.id.btnSave).performClick();
        await(() -> group("Delivery vans").getAsJsonObject("attributes").has("speedLimit"));
        assertEquals(80, group("Delivery vans").getAsJsonObject("attributes").get("speedLimit").getAsInt());

        // The attributes list is fetched and laid out again after the save, so its rows include
        // the new attribute.
        RecyclerView shown = list(tree, "attributes");
        ((View) find(shown, "Speed Limit").getParent()).performLongClick();
        sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
        await(() -> !group("Delivery vans").getAsJsonObject("attributes").has("speedLimit"));
    }

    /**
     * After the failed load and its Error dialog, adding a group still works and the tree shows
     * it; tapping the group opens GroupActivity. An empty name sets an error and sends no request,
     * while a new name finishes the screen and is stored.
     */
    @Test
    public void groupScreenRenamesGroupAndRefusesEmptyName() throws Exception {
        // a group is added to a tree whose list failed to load
        LoginTest.loginAs("admin", "admin123");
        app().getAppComponent().serverUrl().rebind("http://dev1.tracker.test:1/");
        GroupCollectionActivity tree = Robolectric.buildActivity(GroupCollectionActivity.class).setup().get();
        await(() -> sweet("Error") != null);
        pointAppAtStandIn();
        shadowOf(tree).clickMenuItem(R.id.action_add);
        submitName("Buses");
        await(() -> row(tree, "Buses") != null);
        find(tree.findViewById(R.id.container), "Buses").performClick();
        Intent intent = shadowOf(tree).getNextStartedActivity();
        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.txtGroupName);
        assertEquals("Buses", name.getText().toString());

        int before = server.store().requests().size();
        name.setText("");
        screen.findViewById(R.id.btnUpdate).performClick();
        assertNotNull(name.getError());
        assertEquals(before, server.store().requests().size());

        name.setText("Coaches");
        screen.findViewById(R.id.btnUpdate).performClick();
        await(screen::isFinishing);
        assertNotNull(group("Coaches"));
    }

    /**
     * The device form starts GroupSelectActivity for a result. The test builds the picker from
     * that request, taps "Cars", and hands the picker's result code and intent back to the form,
     * which then shows the chosen name. Saving must store the Cars group's id as device 1's
     * groupId.
     */
    @Test
    public void deviceFormPicksTheDevicesGroup() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        DeviceActivity form = DevicesTest.open(DeviceActivity.class, DevicesTest.device(1));
        form.findViewById(R.id.btnGroup).performClick();
        awaitStart(form, GroupSelectActivity.class);
        // The request intent is taken from the form, so the picker is built as the form asked for
        // it and its result can be delivered against that same request.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        GroupSelectActivity picker = Robolectric.buildActivity(GroupSelectActivity.class, request).setup().get();
        find(picker.findViewById(R.id.container), "Cars").performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Cars", ((TextView) form.findViewById(R.id.btnGroup)).getText().toString());

        long before = DevicesTest.device(1).getGroupId();
        long cars = group("Cars").get("id").getAsLong();
        form.findViewById(R.id.btnSave).performClick();
        try {
            await(() -> server.store().find("devices", 1).get("groupId").getAsLong() == cars);
        } finally {
            // The original groupId is written back under the store's lock whether or not the wait
            // succeeded, so later tests see device 1 in its seeded group.
            synchronized (server.store()) {
                server.store().find("devices", 1).addProperty("groupId", before);
            }
        }
    }
}
