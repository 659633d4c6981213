// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A marker to show: where, and its drawable resource.
 */
public class ExtraMarker {

    private final LatLng center;
    private final int icon;

    public ExtraMarker(LatLng center, int icon) {
        this.center = center;
        this.icon = icon;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getIcon() {
        return icon;
    }
}
