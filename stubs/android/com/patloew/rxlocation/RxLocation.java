// Stand-in for RxLocation (com.patloew.rxlocation), with the members the app calls. The real library
// reads the fused location of Google Play services, which no machine here has; this one reads the
// platform's android.location.LocationManager.
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {

    private final FusedLocation location;

    public RxLocation(Context context) {
        location = new FusedLocation(context.getApplicationContext());
    }

    public FusedLocation location() {
        return location;
    }
}
