/*
 * Shows the settings fragment in the activity's content area with an up button. Each time the
 * screen is paused, it applies a changed app language and saves the preferences.
 */
package com.cylelin.android.gpstracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.cylelin.android.gpstracker.fragments.SettingsFragment;
import com.cylelin.android.gpstracker.utils.PreferenceUtils;

import localization.LocaleManager;

import java.util.Locale;

public class SettingsActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment replaces the content area instead of being added on top, so no layout file
        // is needed.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // When no language has been stored yet, English is used as the default.
        String language = sp.getString("app_language", Locale.ENGLISH.getLanguage());
        // The language is applied only when it differs from the current one, so the toast appears
        // only after a real change.
        if (!LocaleManager.getInstance().getLanguage().equals(language)) {
            showToast("The App will change it's language on next opening!");
            LocaleManager.getInstance().setLanguage(this, language);
        }
        // The preferences are saved on every pause, whether or not the language changed.
        PreferenceUtils.save(sp);
    }

}
