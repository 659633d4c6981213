// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;

import java.util.List;

public class ViewOptionBuilder {

    private List<ExtraMarker> markers;
    private ExtraPolygon[] polygons;
    private ExtraPolyline[] polylines;
    private boolean forceCenterMap;

    public ViewOptionBuilder() {
    }

    /** False lets showElements fit the camera to the elements. */
    public ViewOptionBuilder withForceCenterMap(boolean forceCenterMap) {
        this.forceCenterMap = forceCenterMap;
        return this;
    }

    public ViewOptionBuilder withMarkers(List<ExtraMarker> markers) {
        this.markers = markers;
        return this;
    }

    public ViewOptionBuilder withPolygons(ExtraPolygon... polygons) {
        this.polygons = polygons;
        return this;
    }

    public ViewOptionBuilder withPolylines(ExtraPolyline... polylines) {
        this.polylines = polylines;
        return this;
    }

    public ViewOption build() {
        return new ViewOption(markers, polygons, polylines, forceCenterMap);
    }
}
