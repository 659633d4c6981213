package com.cylelin.android.gpstracker.mvp.model;

/**
 * A kind of place to search for near a device, with its drawable icon.
 */
public class NearByPOIData {

    private String title;
    private int icon;

    public NearByPOIData(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
