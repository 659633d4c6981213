/*
 * Driver record with a display name and a uniqueId, plus inherited attributes.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Driver extends ExtendedModel {

    private String name;
    private String uniqueId;

    public String getName() {
        return name;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
