// Stand-in for the Google Maps SDK (play-services-maps) Polyline, with the members the app calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * A polyline on a stand-in GoogleMap (made by GoogleMap.addPolyline); remove() takes it off the map.
 */
public final class Polyline {

    private final GoogleMap map;
    private final PolylineOptions options;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public void remove() {
        map.getPolylines().remove(this);
    }
}
