package com.cylelin.android.gpstracker.mvp.model;

/**
 * One choice of how long to share a live location: time in minutes, 0 for the current
 * location only, and -1, -2, -3 for a period, recurring or recurring-with-time schedule.
 */
public class LiveLocationShareTime {

    private String title;
    private long time;

    public LiveLocationShareTime(String title, long time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
