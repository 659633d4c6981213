/*
 * A mutable holder for one device's new totals, filled through setters without checks.
 */
package com.cylelin.android.gpstracker.mvp.model.utils;

/**
 * New odometer (metres) and engine hours (milliseconds) for a device.
 */
public class DeviceAccumulators {

    private long deviceId;
    /**
     * Metres as a double; 12.5 km is 12500.0.
     */
    private double totalDistance;
    /**
     * Engine hours held as milliseconds, despite the name; 2 hours is 7200000.
     */
    private long hours;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getHours() {
        return hours;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }
}
