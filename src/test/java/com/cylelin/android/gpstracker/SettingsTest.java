/*
 * Covers changing the logged-in user's own password, the dashboard preferences and the app
 * language. resetScreen fills the three password fields and presses Update without waiting, so
 * each test awaits its own outcome: a closing screen, a dialog, a toast or a field error. The
 * server is shared by the tests of this class, so a successful password change is undone
 * afterwards. The preference tests set values through the settings screen and check their effect
 * after it pauses or closes.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import localization.LocaleManager;

/** Reset own password, settings and language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

    /**
     * The screen is built with a plain ACTION_VIEW intent and starts no request until Update is
     * pressed.
     */
    static ResetPasswordActivity resetScreen(String current, String next, String confirm) {
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        LoginTest.type(screen, R.id.txtPassword, current);
        LoginTest.type(screen, R.id.txtNewPassword, next);
        LoginTest.type(screen, R.id.txtConfirmPassword, confirm);
        screen.findViewById(R.id.btnUpdate).performClick();
        return screen;
    }

    @Test
    public void resetPasswordChangesItOnServer() throws Exception {
        LoginTest.loginAs("user", "user123");
        ResetPasswordActivity screen = resetScreen("user123", "user12345", "user12345");
        // The screen finishes itself after a successful change, so isFinishing marks that the
        // server accepted it.
        await(screen::isFinishing);
        assertEquals("user12345", server.store().userByName("user").get("password").getAsString());
        // Puts the seeded password back so later tests in this class can still log in as user.
        server.store().userByName("user").addProperty("password", "user123");
    }

    @Test
    public void mismatchedShortAndWrongPasswordsAreRefused() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        // A wrong current password is checked by the server and reported in a dialog. The two
        // refusals that follow are made on the screen, so the request count taken after this must
        // stay the same.
        resetScreen("wrong123", "secret12", "secret12");
        StandInTest.await(() -> DashboardTest.shown(SweetAlertDialog.class,
                d -> "Old password is wrong".equals(d.getContentText())) != null);
        int before = server.store().requests().size();
        resetScreen("manager123", "secret1", "secret2");
        assertEquals("Password don't match!", ShadowToast.getTextOfLatestToast());
        // Too short a new password is flagged on its field instead of by a toast.
        ResetPasswordActivity screen = resetScreen("manager123", "abc", "abc");
        assertNotNull(((EditText) screen.findViewById(R.id.txtNewPassword)).getError());
        assertEquals(before, server.store().requests().size());
    }

    @Test
    public void customDashboardWithSlicesByShare() throws Exception {
        // The preferences are set through the settings fragment, and the screen is fully closed
        // before the dashboard is opened to read them.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(android.R.id.content);
        ((ListPreference) fragment.findPreference("dashboard")).setValue("custom");
        ((ListPreference) fragment.findPreference("dashboard_slicing")).setValue("default");
        settings.pause().stop().destroy();

        DashboardActivity dashboard = DashboardTest.dashboardAs("manager", "manager123");
        // Child 1 of the view switcher is the layout shown for the custom dashboard choice.
        assertEquals(1, ((ViewSwitcher) dashboard.findViewById(R.id.view_switcher)).getDisplayedChild());
        PieDataSet slices = ((PieChart) dashboard.findViewById(R.id.pie_chart_1)).getData().getDataSet();
        // The first slice must hold 20 and the second 0 for this manager's seeded devices.
        assertEquals(0f, slices.getEntryForIndex(1).getValue(), 0f);
        assertEquals(20f, slices.getEntryForIndex(0).getValue(), 0.01f);
    }

    @Test
    public void languageChangeIsAppliedWhenSettingsClose() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // commit() writes at once, so the value is stored before pause() makes the screen apply
        // it.
        PreferenceManager.getDefaultSharedPreferences(settings.get()).edit().putString("app_language", "es").commit();
        settings.pause();
        assertEquals("es", LocaleManager.getInstance().getLanguage());
        assertEquals("The App will change it's language on next opening!", ShadowToast.getTextOfLatestToast());
    }
}
