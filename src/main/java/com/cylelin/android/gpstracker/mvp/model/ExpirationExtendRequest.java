package com.cylelin.android.gpstracker.mvp.model;

/**
 * Extends the expiry of a user or of a device by one term.
 */
public class ExpirationExtendRequest {

    private long userId;
    private long deviceId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
