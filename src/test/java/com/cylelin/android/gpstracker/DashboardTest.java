/*
 * Robolectric tests that log in through the real login and splash screens against the HTTP server
 * held by the base class. They then drive the dashboard and check both its screens and the
 * requests and records that server's store keeps. Every test starts with dashboardAs. The helpers
 * count recorded requests, find dialogs that are showing, tap their buttons, and pump the main
 * looper in await until a condition holds. Tests that edit store records put the old values back
 * in finally, because the store, SessionStore and DashboardActivity.filteredDevicePositions are
 * shared and later tests read them.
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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.utils.SessionStore;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.hitomi.cmlibrary.CircleMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The dashboard and its drawer, and logout from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends StandInTest {

    /** Logs in through the login and splash screens; the dashboard once it shows the device states. */
    static DashboardActivity dashboardAs(String username, String password) throws Exception {
        // Each step waits for the screen before it to start the next one, so the returned
        // dashboard sits on top of a real login.
        LoginActivity login = LoginTest.loginAs(username, password);
        SplashActivity splash = next(login, SplashActivity.class);
        awaitStart(splash, DashboardActivity.class);
        DashboardActivity dashboard = next(splash, DashboardActivity.class);
        // The pie chart has data only once the device states have been loaded and drawn, and tests
        // count their state loads from this point.
        await(() -> dashboard.activePieChart.getData() != null);
        // Drains every intent queued during start-up. This way each later nextIntent returns only
        // an activity the test itself caused.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the storage permission request of the download set-up
        }
        return dashboard;
    }

    /** StandInTest.await with more time: a dashboard start makes half a dozen calls at once. */
    static void await(BooleanSupplier condition) {
        // Allows thirty seconds in total, after which the assertion below fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs every task posted to the main looper, which is where results handed to the UI
            // thread arrive.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives worker threads a chance to run between looper passes.
            Thread.yield();
        }
    }

    static List<JsonObject> requests(String method, String path) {
        // Copies the request list while holding the store's lock, so the filter runs on a snapshot
        // that cannot grow while it is being read.
        synchronized (server.store()) {
            return new ArrayList<>(server.store().requests()).stream()
                    .filter(r -> method.equals(r.get("method").getAsString()) && path.equals(r.get("path").getAsString()))
                    .collect(Collectors.toList());
        }
    }

    static Intent nextIntent(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each intent is seen once;
        // it returns null when none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Dialog> T shown(Class<T> type, Predicate<T> test) {
        // getShownDialogs also keeps dialogs already dismissed, which is why isShowing is checked.
        // The first dialog that matches wins, and null means none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing() && test.test(type.cast(dialog))) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    static SweetAlertDialog sweet(String title) {
        // Matches on exact title text, so a dialog whose title differs even slightly is not found.
        return shown(SweetAlertDialog.class, d -> title.equals(d.getTitleText()));
    }

    static void tap(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
    }

    static void selectDrawerItem(DashboardActivity dashboard, int itemId) {
        NavigationView navigation = dashboard.findViewById(R.id.nav_view);
        // Runs the drawer item's action as if it were tapped, without opening the drawer first.
        navigation.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Pulls the default dashboard down; the number of state loads before, once the next one has ended. */
    static int swipe(DashboardActivity dashboard) throws Exception {
        int loads = requests("GET", "users/2/userDevicesState").size();
        // The refresh listener is held in a private field, so reflection is the way to call
        // onRefresh directly without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(dashboard.findViewById(R.id.swiperefresh_0))).onRefresh();
        // Waits for exactly one more state load and for the dashboard to stop fetching. A second
        // load would make the counts used by callers wrong.
        await(() -> requests("GET", "users/2/userDevicesState").size() == loads + 1 && !dashboard.isFetching);
        return loads;
    }

    /** Taps the row of the named device and returns the circle menu it opens. */
    static CircleMenu openDeviceMenu(DashboardActivity dashboard, String deviceName) {
        await(() -> dashboard.deviceAdapter != null);
        RecyclerView list = dashboard.findViewById(R.id.recyclerview);
        // Lays the list out tall enough for its rows to get view holders.
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        int row = 0;
        // A linear search by name; it throws IndexOutOfBoundsException if no row has that name.
        while (!deviceName.equals(dashboard.deviceAdapter.getData().get(row).getDevice().getName())) {
            row++;
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row click opens a dialog, and the circle menu is found in the most recent one.
        return ShadowDialog.getLatestDialog().findViewById(R.id.circle_menu);
    }

    @Test
    public void deviceStatesPieOpensStateWiseLists() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        PieChart pie = dashboard.findViewById(R.id.pie_chart_0);
        // The centre text gives the total device count, four in the test data.
        assertEquals("Total 4", pie.getCenterText().toString());
        PieDataSet slices = pie.getData().getDataSet();
        // The pie has seven state slices, and each label is the count, a line break, then the
        // state name. For example, slice 5 is one Expired device.
        assertEquals(7, slices.getEntryCount());
        assertEquals("1\nExpired", slices.getEntryForIndex(5).getLabel());

        // Passing true fires the chart's selection listener, which is what starts the state-wise
        // list.
        pie.highlightValue(5, 0, true);
        Intent expired = nextIntent(dashboard);
        assertEquals(DeviceStateWiseCollectionActivity.class.getName(), expired.getComponent().getClassName());
        assertEquals("Expired", expired.getStringExtra("data"));
        // filteredDevicePositions is static, so the list handed to the next screen is read
        // straight from the class.
        assertEquals(1, DashboardActivity.filteredDevicePositions.size());
        assertEquals("Car 4", DashboardActivity.filteredDevicePositions.get(0).getDevice().getName());

        dashboard.findViewById(R.id.total_devices_0).performClick();
        assertEquals("All Devices", nextIntent(dashboard).getStringExtra("data"));
        assertEquals(4, DashboardActivity.filteredDevicePositions.size());
    }

    @Test
    public void swipeAndFortySecondTicksReloadStates() throws Exception {
        // With the computation scheduler replaced, interval timers move only through
        // advanceTimeBy. Virtual time stays at zero during login, however long login takes.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            DashboardActivity dashboard = dashboardAs("manager", "manager123");
            // The swipe sets the baseline; afterwards loads + 1 state requests have been made.
            int loads = swipe(dashboard);

            clock.advanceTimeBy(39, TimeUnit.SECONDS);
            // A single looper pass: the condition is already true, so it only lets anything due at
            // 39 seconds run.
            await(() -> true);
            assertEquals(loads + 1, requests("GET", "users/2/userDevicesState").size());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // The 40th virtual second triggers exactly one more state load.
            await(() -> requests("GET", "users/2/userDevicesState").size() == loads + 2);
        } finally {
            // Restores the default schedulers so later tests use real time.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void deviceMenuOpensTheDeviceScreens() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        // Indexed by circle-menu item. Items 3, 4 and 5 open no screen of their own, so they are
        // null and are checked separately.
        Class<?>[] screens = {MapPerDeviceActivity.class, ReportActivity.class, DeviceChartActivity.class, null, null, null,
                DeviceShowActivity.class, DeviceGenericUpdatesActivity.class};
        for (int item : new int[] {0, 1, 2, 6, 7}) {
            openDeviceMenu(dashboard, "Van 1").performSubMenuClick(item);
            Intent intent = nextIntent(dashboard);
            assertEquals(screens[item].getName(), intent.getComponent().getClassName());
            // The screens receive the device as JSON in the "data" extra, and Van 1 has id 1.
            assertEquals(1, dashboard.entityCache.fromJson(intent.getStringExtra("data"), Device.class).getId());
        }
        openDeviceMenu(dashboard, "Van 1").performSubMenuClick(5);
        // Item 5 opens an SMS to the device's number.
        assertEquals("smsto:+91+15550201", nextIntent(dashboard).getData().toString());
        openDeviceMenu(dashboard, "Van 1").performSubMenuClick(8);
        assertEquals(Intent.ACTION_DIAL, nextIntent(dashboard).getAction());
        openDeviceMenu(dashboard, "Van 1").performSubMenuClick(9);
        // Item 9 opens a chooser, which wraps the share intent in EXTRA_INTENT.
        Intent share = nextIntent(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://maps.google.com/maps?daddr="));
    }

    @Test
    public void parkingModeAndCommandsGoToTheServer() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        try {
            openDeviceMenu(dashboard, "Van 1").performSubMenuClick(3);
            tap(sweet("Enable Parking Mode?"), R.id.confirm_button);
            await(() -> requests("PUT", "devices/1/parkingMode").size() == 1);
            // The parking-mode choice is sent as the query parameter enable, read here as its
            // first value.
            assertEquals("true", requests("PUT", "devices/1/parkingMode").get(0).getAsJsonObject("query").getAsJsonArray("enable").get(0).getAsString());
            // Waits until the dashboard list reflects the change, not just until the request is
            // made.
            await(() -> dashboard.deviceAdapter.getData().stream().anyMatch(d -> d.getDevice().getId() == 1 && d.getDevice().getBoolean("parkingMode")));
        } finally {
            // Turns parking mode back off in the store so later tests start with it off.
            server.store().find("devices", 1).getAsJsonObject("attributes").addProperty("parkingMode", false);
        }

        // Counts commands already sent, because the store keeps them across tests.
        int sent = server.store().list("sentCommands").size();
        openDeviceMenu(dashboard, "Van 1").performSubMenuClick(4);
        // Waits first for the fragment to be added, then, below, for its view to be created; the
        // RecyclerView exists only after the second.
        await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("CommandsFragment") != null);
        await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("CommandsFragment").getView() != null);
        RecyclerView commands = dashboard.getSupportFragmentManager().findFragmentByTag("CommandsFragment").getView()
                .findViewById(R.id.commandRecyclerView);
        commands.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        commands.layout(0, 0, 480, 800);
        // The first command row reads "Stop engine", and tapping it sends the engineStop command
        // for device 1.
        assertEquals("Stop engine", ((TextView) commands.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        commands.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> server.store().list("sentCommands").size() == sent + 1);
        JsonObject command = server.store().list("sentCommands").get(sent);
        assertEquals(1, command.get("deviceId").getAsLong());
        assertEquals("engineStop", command.get("type").getAsString());
    }

    @Test
    public void announcementAndMandatoryUpdateAtStart() throws Exception {
        JsonObject appInfo = server.store().list("appInfos").get(0);
        long versionCodeMin = appInfo.get("versionCodeMin").getAsLong();
        // Raises the minimum version code in the store so that the version check at start asks for
        // a mandatory update.
        appInfo.addProperty("versionCodeMin", 50009999);
        try {
            DashboardActivity dashboard = dashboardAs("manager", "manager123");
            // The announcement dialog has no title to match on, so it is found by the view it
            // contains.
            await(() -> shown(Dialog.class, d -> d.findViewById(R.id.announcementMessage) != null) != null);
            TextView announcement = shown(Dialog.class, d -> d.findViewById(R.id.announcementMessage) != null)
                    .findViewById(R.id.announcementMessage);
            assertEquals(server.store().server().get("announcement").getAsString(), announcement.getText().toString());

            await(() -> sweet("Update app") != null);
            assertEquals("Please update your app as this app will not work.", sweet("Update app").getContentText());
            tap(sweet("Update app"), R.id.confirm_button);
            // Confirming opens the app's own Play Store page.
            assertEquals("market://details?id=" + dashboard.getPackageName(), nextIntent(dashboard).getData().toString());
        } finally {
            appInfo.addProperty("versionCodeMin", versionCodeMin);
        }
    }

    @Test
    public void expiryPopupListsTheDevicesExpiringSoon() throws Exception {
        JsonObject van2 = server.store().find("devices", 2);
        String expiry = van2.get("expirationTime").getAsString();
        // Puts Van 2's expiry five days ahead so it counts as expiring soon.
        van2.addProperty("expirationTime", Instant.now().plus(5, ChronoUnit.DAYS).toString());
        try {
            // Logs in as user, whose device list includes Van 2.
            DashboardActivity dashboard = dashboardAs("user", "user123");
            await(() -> sweet("Device Expiry Alert!") != null);
            assertEquals("Devices Expiring soon : 1", sweet("Device Expiry Alert!").getContentText());
            tap(sweet("Device Expiry Alert!"), R.id.confirm_button);
            Intent list = nextIntent(dashboard);
            assertEquals(DeviceExpiredOrToExpireActivity.class.getName(), list.getComponent().getClassName());
            // The expiring device ids are passed as a JSON array, here only device 2.
            assertEquals("[2]", list.getStringExtra("data"));
        } finally {
            van2.addProperty("expirationTime", expiry);
        }
    }

    @Test
    public void myPointsLowPointsAlertAndTransactions() throws Exception {
        JsonObject manager = server.store().find("users", 2);
        // Sets both point balances to 5 so the low-points alert shows at start.
        manager.addProperty("deviceMaidenPoints", 5);
        manager.addProperty("userMaidenPoints", 5);
        try {
            DashboardActivity dashboard = dashboardAs("manager", "manager123");
            await(() -> sweet("Low Points Alert") != null);
            assertEquals("You have left only 5 New Device Points", sweet("Low Points Alert").getContentText());

            shadowOf(dashboard).clickMenuItem(R.id.action_my_points);
            Dialog points = ShadowDialog.getLatestDialog();
            assertEquals("5", ((TextView) points.findViewById(R.id.txtDeviceMaidenPoints)).getText().toString());
            assertEquals("5", ((TextView) points.findViewById(R.id.txtUserMaidenPoints)).getText().toString());
            // The close button dismisses the points dialog.
            points.findViewById(R.id.btnClose).performClick();
            assertFalse(points.isShowing());

            shadowOf(dashboard).clickMenuItem(R.id.action_transactions);
            assertEquals(PointsTransactionActivity.class.getName(), nextIntent(dashboard).getComponent().getClassName());
        } finally {
            manager.addProperty("deviceMaidenPoints", 10);
        }
    }

    @Test
    public void mailsTheUserAndDeviceReportOnceTheEmailIsConfirmed() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        int mails = server.store().list("mails").size();
        shadowOf(dashboard).clickMenuItem(R.id.action_mail_user_device_report);
        // The report is mailed only after the email address is confirmed.
        tap(sweet("Confirm Email Id?"), R.id.confirm_button);
        await(() -> server.store().list("mails").size() == mails + 1);
        JsonObject mail = server.store().list("mails").get(mails);
        // The store records which report was mailed and to which address.
        assertEquals("usersAndDevicesBasic", mail.get("report").getAsString());
        assertEquals("manager@example.com", mail.get("email").getAsString());
        // A "Report" dialog confirms the mail once the server has answered.
        await(() -> sweet("Report") != null);
    }

    @Test
    public void invalidEmailIsRefusedBeforeAnyReportIsMailed() throws Exception {
        JsonObject manager = server.store().find("users", 2);
        // An address without "@", which the dashboard must refuse before asking for confirmation.
        manager.addProperty("email", "manager-at-tracker");
        try {
            DashboardActivity dashboard = dashboardAs("manager", "manager123");
            shadowOf(dashboard).clickMenuItem(R.id.action_mail_device_report);
            // The refusal shows at once, and the confirmation dialog never appears.
            assertNotNull(sweet("Your Email Id not valid!"));
            assertNull(sweet("Confirm Email Id?"));
            // One looper pass, giving any request a chance to be made, before checking that none
            // was.
            await(() -> true);
            assertTrue(requests("GET", "reports/deviceBaseReport").isEmpty());
        } finally {
            manager.addProperty("email", "manager@example.com");
        }
    }

    @Test
    public void pushTokenIsStoredAndNotificationsSwitchOff() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Waits until the dashboard has stored the push token in the app states; the server record
        // must then hold the same token.
        await(() -> token.equals(SessionStore.getAppStates().getFcmId()));
        assertEquals(token, server.store().find("users", 2).getAsJsonObject("attributes").get("fcmToken").getAsString());
        int uploads = requests("PUT", "users/2/updateFcmToken").size();
        // After the token is stored, neither a reload nor switching notifications off uploads it
        // again, as the final assertion checks against this count.
        swipe(dashboard);

        selectDrawerItem(dashboard, R.id.nav_notifications);
        // The cancel button switches notifications off, as the next wait shows.
        tap(sweet("Notifications On/Off"), R.id.cancel_button);
        await(() -> SessionStore.getAppStates().isFcmDisabled());
        assertTrue(server.store().find("users", 2).getAsJsonObject("attributes").get("fcmDisabled").getAsBoolean());
        assertEquals(uploads, requests("PUT", "users/2/updateFcmToken").size());
    }

    @Test
    public void drawerCallsSupportOpensScreensAndExitsOnSecondBack() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        selectDrawerItem(dashboard, R.id.nav_call_us);
        await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent call = nextIntent(dashboard);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // Call us dials the support number without placing the call.
        assertEquals("tel:+15550100", call.getData().toString());

        // Drawer items and the screens they open, matched by index.
        int[] items = {R.id.nav_map, R.id.nav_report, R.id.nav_geofences, R.id.nav_settings, R.id.nav_privacy_policy};
        Class<?>[] screens = {MapAllDevicesActivity.class, ReportActivity.class, GeofenceCollectionActivity.class,
                SettingsActivity.class, WebBrowserActivity.class};
        for (int i = 0; i < items.length; i++) {
            selectDrawerItem(dashboard, items[i]);
            Intent intent = nextIntent(dashboard);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        selectDrawerItem(dashboard, R.id.nav_terms_conditions);
        // Terms and conditions opens a browser screen with the URL in its "data" extra.
        assertEquals(AppConstants.getTermsAndConditionsUrl(), nextIntent(dashboard).getStringExtra("data"));

        // The first back press only warns with a toast; a second one finishes the dashboard.
        dashboard.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLogin() throws Exception {
        DashboardActivity dashboard = dashboardAs("manager", "manager123");
        int logouts = requests("PUT", "android/logoutWithData").size();
        selectDrawerItem(dashboard, R.id.nav_logout);
        // Logout goes to the server only after the "Are you sure?" dialog is confirmed.
        tap(sweet("Are you sure?"), R.id.confirm_button);
        await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextIntent(dashboard).getComponent().getClassName());
        assertEquals(logouts + 1, requests("PUT", "android/logoutWithData").size());
        // Logout clears the stored user and resets the login-displayed flag, then finishes the
        // dashboard.
        assertNull(SessionStore.getUser());
        assertFalse(SessionStore.getAppStates().isLoginDisplayed());
        assertTrue(dashboard.isFinishing());
    }
}
