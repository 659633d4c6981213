package com.cylelin.android.gpstracker.mvp.model.utils;

/**
 * What the app has been through, kept with the session: whether the login and vendor-code
 * screens were shown, and the push token with its on/off state.
 */
public class AppStates {

    private boolean loginDisplayed;
    private boolean codeDisplayed;
    private String fcmId;
    private boolean fcmDisabled;

    public boolean isLoginDisplayed() {
        return loginDisplayed;
    }

    public void setLoginDisplayed(boolean loginDisplayed) {
        this.loginDisplayed = loginDisplayed;
    }

    public boolean isCodeDisplayed() {
        return codeDisplayed;
    }

    public void setCodeDisplayed(boolean codeDisplayed) {
        this.codeDisplayed = codeDisplayed;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public boolean isFcmDisabled() {
        return fcmDisabled;
    }

    public void setFcmDisabled(boolean fcmDisabled) {
        this.fcmDisabled = fcmDisabled;
    }
}
