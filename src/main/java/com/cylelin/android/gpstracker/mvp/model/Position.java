package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One fix reported by a device. Flags such as motion and blocked travel in the attributes.
 */
public class Position extends ExtendedModel {

    private long deviceId;
    private DateTime fixTime;
    private double latitude;
    private double longitude;
    private double speed;
    private double course;
    private String address;

    public long getDeviceId() {
        return deviceId;
    }

    public DateTime getFixTime() {
        return fixTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getCourse() {
        return course;
    }

    public String getAddress() {
        return address;
    }
}
