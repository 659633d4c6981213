/*
 * Carries one user's dashboard summary: the User, a DeviceStateWithIds for each device state, a
 * manager-disabled flag, the device-with-position list and two URL strings. Every field is
 * read-only here except expiringSoon, which also has a setter so it can be replaced after the
 * object is built.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * The dashboard summary for a user: device counts and ids per state, the devices with their
 * latest positions, and the logo (ll) and banner (bl) URLs of the user's vendor.
 */
public class UserDevicesState {

    private User user;
    /**
     * totalDevices is another DeviceStateWithIds, not a plain count; nothing here checks it
     * against the sum of the other states.
     */
    private DeviceStateWithIds totalDevices;
    private DeviceStateWithIds idle;
    private DeviceStateWithIds noData;
    private DeviceStateWithIds running;
    private DeviceStateWithIds stopped;
    private DeviceStateWithIds inactive;
    private DeviceStateWithIds expired;
    private DeviceStateWithIds expiringSoon;
    private boolean managerDisabled;
    /**
     * Not initialised here, so it is null unless filled; check it before iterating.
     */
    private List<DeviceCumPosition> deviceCumPositionList;
    private String ll;
    private String bl;

    public User getUser() {
        return user;
    }

    public DeviceStateWithIds getTotalDevices() {
        return totalDevices;
    }

    public DeviceStateWithIds getIdle() {
        return idle;
    }

    public DeviceStateWithIds getNoData() {
        return noData;
    }

    public DeviceStateWithIds getRunning() {
        return running;
    }

    public DeviceStateWithIds getStopped() {
        return stopped;
    }

    public DeviceStateWithIds getInactive() {
        return inactive;
    }

    public DeviceStateWithIds getExpired() {
        return expired;
    }

    public DeviceStateWithIds getExpiringSoon() {
        return expiringSoon;
    }

    public void setExpiringSoon(DeviceStateWithIds expiringSoon) {
        this.expiringSoon = expiringSoon;
    }

    public boolean isManagerDisabled() {
        return managerDisabled;
    }

    public List<DeviceCumPosition> getDeviceCumPositionList() {
        return deviceCumPositionList;
    }

    public String getLl() {
        return ll;
    }

    public String getBl() {
        return bl;
    }
}
