package com.cylelin.android.gpstracker.mvp.model;

/**
 * A device together with its latest position (null when it has none).
 */
public class DeviceCumPosition {

    private Device device;
    private Position position;

    public Device getDevice() {
        return device;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * The device name, followed by the driver name in brackets when the device has one.
     */
    public String getDeviceNameWithDriver() {
        String driverName = device.getString("driverName");
        if (driverName == null || driverName.isEmpty()) {
            return device.getName();
        }
        return device.getName() + " (" + driverName + ")";
    }
}
