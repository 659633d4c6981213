package com.cylelin.android.gpstracker.mvp.model;

/**
 * A server calendar; data holds its iCalendar text.
 */
public class Calendar extends ExtendedModel {

    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }
}
