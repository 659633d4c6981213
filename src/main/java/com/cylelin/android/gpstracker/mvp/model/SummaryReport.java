package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * A device's totals over the report period; engineHours in milliseconds.
 */
public class SummaryReport extends BaseReport {

    private DateTime startTime;
    private DateTime endTime;
    private long engineHours;

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getEngineHours() {
        return engineHours;
    }
}
