package com.cylelin.android.gpstracker.mvp.model;

/**
 * A time zone offered for a timezone attribute: value is its id (e.g. "Asia/Kolkata"),
 * showName what the spinner shows.
 */
public class TimeZoneAttribute {

    private String value;
    private String showName;

    public TimeZoneAttribute(String value, String showName) {
        this.value = value;
        this.showName = showName;
    }

    public String getValue() {
        return value;
    }

    public String getShowName() {
        return showName;
    }

    @Override
    public String toString() {
        return showName;
    }
}
