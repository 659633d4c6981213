package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * An event of a device (alarm, geofence enter, ignition ...) as the events report lists it.
 */
public class Event extends ExtendedModel {

    private String type;
    private DateTime eventTime;
    private long deviceId;
    private long positionId;
    /** The label shown for the type; set by the app, not sent to the server. */
    private transient String showName;

    public String getType() {
        return type;
    }

    public DateTime getEventTime() {
        return eventTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getPositionId() {
        return positionId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
