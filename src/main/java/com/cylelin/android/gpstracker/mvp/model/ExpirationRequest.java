/*
 * Request pairing a user id with a new absolute expiry moment, unlike ExpirationExtendRequest,
 * which adds a term; both fields stay 0 and null until set.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * Sets a user's expiry to the given time.
 */
public class ExpirationRequest {

    private long userId;
    private DateTime expirationTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }
}
