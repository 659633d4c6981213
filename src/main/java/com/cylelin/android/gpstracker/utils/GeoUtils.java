package com.cylelin.android.gpstracker.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * Distances and offsets on the earth's surface.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /** The point distanceKm away from center in the given heading (degrees clockwise from north). */
    public static LatLng computeOffset(LatLng center, double heading, double distanceKm) {
        return SphericalUtil.computeOffset(center, distanceKm * 1000, heading);
    }
}
