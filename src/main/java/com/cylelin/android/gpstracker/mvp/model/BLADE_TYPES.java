package com.cylelin.android.gpstracker.mvp.model;

/**
 * Where an app release is published.
 */
public enum BLADE_TYPES {
    ANDROID_DIRECT, ANDROID_PLAY_STORE
}
