/*
 * Carries the push token sent at logout; null until setFcmToken is called.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class LogoutData {

    private String fcmToken;

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
