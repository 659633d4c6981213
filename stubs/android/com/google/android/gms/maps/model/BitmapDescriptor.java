// Stand-in for the Google Maps SDK (play-services-maps) BitmapDescriptor, with the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * An icon image. It remembers its source: a bitmap, or a drawable resource id (0 when made from a
 * bitmap). The two getters are the stand-in's own, so tests can see which icon a marker got.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
