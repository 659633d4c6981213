package com.cylelin.android.gpstracker.mvp.model;

import java.util.Map;

/**
 * Attribute changes that the device's own user may make (documents and similar details).
 */
public class DeviceGenericAttributeUpdates {

    private long deviceId;
    private Map<String, Object> attributes;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
