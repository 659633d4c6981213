/*
 * Pairs one device attribute key with the fuel calibration points that belong under it, each point
 * mapping a sensor reading to a fuel value.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * Stores fuel readings on a device under the attribute key.
 */
public class DeviceFuelReadingsAttribute {

    private String key;
    /**
     * Stored by reference, so later changes to the passed list show through getReadings.
     */
    private List<DeviceFuelReading> readings;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DeviceFuelReading> getReadings() {
        return readings;
    }

    public void setReadings(List<DeviceFuelReading> readings) {
        this.readings = readings;
    }
}
