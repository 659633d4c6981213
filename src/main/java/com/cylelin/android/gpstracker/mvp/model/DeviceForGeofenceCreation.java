package com.cylelin.android.gpstracker.mvp.model;

/**
 * A device and where it is, picked as the place for a new geofence.
 */
public class DeviceForGeofenceCreation {

    private double latitude;
    private double longitude;
    private long deviceId;

    public DeviceForGeofenceCreation(double latitude, double longitude, long deviceId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
