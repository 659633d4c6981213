package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localization.LocaleManager;

/** A7 reset own password, A8 settings and language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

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
        await(screen::isFinishing);
        assertEquals("user12345", server.store().userByName("user").get("password").getAsString());
        server.store().userByName("user").addProperty("password", "user123");
    }

    @Test
    public void mismatchedAndShortPasswordsAreRefused() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        int before = server.store().requests().size();
        resetScreen("manager123", "secret1", "secret2");
        assertEquals("Password don't match!", ShadowToast.getTextOfLatestToast());
        ResetPasswordActivity screen = resetScreen("manager123", "abc", "abc");
        assertNotNull(((EditText) screen.findViewById(R.id.txtNewPassword)).getError());
        assertEquals(before, server.store().requests().size());
    }

    @Test
    public void languageChangeIsAppliedWhenSettingsClose() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        PreferenceManager.getDefaultSharedPreferences(settings.get()).edit().putString("app_language", "es").commit();
        settings.pause();
        assertEquals("es", LocaleManager.getInstance().getLanguage());
        assertEquals("The App will change it's language on next opening!", ShadowToast.getTextOfLatestToast());
    }
}
