package com.cylelin.android.gpstracker.mvp.model;

/**
 * Adds up the distance between successive playback positions for display.
 */
public class DistanceErrorHandler {

    private double showDistance;

    public void updateOriginalDistance(double distance) {
        showDistance += distance;
    }

    public double getShowDistance() {
        return showDistance;
    }
}
