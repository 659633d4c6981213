package com.cylelin.android.gpstracker.mvp.model;

/**
 * Which of a vendor's images an upload replaces.
 */
public enum VENDOR_IMAGE_TYPE {
    LOGO, BANNER, SPLASH
}
