/*
 * One row of a device's id, name, unique id, creation time and expiration time, offered through
 * getters only. Times that are never filled stay null, and the id stays 0.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One row of the basic device report.
 */
public class DeviceBaseReport {

    private long deviceId;
    private String deviceName;
    private String uniqueId;
    private DateTime creationTime;
    private DateTime expirationTime;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }
}
