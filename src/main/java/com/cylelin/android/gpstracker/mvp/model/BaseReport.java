/*
 * Gives the device id and name, the distance, the average and top speed, and the spent fuel
 * through getters only. A number never filled stays 0, and the name stays null.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * The columns shared by the summary, trip and stop reports.
 */
public class BaseReport {

    private long deviceId;
    private String deviceName;
    private double distance;
    private double averageSpeed;
    private double maxSpeed;
    private double spentFuel;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public double getDistance() {
        return distance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getSpentFuel() {
        return spentFuel;
    }
}
