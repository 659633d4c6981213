/*
 * Wraps a push token and its disabled flag in a nested FcmTokenData object rather than flat fields
 * as FcmSwitchData has; the wrapper stays null until setFcmTokenData is called.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * A user's push token and whether notifications to it are turned off.
 */
public class FcmTokenUpdateData {

    private FcmTokenData fcmTokenData;

    public FcmTokenData getFcmTokenData() {
        return fcmTokenData;
    }

    public void setFcmTokenData(FcmTokenData fcmTokenData) {
        this.fcmTokenData = fcmTokenData;
    }

    /**
     * Static, so it can be created without an outer instance; disabled starts false.
     */
    public static class FcmTokenData {

        private String token;
        private boolean disabled;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Named getDisabled rather than isDisabled.
         */
        public boolean getDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }
    }
}
