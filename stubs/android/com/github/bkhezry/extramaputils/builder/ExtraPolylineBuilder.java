// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.model.LatLng;

public class ExtraPolylineBuilder {

    private LatLng[] points;
    private int strokeColor;
    private float strokeWidth;

    public ExtraPolylineBuilder() {
    }

    public ExtraPolylineBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolylineBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolylineBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolyline build() {
        return new ExtraPolyline(points, strokeColor, strokeWidth);
    }
}
