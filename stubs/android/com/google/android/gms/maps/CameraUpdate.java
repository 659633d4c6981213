// Stand-in for the Google Maps SDK (play-services-maps) CameraUpdate, with the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move made by CameraUpdateFactory. GoogleMap.moveCamera / animateCamera apply it to the
 * current camera position.
 */
public final class CameraUpdate {

    private static final float MIN_ZOOM = 2.0F;
    private static final float MAX_ZOOM = 21.0F;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Width and height are the map view's size in pixels, density its pixels per dp; bounds are
     * fitted into that size less the padding on each side, on 256 dp Mercator tiles.
     */
    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (bounds != null) {
            return new CameraPosition(bounds.getCenter(), fitZoom(width, height, density), 0.0F, 0.0F);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)) : current.zoom;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    private float fitZoom(int width, int height, float density) {
        double tile = 256.0 * density;
        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / Math.PI;
        double lngDiff = bounds.northeast.longitude - bounds.southwest.longitude;
        double lngFraction = (lngDiff < 0 ? lngDiff + 360.0 : lngDiff) / 360.0;
        double latZoom = Math.log(availableHeight / tile / latFraction) / Math.log(2);
        double lngZoom = Math.log(availableWidth / tile / lngFraction) / Math.log(2);
        double fitted = Math.min(latZoom, lngZoom);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fitted));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        double y = Math.log((1 + sin) / (1 - sin)) / 2;
        return Math.max(Math.min(y, Math.PI), -Math.PI);
    }
}
