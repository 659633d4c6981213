/*
 * Drives user search, user details, the vendor profile, the user's own profile and the points
 * transaction screens, reaching each from the dashboard as an operator would. The helpers are
 * shared with other tests. details chains the dashboard, the search menu and a search row. search
 * types a query and waits for a row. row lays out the list and scans the visible children by name.
 * pickImage answers the image picker with a temporary file. The server keeps its data between the
 * tests of this class. For that reason the search test renames a user and then restores the name,
 * and the delete test first creates the user it removes.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.utils.SessionStore;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** User search and details, vendor profile, own profile and points transactions. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends StandInTest {

    /** The details screen of a user, as the operator finds it: dashboard, user search, the user's row. */
    static UserShowActivity details(String operator, String password, String name) throws Exception {
        // The first five characters of the name are the query; for example, Leaving User searches
        // for Leavi. The name must therefore have at least five characters, and the row is then
        // matched on the full name.
        DashboardActivity dashboard = UsersTest.dashboard(operator, password);
        shadowOf(dashboard).clickMenuItem(R.id.action_search_users);
        UserSearchActivity search = UsersTest.opened(dashboard, UserSearchActivity.class);
        search(search, name.substring(0, 5), name).performClick();
        return UsersTest.opened(search, UserShowActivity.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A picked picture handed back to the screen, as the image picker returns it. */
    static void pickImage(Activity screen) throws Exception {
        // Takes the request the screen started for a result, which must be a GET_CONTENT picker.
        // It answers with RESULT_OK and the path of a small temporary file with a .png name, the
        // way the image picker returns a file.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(ImagePicker.EXTRA_FILE_PATH, picture.getAbsolutePath()));
    }

    /** Types the query into the search screen's field; the result row showing the name. */
    static View search(UserSearchActivity screen, String query, String name) {
        // The search view nests its text field, so the first EditText inside it is found and typed
        // into.
        first(screen.findViewById(R.id.searchView), EditText.class).setText(query);
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        await(() -> row(list, name) != null);
        return row(list, name);
    }

    static View row(RecyclerView list, String name) {
        if (list.getAdapter() == null) {
            return null;
        }
        // A spec of 0 means unspecified size. Layout at 1000 by 4000 then attaches the rows, and
        // only attached children are scanned, so rows beyond that area are not found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.txtName))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth first, in child order: the view itself counts, the first match wins, and the result is
     * null when nothing in the tree matches.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchesUsersByTypeAndOpensRows() throws Exception {
        DashboardActivity dashboard = UsersTest.dashboard("admin", "admin123");
        shadowOf(dashboard).clickMenuItem(R.id.action_search_users);
        UserSearchActivity screen = UsersTest.opened(dashboard, UserSearchActivity.class);
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        // As admin, the example.com query lists the plain user. The MANAGER chip then narrows the
        // type, and changing the query to example.co forces a new search under that filter.
        search(screen, "example.com", "Plain User");
        UsersTest.find(screen.findViewById(R.id.usersChipCloud), "MANAGER").performClick();
        search(screen, "example.co", "Fleet Manager");
        // The plain user's row must disappear once only managers are listed.
        await(() -> row(list, "Plain User") == null);
        View manager = row(list, "Fleet Manager");
        manager.findViewById(R.id.btnDevices).performClick();
        // The row's devices button starts the device list screen.
        assertEquals(DeviceCollectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        manager.findViewById(R.id.btnEdit).performClick();
        UserActivity editor = UsersTest.opened(screen, UserActivity.class);
        ((EditText) editor.findViewById(R.id.txtName)).setText("Fleet Manager Two");
        editor.findViewById(R.id.btnUpdate).performClick();
        await(() -> row(list, "Fleet Manager Two") != null);

        row(list, "Fleet Manager Two").performClick();
        UserShowActivity details = UsersTest.opened(screen, UserShowActivity.class);
        assertEquals("Fleet Manager Two", text(details, R.id.txtLastName));
        ((EditText) editor.findViewById(R.id.txtName)).setText("Fleet Manager");
        editor.findViewById(R.id.btnUpdate).performClick();
        await(() -> "Fleet Manager".equals(UsersTest.stored("manager").get("name").getAsString()));

        first(screen.findViewById(R.id.searchView), EditText.class).setText("abc");
        // A query that matches no user leaves the adapter with zero rows.
        await(() -> list.getAdapter().getItemCount() == 0);

        // a failed search is told, and the next query still searches
        app().getAppComponent().serverUrl().rebind("http://dev1.tracker.test:1/");
        // Port 1 has no server, so this search fails and an error dialog is shown.
        // pointAppAtStandIn then points the app back at the running server for the next query.
        first(screen.findViewById(R.id.searchView), EditText.class).setText("example.org");
        await(() -> UsersTest.sweet("Error") != null);
        pointAppAtStandIn();
        search(screen, "example.com", "Fleet Manager");
    }

    @Test
    public void showsAndDeletesUser() throws Exception {
        // Creates a user of its own to delete, so the seeded users stay for the other tests.
        UsersTest.save(UsersTest.newUser("admin", "admin123", "leaving1", "Leaving User"), "leaving1");
        UserShowActivity screen = details("admin", "admin123", "Leaving User");
        assertEquals("Leaving User", text(screen, R.id.txtLastName));
        await(() -> "0".equals(text(screen, R.id.textTotalDevices)));
        screen.findViewById(R.id.btnDelete).performClick();
        // Delete asks for confirmation first, and the user is removed only after the confirm
        // button is pressed.
        UsersTest.sweet("Are you sure?").findViewById(R.id.confirm_button).performClick();
        // Done only when the user is gone from the server and the screen is closing.
        await(() -> UsersTest.stored("leaving1") == null && screen.isFinishing());
        assertEquals("User deleted successfully!", ShadowToast.getTextOfLatestToast());

        UserShowActivity plain = details("manager", "manager123", "Plain User");
        await(() -> "2".equals(text(plain, R.id.textTotalDevices)));
        // a prepaid manager may not delete a user whose expiry is still ahead
        assertEquals(View.GONE, plain.findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void showsAndUploadsVendorImages() throws Exception {
        UserActivity editor = UsersTest.editor("admin", "admin123", "Fleet Manager");
        shadowOf(editor).clickMenuItem(R.id.action_vendor_details);
        VendorProfileActivity vendor = UsersTest.opened(editor, VendorProfileActivity.class);
        // Waits for the vendor details request, so the upload below happens after the screen has
        // loaded.
        await(() -> !UsersTest.requests("PUT", "vendors/getVendorDetails").isEmpty());
        vendor.findViewById(R.id.editLogoImage).performClick();
        pickImage(vendor);
        await(() -> !UsersTest.requests("POST", "vendors/uploadVendorImage").isEmpty());
        JsonObject upload = UsersTest.requests("POST", "vendors/uploadVendorImage").get(0);
        // Query values are logged as arrays. The upload must name the LOGO image type and user 2,
        // the manager whose editor was opened.
        assertEquals("LOGO", upload.getAsJsonObject("query").getAsJsonArray("imageType").get(0).getAsString());
        assertEquals("2", upload.getAsJsonObject("query").getAsJsonArray("userId").get(0).getAsString());
    }

    @Test
    public void showsOwnProfileAndUploadsPicture() throws Exception {
        DashboardActivity dashboard = UsersTest.dashboard("manager", "manager123");
        NavigationView navigation = dashboard.findViewById(R.id.nav_view);
        // The navigation header opens the user's own profile.
        navigation.getHeaderView(0).performClick();
        ProfileActivity profile = UsersTest.opened(dashboard, ProfileActivity.class);
        assertEquals("Fleet Manager", text(profile, R.id.myName));
        assertTrue(text(profile, R.id.accountExpiryTime).startsWith("Valid upto: "));
        profile.findViewById(R.id.editProfileImage).performClick();
        pickImage(profile);
        await(() -> !UsersTest.requests("POST", "users/updateProfileImage").isEmpty());
        // The session user is updated after the upload answer, so the looper runs until the new
        // image path is stored.
        await(() -> SessionStore.getUser().getString("profileImage") != null);
        assertTrue(SessionStore.getUser().getString("profileImage").contains("user-2"));
    }

    @Test
    public void listsTransactionsWithPeriodChecks() throws Exception {
        DashboardActivity dashboard = UsersTest.dashboard("manager", "manager123");
        shadowOf(dashboard).clickMenuItem(R.id.action_transactions);
        PointsTransactionActivity screen = UsersTest.opened(dashboard, PointsTransactionActivity.class);
        assertEquals("Transaction History", screen.getSupportActionBar().getTitle().toString());
        // The period helper waits for the date range dialog the screen shows first. A start after
        // the end must be refused with a toast.
        period(screen, "01-01-2026 00:00:00", "01-01-2025 00:00:00");
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        // The refused period closed the dialog, so the time menu opens it again.
        shadowOf(screen).clickMenuItem(R.id.action_time);
        // One year is longer than the six-month limit. Neither period sends the transactions
        // request.
        period(screen, "01-01-2025 00:00:00", "01-01-2026 00:00:00");
        assertEquals("Can't fetch data more than 6 months", ShadowToast.getTextOfLatestToast());
        assertTrue(UsersTest.requests("GET", "pointsTransactions/allTransactions").isEmpty());

        shadowOf(screen).clickMenuItem(R.id.action_time);
        // Sixty days back, ending a minute after now, is inside the limit and covers the seeded
        // transactions.
        String from = org.joda.time.DateTime.now().minusDays(60).toString("dd-MM-yyyy HH:mm:ss");
        period(screen, from, org.joda.time.DateTime.now().plusMinutes(1).toString("dd-MM-yyyy HH:mm:ss"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // the manager's own points spending: the seeded "for device 4" debit among them
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // Rows exist only after layout, so the list is laid out before it is searched for the
        // seeded debit text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertTrue(UsersTest.find(list, "DEVICE_MAIDEN, device 4") != null);
    }

    /** Types the period into the shown date range picker and confirms it. */
    static void period(PointsTransactionActivity screen, String from, String to) {
        androidx.fragment.app.FragmentManager fragments = screen.getSupportFragmentManager();
        // The dialog fragment and its view appear asynchronously, so the looper runs until both
        // exist.
        await(() -> fragments.findFragmentByTag("dateRange") != null && fragments.findFragmentByTag("dateRange").getView() != null);
        View view = fragments.findFragmentByTag("dateRange").getView();
        ((EditText) view.findViewById(R.id.dateFrom)).setText(from);
        ((EditText) view.findViewById(R.id.dateTo)).setText(to);
        view.findViewById(R.id.dateRangeOk).performClick();
        // Returns only once the dialog is dismissed, so a refused or accepted period has been
        // handled before the caller checks the toast or list.
        await(() -> fragments.findFragmentByTag("dateRange") == null);
    }
}
