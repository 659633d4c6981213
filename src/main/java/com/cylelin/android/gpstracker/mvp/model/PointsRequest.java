/*
 * Request for one user's point settings: four counters and four rates, split into maiden against
 * revival and user against device. Every field is set independently and starts at 0, so a field
 * never set cannot be told apart here from an explicit 0. Remarks go into the inherited attributes
 * through set(key, value), which also creates the map when it is null.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * Sets a user's maiden and revival point balances and rates, for users and for devices.
 * Remarks travel in the attributes.
 */
public class PointsRequest extends ExtendedModel {

    /**
     * The user whose balances and rates change; 0 until setUserId is called.
     */
    private long userId;
    /**
     * Point counts are whole ints, while the four rates are doubles, so a rate like 2.5 fits but a
     * count cannot be fractional.
     */
    private int userMaidenPoints;
    private int deviceMaidenPoints;
    private int userRevivalPoints;
    private int deviceRevivalPoints;
    private double userMaidenRate;
    private double deviceMaidenRate;
    private double userRevivalRate;
    private double deviceRevivalRate;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public void setUserMaidenPoints(int userMaidenPoints) {
        this.userMaidenPoints = userMaidenPoints;
    }

    public int getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public void setDeviceMaidenPoints(int deviceMaidenPoints) {
        this.deviceMaidenPoints = deviceMaidenPoints;
    }

    public int getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public void setUserRevivalPoints(int userRevivalPoints) {
        this.userRevivalPoints = userRevivalPoints;
    }

    public int getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public void setDeviceRevivalPoints(int deviceRevivalPoints) {
        this.deviceRevivalPoints = deviceRevivalPoints;
    }

    public double getUserMaidenRate() {
        return userMaidenRate;
    }

    public void setUserMaidenRate(double userMaidenRate) {
        this.userMaidenRate = userMaidenRate;
    }

    public double getDeviceMaidenRate() {
        return deviceMaidenRate;
    }

    public void setDeviceMaidenRate(double deviceMaidenRate) {
        this.deviceMaidenRate = deviceMaidenRate;
    }

    public double getUserRevivalRate() {
        return userRevivalRate;
    }

    public void setUserRevivalRate(double userRevivalRate) {
        this.userRevivalRate = userRevivalRate;
    }

    public double getDeviceRevivalRate() {
        return deviceRevivalRate;
    }

    public void setDeviceRevivalRate(double deviceRevivalRate) {
        this.deviceRevivalRate = deviceRevivalRate;
    }
}
