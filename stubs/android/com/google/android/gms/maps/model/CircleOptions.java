// Stand-in for the Google Maps SDK (play-services-maps) CircleOptions, with the members the app calls.
package com.google.android.gms.maps.model;

/**
 * Unlike the SDK class, which is Parcelable, this stub is a plain class that cannot go into a
 * Parcel.
 */
public final class CircleOptions {

    private LatLng center;
    private double radius;
    private float strokeWidth = 10.0F;
    private int strokeColor = 0xff000000;
    private int fillColor;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in meters. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
