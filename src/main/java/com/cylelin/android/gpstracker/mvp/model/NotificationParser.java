package com.cylelin.android.gpstracker.mvp.model;

/**
 * A notification channel (notificator) offered in the notification dialog: its key and the
 * label shown for it.
 */
public class NotificationParser {

    private String key;
    private String showName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
