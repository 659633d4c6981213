// Stand-in for Google Play services (play-services-base) GoogleApiAvailability, with the members the app calls.
package com.google.android.gms.common;

import android.content.Context;

/**
 * No machine here has Google Play services; the map screens run on the maps stand-in, so the
 * check reports the services available.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
