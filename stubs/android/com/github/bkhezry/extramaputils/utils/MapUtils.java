// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.utils;

import android.content.Context;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;

public class MapUtils {

    private static final int BOUNDS_PADDING = 30;

    private MapUtils() {
    }

    /**
     * Adds the option's markers, polygons and polylines to the map. Unless forceCenterMap is set, the
     * camera then fits all their points.
     */
    public static void showElements(ViewOption viewOption, GoogleMap googleMap, Context context) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean hasPoints = false;
        if (viewOption.getMarkers() != null) {
            for (ExtraMarker marker : viewOption.getMarkers()) {
                googleMap.addMarker(new MarkerOptions()
                        .position(marker.getCenter())
                        .icon(BitmapDescriptorFactory.fromResource(marker.getIcon())));
                bounds.include(marker.getCenter());
                hasPoints = true;
            }
        }
        if (viewOption.getPolygons() != null) {
            for (ExtraPolygon polygon : viewOption.getPolygons()) {
                googleMap.addPolygon(new PolygonOptions()
                        .addAll(Arrays.asList(polygon.getPoints()))
                        .fillColor(polygon.getFillColor())
                        .strokeColor(polygon.getStrokeColor())
                        .strokeWidth(polygon.getStrokeWidth()));
                for (LatLng point : polygon.getPoints()) {
                    bounds.include(point);
                    hasPoints = true;
                }
            }
        }
        if (viewOption.getPolylines() != null) {
            for (ExtraPolyline polyline : viewOption.getPolylines()) {
                googleMap.addPolyline(new PolylineOptions()
                        .addAll(Arrays.asList(polyline.getPoints()))
                        .color(polyline.getStrokeColor())
                        .width(polyline.getStrokeWidth()));
                for (LatLng point : polyline.getPoints()) {
                    bounds.include(point);
                    hasPoints = true;
                }
            }
        }
        if (!viewOption.isForceCenterMap() && hasPoints) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), BOUNDS_PADDING));
        }
    }
}
