/*
 * Fills a platform PreferenceFragment with the preference screen defined in the
 * google_map_preferences XML resource when the fragment is created.
 */
package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.ctracklive.ctracklive.gpstracker.direct.R;

public class MapPreferencesFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.google_map_preferences);
    }

}
