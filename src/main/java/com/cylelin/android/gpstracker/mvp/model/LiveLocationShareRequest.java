/*
 * Mutable request filled through setters: deviceIds picks the devices, and either the time field
 * or the schedule fields describe how long sharing lasts. Every field starts as 0 or null and is
 * never checked here, so the caller must set the ones its chosen kind of share needs.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;
import java.util.Set;

/**
 * Asks for a link that shares the live location of devices: for time minutes, or over a
 * period or weekly schedule (type, days 1-7, timezone, start and expiration time).
 */
public class LiveLocationShareRequest {

    private List<Long> deviceIds;
    private long time;
    /**
     * One of PERIOD, RECURRING or RECURRING_WITH_TIME; null until setType is called.
     */
    private LIVE_LOCATION_TIME_FRAME_TYPE type;
    /**
     * Day numbers 1 to 7; being a Set, adding the same day twice still holds it once.
     */
    private Set<Integer> days;
    /**
     * Zone and both times are plain strings, so their format is whatever the caller builds.
     */
    private String timezone;
    private String startTime;
    private String expirationTime;

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public LIVE_LOCATION_TIME_FRAME_TYPE getType() {
        return type;
    }

    public void setType(LIVE_LOCATION_TIME_FRAME_TYPE type) {
        this.type = type;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
