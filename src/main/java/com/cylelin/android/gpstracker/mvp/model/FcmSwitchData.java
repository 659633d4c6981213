package com.cylelin.android.gpstracker.mvp.model;

/**
 * Turns push notifications off or on for one device token.
 */
public class FcmSwitchData {

    private String fcmToken;
    private boolean disabled;

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
