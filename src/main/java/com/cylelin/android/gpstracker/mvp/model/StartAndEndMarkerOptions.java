/*
 * Pairs the Google Maps MarkerOptions for a route's start and end markers. Both references are
 * final and set once in the constructor, though the options objects themselves remain mutable.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The start and end flags of a played-back route.
 */
public class StartAndEndMarkerOptions {

    private final MarkerOptions startMarkerOptions;
    private final MarkerOptions endMarkerOptions;

    public StartAndEndMarkerOptions(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions) {
        this.startMarkerOptions = startMarkerOptions;
        this.endMarkerOptions = endMarkerOptions;
    }

    public MarkerOptions getStartMarkerOptions() {
        return startMarkerOptions;
    }

    public MarkerOptions getEndMarkerOptions() {
        return endMarkerOptions;
    }
}
