package com.cylelin.android.gpstracker.mvp.model;

/**
 * What a calendar list is loaded for.
 */
public enum CALENDAR_USE_CASE {
    GEO_FENCE, NOTIFICATION
}
