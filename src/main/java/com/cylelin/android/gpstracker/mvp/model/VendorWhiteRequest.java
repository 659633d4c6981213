package com.cylelin.android.gpstracker.mvp.model;

/**
 * Asks for the vendor details of the user with userId.
 */
public class VendorWhiteRequest {

    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
