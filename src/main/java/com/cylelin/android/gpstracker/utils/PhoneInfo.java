package com.cylelin.android.gpstracker.utils;

/**
 * A phone number and the device it belongs to, handed to the user screen (the "ex_data" extra) to
 * pre-fill a new user's phone and link that device to the user once saved.
 */
public class PhoneInfo {

    private String phone;

    private long deviceId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
