package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * How long the air conditioning was on for a device in one time slot; duration in milliseconds.
 */
public class AcDurationReport {

    private long deviceId;
    private String deviceName;
    private DateTime startTime;
    private DateTime endTime;
    private long duration;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }
}
