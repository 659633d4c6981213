package com.cylelin.android.gpstracker.mvp.model;

/**
 * A saved command; the app sets the device it goes to before sending.
 */
public class Command extends ExtendedModel {

    private long deviceId;
    private String type;
    private String description;
    private boolean textChannel;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public boolean isTextChannel() {
        return textChannel;
    }
}
