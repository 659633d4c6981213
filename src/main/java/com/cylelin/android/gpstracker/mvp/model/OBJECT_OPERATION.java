package com.cylelin.android.gpstracker.mvp.model;

/**
 * What happened to an object that an event reports.
 */
public enum OBJECT_OPERATION {
    EDIT, DELETE
}
