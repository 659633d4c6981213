package com.cylelin.android.gpstracker.mvp.model;

/**
 * One row of the basic users-and-devices report: a user and one of its devices.
 */
public class UserAndDeviceBaseReport {

    private long userId;
    private String userName;
    private long deviceId;
    private String deviceName;
    private String uniqueId;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
