package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Device;

import java.util.Comparator;

/**
 * Devices by expiry date, the earliest first; devices without one come last.
 */
public class DeviceExpiryComparator implements Comparator<Device> {

    @Override
    public int compare(Device first, Device second) {
        if (first.getExpirationTime() == null || second.getExpirationTime() == null) {
            return first.getExpirationTime() == null ? (second.getExpirationTime() == null ? 0 : 1) : -1;
        }
        return first.getExpirationTime().compareTo(second.getExpirationTime());
    }
}
