package com.cylelin.android.gpstracker.mvp.model;

/**
 * The server's record of the current app release: uriCurrent is its package id, link where to
 * get it when it is not on the Play Store, and versionCodeMin the lowest version still allowed.
 */
public class AppInfo {

    private BLADE_TYPES type;
    private String uriCurrent;
    private String link;
    private int versionCodeMin;
    private int versionCodeCurrent;

    public BLADE_TYPES getType() {
        return type;
    }

    public String getUriCurrent() {
        return uriCurrent;
    }

    public String getLink() {
        return link;
    }

    public int getVersionCodeMin() {
        return versionCodeMin;
    }

    public int getVersionCodeCurrent() {
        return versionCodeCurrent;
    }
}
