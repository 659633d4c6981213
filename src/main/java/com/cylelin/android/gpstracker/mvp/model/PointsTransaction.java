/*
 * Carries one change to a user's points as read-only values. It has getters only, so instances
 * arrive already filled, and nothing here checks or combines the fields.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One change of a user's points: who, for which device, how many, and why.
 */
public class PointsTransaction extends BaseModel {

    private long userId;
    private long deviceId;
    private int points;
    private String transactionType;
    private String transactionPurpose;
    /**
     * Not initialised here, so it stays null unless a time is supplied.
     */
    private DateTime time;

    public long getUserId() {
        return userId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getPoints() {
        return points;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionPurpose() {
        return transactionPurpose;
    }

    public DateTime getTime() {
        return time;
    }
}
