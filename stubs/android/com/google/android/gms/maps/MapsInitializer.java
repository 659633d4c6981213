// Stand-in for the Google Maps SDK (play-services-maps) MapsInitializer, with the members the app calls.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * The stand-in maps need no set-up: initialize only records the application context.
 */
public final class MapsInitializer {

    private static Context context;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        MapsInitializer.context = context.getApplicationContext();
        return ConnectionResult.SUCCESS;
    }
}
