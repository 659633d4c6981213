/*
 * A mutable pair of ids naming a device and the user who should own it. Both are 0 until they are
 * set.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * Moves a device to the user with userId.
 */
public class ChangeDeviceOwner {

    private long deviceId;
    private long userId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
