/*
 * Sorts device-and-position entries alphabetically by device name, case ignored; an entry with no
 * device or no name compares as an empty string.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.Comparator;

/**
 * Orders devices with their positions by device name, ignoring case.
 */
public class DeviceNameComparator implements Comparator<DeviceCumPosition> {

    @Override
    public int compare(DeviceCumPosition a, DeviceCumPosition b) {
        return name(a).compareToIgnoreCase(name(b));
    }

    /**
     * Gives the empty string for a missing device or name, so such entries sort before any
     * non-empty name and compareToIgnoreCase never sees null.
     */
    private static String name(DeviceCumPosition devicePosition) {
        return devicePosition.getDevice() == null || devicePosition.getDevice().getName() == null
                ? "" : devicePosition.getDevice().getName();
    }
}
