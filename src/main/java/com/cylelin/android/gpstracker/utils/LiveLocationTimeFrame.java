/*
 * Mutable holder for the choices of a scheduled live-location share: its kind, start and expiry,
 * weekdays and time zone. The getters and setters do nothing but read and write the fields, with
 * no checks.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;

import org.joda.time.DateTime;

import java.util.Set;

/**
 * A scheduled live-location share being picked: its kind, period, weekdays (1-7) and time zone.
 */
public class LiveLocationTimeFrame {

    private LIVE_LOCATION_TIME_FRAME_TYPE type;
    /**
     * Start and expiry of the share; nothing here requires the start to come before the expiry.
     */
    private DateTime startTime;
    private DateTime expirationTime;
    /**
     * Weekday numbers 1-7 in a set, so a day picked twice is kept once. The setter stores the
     * caller's set itself, so later changes to that set show here.
     */
    private Set<Integer> days;
    private String timezone;

    public LIVE_LOCATION_TIME_FRAME_TYPE getType() {
        return type;
    }

    public void setType(LIVE_LOCATION_TIME_FRAME_TYPE type) {
        this.type = type;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Set<Integer> getDays() {
        return days;
    }

    public void setDays(Set<Integer> days) {
        this.days = days;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
