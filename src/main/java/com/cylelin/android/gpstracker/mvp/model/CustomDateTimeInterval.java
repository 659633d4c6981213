package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * A period picked by the user, with the time zone it was picked in.
 */
public class CustomDateTimeInterval {

    private DateTime from;
    private DateTime to;
    private String timezone;

    public DateTime getFrom() {
        return from;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public DateTime getTo() {
        return to;
    }

    public void setTo(DateTime to) {
        this.to = to;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
