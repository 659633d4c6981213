// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.model;

import java.util.List;

/**
 * What MapUtils.showElements puts on a map. Unset element kinds are null.
 */
public class ViewOption {

    private final List<ExtraMarker> markers;
    private final ExtraPolygon[] polygons;
    private final ExtraPolyline[] polylines;
    private final boolean forceCenterMap;

    public ViewOption(List<ExtraMarker> markers, ExtraPolygon[] polygons, ExtraPolyline[] polylines, boolean forceCenterMap) {
        this.markers = markers;
        this.polygons = polygons;
        this.polylines = polylines;
        this.forceCenterMap = forceCenterMap;
    }

    public List<ExtraMarker> getMarkers() {
        return markers;
    }

    public ExtraPolygon[] getPolygons() {
        return polygons;
    }

    public ExtraPolyline[] getPolylines() {
        return polylines;
    }

    public boolean isForceCenterMap() {
        return forceCenterMap;
    }
}
