/*
 * A read-only stop row on BaseReport: start and end times, duration, address and coordinates, with
 * getters only.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One stop of a device; duration in milliseconds.
 */
public class StopReport extends BaseReport {

    private DateTime startTime;
    private DateTime endTime;
    /**
     * Milliseconds, stored as given rather than derived from the two times here; a 5-minute stop
     * is 300000.
     */
    private long duration;
    private String address;
    private double latitude;
    private double longitude;

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
