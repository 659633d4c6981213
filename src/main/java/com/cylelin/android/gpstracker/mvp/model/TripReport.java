/*
 * A read-only trip row on BaseReport: start and end times, duration and the addresses at both
 * ends.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One trip of a device; duration in milliseconds.
 */
public class TripReport extends BaseReport {

    private DateTime startTime;
    private DateTime endTime;
    /**
     * Milliseconds, stored as given rather than computed from the times; a 90-minute trip is
     * 5400000.
     */
    private long duration;
    private String startAddress;
    private String endAddress;

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
