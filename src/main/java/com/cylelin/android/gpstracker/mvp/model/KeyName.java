package com.cylelin.android.gpstracker.mvp.model;

/**
 * A choice read from the app's raw JSON lists (map layers, coordinate formats) or from the
 * server's lists of attribute values: {"key": ..., "name": ...}. The key is a string or a
 * number. Spinners show the item's toString, the localised showName.
 */
public class KeyName {

    private Object key;
    private String name;
    private transient String showName;

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        return showName != null ? showName : name;
    }
}
