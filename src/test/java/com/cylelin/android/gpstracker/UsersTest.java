/*
 * Drives the user-editing screen end to end under Robolectric. Each test logs in as a seeded
 * operator and reaches UserActivity, either from the dashboard's create menu or from a found
 * user's details screen. It then clicks buttons, menu items and dialog views, and polls the shared
 * server store until the expected record, permission link, request or mail appears. The static
 * helpers at the top are the shared steps that the tests chain together: typing, following the
 * next started screen, saving, reading the store under its lock, and finding dialogs and list
 * rows. They are package-visible so other tests can reuse them.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStore;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The user screen (create, edit, links, attributes, token, points, expiry, report, manager). */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends StandInTest {

    /**
     * setText goes through the field's own input filters, so text the screen's field refuses is
     * changed here as it would be when typed; createsUserWithFormChecks relies on this when
     * "cu!st" comes out empty.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen the given screen started next (it must be of that type), built and shown. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Peeks instead of taking, so the started intent stays queued while it is checked.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The intent must name exactly the requested class; any other screen fails here before
        // anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return next(from, type);
    }

    /** The dashboard, reached by logging in from the app's start (a stored session is dropped first). */
    static DashboardActivity dashboard(String operator, String password) throws Exception {
        // Clearing the saved user makes the login path run with the given operator instead of
        // resuming a session left by an earlier test.
        SessionStore.saveUser(null);
        return DashboardTest.dashboardAs(operator, password);
    }

    /** The user screen for a user the operator finds through the user search and the user's details. */
    static UserActivity editor(String operator, String password, String name) throws Exception {
        UserShowActivity details = UserScreensTest.details(operator, password, name);
        // The Edit button on the details screen is what starts UserActivity for that user; opened
        // then checks that it did.
        details.findViewById(R.id.btnEdit).performClick();
        return opened(details, UserActivity.class);
    }

    /** A new user typed into the user screen that the dashboard opens, not yet saved. */
    static UserActivity newUser(String operator, String password, String username, String name) throws Exception {
        DashboardActivity dashboard = dashboard(operator, password);
        shadowOf(dashboard).clickMenuItem(R.id.action_create_user);
        UserActivity screen = opened(dashboard, UserActivity.class);
        // Name and username are whatever the caller passes, so a test can start from an empty name
        // or username; the other fields get values that pass the form checks.
        type(screen, R.id.txtName, name);
        type(screen, R.id.txtUserName, username);
        // Seven characters, which clears the minimum length of 6 that createsUserWithFormChecks
        // shows is enforced.
        type(screen, R.id.txtPassword, "secret1");
        type(screen, R.id.txtUserLimit, "0");
        type(screen, R.id.txtDeviceLimit, "1");
        return screen;
    }

    /** Saves the new user and waits for the server's copy. */
    static UserActivity save(UserActivity screen, String username) {
        screen.findViewById(R.id.btnUpdate).performClick();
        // Waits for both conditions because the record can reach the store before the screen has
        // taken the server's reply; while editedUser's id is still 0, later menu actions would
        // still treat the user as unsaved.
        await(() -> stored(username) != null && screen.editedUser.getId() != 0);
        return screen;
    }

    /**
     * Gives null until the store holds a user with that username; save and the tests poll on that
     * null.
     */
    static JsonObject stored(String username) {
        synchronized (server.store()) {
            return server.store().userByName(username);
        }
    }

    static List<JsonObject> requests(String method, String path) {
        synchronized (server.store()) {
            // Copies the request log while holding the lock and keeps only exact method and path
            // matches, in the log's order, so get(0) is the first such request; for example
            // ("GET", "reports/usersAndDevicesBasic") picks out the report downloads.
            return new ArrayList<>(server.store().requests()).stream()
                    .filter(r -> method.equals(r.get("method").getAsString()) && path.equals(r.get("path").getAsString()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Tells whether any permission record pairs the two ids, for example {userId:3, deviceId:3}; a
     * record lacking either key is skipped, and false on no match lets tests wait for a link to go
     * with !linked.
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

    /**
     * Returns the first showing SweetAlertDialog whose title starts with the prefix, or null if
     * there is none; the awaits poll on that null.
     */
    static SweetAlertDialog sweet(String titleStart) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()
                    && String.valueOf(((SweetAlertDialog) dialog).getTitleText()).startsWith(titleStart)) {
                return (SweetAlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view, in child order, whose text equals the given text
     * exactly; since CheckBox is a TextView, a row's labelled check box is found this way, which
     * the device test casts back to CheckBox.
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

    /** The list of the dialog fragment shown under the tag, laid out. */
    static RecyclerView list(Activity screen, String tag) {
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The fragment and its view are created after the menu click returns, so the lookup waits
        // until both exist.
        await(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        RecyclerView list = fragments.findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        // measure(0, 0) means an unspecified size; the fixed 1000 by 2000 layout then makes the
        // RecyclerView create row views, which find needs to walk and which the adapter alone does
        // not provide.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void createsUserWithFormChecks() throws Exception {
        // Starts from an empty name and username so that the first save below fails the
        // required-field checks.
        UserActivity screen = newUser("manager", "manager123", "", "");
        type(screen, R.id.txtPassword, "");
        type(screen, R.id.txtUserName, "cu!st");
        // The whole text is dropped rather than just the '!', leaving the field empty.
        assertEquals("", ((EditText) screen.findViewById(R.id.txtUserName)).getText().toString());
        type(screen, R.id.txtUserName, "cu");
        type(screen, R.id.txtDeviceLimit, "2");
        // An empty name and the two-letter username "cu" must both be marked with errors on save.
        screen.findViewById(R.id.btnUpdate).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.txtName)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.txtUserName)).getError());

        type(screen, R.id.txtName, "New Customer");
        type(screen, R.id.txtUserName, "customer1");
        screen.findViewById(R.id.btnUpdate).performClick();
        // With the name and username valid, an empty password is the next check to fail.
        assertEquals("Please also provide password.", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txtPassword, "abc");
        screen.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Password length should be at least 6.", ShadowToast.getTextOfLatestToast());
        // Linking devices needs a saved user, so before the save the menu only shows a toast.
        shadowOf(screen).clickMenuItem(R.id.action_devices);
        assertEquals("Can't attach Devices without creating User", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.txtPassword, "secret1");
        screen.findViewById(R.id.btnUpdate).performClick();
        await(() -> stored("customer1") != null && screen.editedUser.getId() != 0);
        JsonObject saved = stored("customer1");
        assertEquals("New Customer", saved.get("name").getAsString());
        // prepaid and deviceReadonly come out true although the form never set them, so these
        // checks pin the values the screen saves for a new user.
        assertTrue(saved.get("prepaid").getAsBoolean());
        assertTrue(saved.get("deviceReadonly").getAsBoolean());
        assertEquals(2, saved.get("deviceLimit").getAsInt());
        // The new user must be linked as managed by user 2, which this test takes to be the
        // logged-in manager in the seeded data.
        assertTrue(linked("userId", 2, "managedUserId", saved.get("id").getAsLong()));
    }

    @Test
    public void editsUser() throws Exception {
        UserActivity screen = editor("admin", "admin123", "Plain User");
        assertEquals("Plain User", ((EditText) screen.findViewById(R.id.txtName)).getText().toString());
        type(screen, R.id.txtName, "Plain User Renamed");
        // An empty password on an edit must leave the stored password as it was, which the next
        // check confirms.
        type(screen, R.id.txtPassword, "");
        screen.findViewById(R.id.btnUpdate).performClick();
        await(() -> "Plain User Renamed".equals(stored("user").get("name").getAsString()));
        assertEquals("user123", stored("user").get("password").getAsString());
        // Renames the user back so that later lookups by "Plain User" still find it.
        type(screen, R.id.txtName, "Plain User");
        screen.findViewById(R.id.btnUpdate).performClick();
        await(() -> "Plain User".equals(stored("user").get("name").getAsString()));
    }

    @Test
    public void linksAndUnlinksDevicesAndGeofences() throws Exception {
        UserActivity screen = editor("manager", "manager123", "Plain User");
        shadowOf(screen).clickMenuItem(R.id.action_devices);
        RecyclerView devices = list(screen, "selection");
        // Waits for all four seeded devices and for the row views; Van 1 starts out linked to user
        // 3 and Car 3 does not.
        await(() -> devices.getAdapter().getItemCount() == 4 && find(devices, "Car 3") != null);
        assertTrue(((CheckBox) find(devices, "Van 1")).isChecked());
        assertFalse(((CheckBox) find(devices, "Car 3")).isChecked());
        // Each tap flips the link on the server, so the second tap undoes the first and the seeded
        // links stay as they were.
        find(devices, "Car 3").performClick();
        await(() -> linked("userId", 3, "deviceId", 3));
        find(devices, "Car 3").performClick();
        await(() -> !linked("userId", 3, "deviceId", 3));
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("selection")).dismiss();
        // Both lists use the same "selection" tag, so the device dialog must be gone before list()
        // looks up the geofence one.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("selection") == null);

        shadowOf(screen).clickMenuItem(R.id.action_geofences);
        RecyclerView geofences = list(screen, "selection");
        await(() -> find(geofences, "Depot") != null);
        find(geofences, "Depot").performClick();
        await(() -> linked("userId", 3, "geofenceId", 1));
        find(geofences, "Depot").performClick();
        await(() -> !linked("userId", 3, "geofenceId", 1));
    }

    @Test
    public void screenAnswersAgainAfterStopAndRestart() throws Exception {
        UserShowActivity details = UserScreensTest.details("manager", "manager123", "Plain User");
        details.findViewById(R.id.btnEdit).performClick();
        // Takes the intent off the queue and builds the screen itself, so the whole lifecycle can
        // be driven below.
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        // A full stop and restart cycle, after which the devices list must still load from the
        // server.
        controller.pause().stop().restart().start().resume();
        shadowOf(controller.get()).clickMenuItem(R.id.action_devices);
        RecyclerView devices = list(controller.get(), "selection");
        await(() -> find(devices, "Van 1") != null);
    }

    @Test
    public void setsUserAttribute() throws Exception {
        UserActivity screen = editor("manager", "manager123", "Plain User");
        shadowOf(screen).clickMenuItem(R.id.action_attributes);
        RecyclerView attributes = list(screen, "attributes");
        find(attributes, "New").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Speed Unit", ((TextView) dialog.findViewById(R.id.txtValueLabel)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtValue)).setText("kn");
        // The attribute dialog only stages the value on the screen; the update click below is what
        // sends it to the server.
        dialog.findViewById(R.id.btnSave).performClick();
        screen.findViewById(R.id.btnUpdate).performClick();
        await(() -> stored("user").getAsJsonObject("attributes").has("speedUnit"));
        assertEquals("kn", stored("user").getAsJsonObject("attributes").get("speedUnit").getAsString());
    }

    @Test
    public void generatesAndCopiesPublicToken() throws Exception {
        UserActivity screen = editor("admin", "admin123", "Plain User");
        shadowOf(screen).clickMenuItem(R.id.action_generate_public_token);
        await(() -> sweet("Token: ") != null);
        // The token is the title text after the "Token: " prefix.
        String token = sweet("Token: ").getTitleText().substring("Token: ".length());
        sweet("Token: ").findViewById(R.id.confirm_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming copies the server's device-info URL with that token as accessToken, and
        // exactly one stored public key must carry it.
        assertEquals(AppConstants.SERVER_URL + "middleMan/getDeviceInfo?accessToken=" + token,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, server.store().list("publicApiKeys").stream().filter(k -> token.equals(k.get("token").getAsString())).count());
    }

    @Test
    public void addsPointsToPrepaidUserOnly() throws Exception {
        UserActivity postpaid = newUser("admin", "admin123", "postpaid1", "Postpaid User");
        shadowOf(postpaid).clickMenuItem(R.id.action_manager_points);
        // Points need a saved user, so the menu only shows a toast before the save.
        assertEquals("Can't attach Points without creating User", ShadowToast.getTextOfLatestToast());
        // The toggle is clicked once before saving, and after the save the points menu refuses
        // this user as not prepaid.
        postpaid.findViewById(R.id.prepaidToggle).performClick();
        save(postpaid, "postpaid1");
        shadowOf(postpaid).clickMenuItem(R.id.action_manager_points);
        assertEquals("User is not a Prepaid User", ShadowToast.getTextOfLatestToast());

        UserActivity screen = editor("admin", "admin123", "Plain User");
        // The current points are read first, so the top-up below can be checked as a difference.
        int before = stored("user").get("userRevivalPoints").getAsInt();
        shadowOf(screen).clickMenuItem(R.id.action_manager_points);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSave).performClick();
        // Saving the dialog untouched changes nothing and only shows a toast.
        assertEquals("There is no change into the User's points", ShadowToast.getTextOfLatestToast());

        shadowOf(screen).clickMenuItem(R.id.action_manager_points);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtUserRevivalPoints)).setText("3");
        ((EditText) dialog.findViewById(R.id.txtRemarks)).setText("top up");
        // Three points with a remark must raise the stored total by exactly 3.
        dialog.findViewById(R.id.btnSave).performClick();
        await(() -> stored("user").get("userRevivalPoints").getAsInt() == before + 3);
    }

    @Test
    public void extendsAndUpdatesExpiry() throws Exception {
        UserActivity screen = editor("manager", "manager123", "Plain User");
        String before = stored("user").get("expirationTime").getAsString();
        shadowOf(screen).clickMenuItem(R.id.action_extend_expiration);
        ShadowDialog.getLatestDialog().findViewById(R.id.extendValidity).performClick();
        sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
        // Waits for any change first, then requires the new expiry to be more than 360 days ahead.
        await(() -> !before.equals(stored("user").get("expirationTime").getAsString()));
        assertTrue(new DateTime(stored("user").get("expirationTime").getAsString()).isAfter(DateTime.now().plusDays(360)));

        UserActivity admin = editor("admin", "admin123", "Plain User");
        shadowOf(admin).clickMenuItem(R.id.action_extend_expiration);
        // The same user edited as admin gets the not-prepaid toast from the extend menu.
        assertEquals("User is not a Prepaid User", ShadowToast.getTextOfLatestToast());
        shadowOf(admin).clickMenuItem(R.id.action_update_expiration);
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_YEAR, 45);
        ((io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText) dialog.findViewById(R.id.txtExpirationTime)).setDate(day);
        // A date 45 days ahead is picked; the server must store the start of that day in the
        // default time zone, and the comparison uses milliseconds so the text format of the stored
        // value does not matter.
        dialog.findViewById(R.id.updateValidity).performClick();
        sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
        DateTime expected = new DateTime(day.getTimeInMillis()).withTimeAtStartOfDay();
        await(() -> new DateTime(stored("user").get("expirationTime").getAsString()).getMillis() == expected.getMillis());
    }

    @Test
    public void downloadsAndMailsUserDeviceReport() throws Exception {
        UserActivity screen = editor("manager", "manager123", "Plain User");
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Hands the grant for request code 100 straight to the screen, as if the permission prompt
        // had been accepted.
        screen.onRequestPermissionsResult(100, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(screen).clickMenuItem(R.id.action_generate_user_device_report);
        await(() -> sweet("Downloading Complete") != null);
        JsonObject download = requests("GET", "reports/usersAndDevicesBasic").get(0);
        // The first report download must ask for user 3, the user being edited.
        assertEquals("3", download.getAsJsonObject("query").getAsJsonArray("userId").get(0).getAsString());

        shadowOf(screen).clickMenuItem(R.id.action_mail_user_device_report);
        SweetAlertDialog confirm = sweet("Confirm Email Id?");
        assertTrue(confirm.getContentText().contains("manager@example.com"));
        // The mail count is taken before confirming, so get(mails) below is the mail this confirm
        // added.
        int mails = server.store().list("mails").size();
        confirm.findViewById(R.id.confirm_button).performClick();
        await(() -> server.store().list("mails").size() > mails);
        JsonObject mail = server.store().list("mails").get(mails);
        assertEquals("manager@example.com", mail.get("email").getAsString());
        assertEquals("3", mail.getAsJsonObject("query").getAsJsonArray("userId").get(0).getAsString());
    }

    @Test
    public void showsManagerOfUser() throws Exception {
        UserActivity screen = editor("admin", "admin123", "Plain User");
        shadowOf(screen).clickMenuItem(R.id.action_user_manager);
        await(() -> sweet("View?") != null);
        // The dialog's text ends with the username of the user's manager.
        assertTrue(sweet("View?").getContentText().endsWith("manager"));
        sweet("View?").findViewById(R.id.confirm_button).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserShowActivity.class.getName(), intent.getComponent().getClassName());
        // Confirming opens the details screen for that manager, with the user's JSON passed in the
        // "data" extra.
        assertTrue(intent.getStringExtra("data").contains("\"username\":\"manager\""));
    }
}
