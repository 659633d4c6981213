package com.cylelin.android.gpstracker.mvp.model;

/**
 * The attribute value the server computes from a list of fuel readings.
 */
public class DeviceFuelReadingAttributeValue {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
