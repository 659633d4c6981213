/*
 * Pairs map MarkerOptions with a payload of any type T for the marker's info window; both
 * references are final and fixed by the constructor.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker to draw and the data its info window shows.
 */
public class MarkerItem<T> {

    private final MarkerOptions markerOptions;
    /**
     * Used raw, as in a List of MarkerItem, this comes back as Object and needs a cast.
     */
    private final T stopInfoWindowData;

    public MarkerItem(MarkerOptions markerOptions, T stopInfoWindowData) {
        this.markerOptions = markerOptions;
        this.stopInfoWindowData = stopInfoWindowData;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public T getStopInfoWindowData() {
        return stopInfoWindowData;
    }
}
