/*
 * Value holding a circle's centre and radius, with no setters; Geofence.circleFromWkt builds it
 * from the numbers of a CIRCLE area.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * The centre and radius (metres) of a circular geofence.
 */
public class GeofenceCircle {

    private double centerLatitude;
    private double centerLongitude;
    private double radius;

    /**
     * Order is latitude, longitude, radius: "CIRCLE (12.97 77.59, 500)" gives 12.97, 77.59 and
     * 500.
     */
    public GeofenceCircle(double centerLatitude, double centerLongitude, double radius) {
        this.centerLatitude = centerLatitude;
        this.centerLongitude = centerLongitude;
        this.radius = radius;
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public double getRadius() {
        return radius;
    }
}
