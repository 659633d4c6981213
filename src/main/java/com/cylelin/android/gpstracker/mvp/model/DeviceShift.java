/*
 * Read-only record of one device changing owner: which device and its name, the source and target
 * user ids, and when.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One move of a device from one user to another.
 */
public class DeviceShift extends BaseModel {

    private long deviceId;
    private String deviceName;
    private long fromUserId;
    private long toUserId;
    /**
     * A Joda DateTime, so the moment carries its own time zone.
     */
    private DateTime time;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public DateTime getTime() {
        return time;
    }
}
