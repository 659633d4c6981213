// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.google.android.gms.maps.model.LatLng;

public class ExtraMarkerBuilder {

    private LatLng center;
    private int icon;

    public ExtraMarkerBuilder() {
    }

    public ExtraMarkerBuilder setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    /** A drawable resource id. */
    public ExtraMarkerBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public ExtraMarker build() {
        return new ExtraMarker(center, icon);
    }
}
