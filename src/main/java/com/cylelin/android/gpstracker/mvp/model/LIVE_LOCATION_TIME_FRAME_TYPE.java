package com.cylelin.android.gpstracker.mvp.model;

/**
 * The schedule of a live location share: one period, or recurring on weekdays (all day or
 * within a time of day).
 */
public enum LIVE_LOCATION_TIME_FRAME_TYPE {
    PERIOD, RECURRING, RECURRING_WITH_TIME
}
