/*
 * Loads the settings preference screen, writes a fixed version string into the summary of the
 * app_version entry, and attaches an intent to the reset_password entry so tapping it opens
 * ResetPasswordActivity.
 */
package com.cylelin.android.gpstracker.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.ResetPasswordActivity;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);

        // Both keys must exist in settings_preferences, because the findPreference results are
        // used without a null check.
        Preference versionPref = findPreference("app_version");
        versionPref.setSummary("App Version: 5.0.1508.835d8407");

        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        intent.setAction("android.intent.action.VIEW");
        Preference changePasswordPref = findPreference("reset_password");
        changePasswordPref.setIntent(intent);
    }
}
