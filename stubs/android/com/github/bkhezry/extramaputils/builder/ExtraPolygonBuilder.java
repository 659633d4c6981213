// Stand-in for ExtraMapUtils (com.github.bkhezry.extramaputils, not served by the registry), with the members the app calls.
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.google.android.gms.maps.model.LatLng;

public class ExtraPolygonBuilder {

    private LatLng[] points;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    public ExtraPolygonBuilder() {
    }

    public ExtraPolygonBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolygonBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public ExtraPolygonBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolygonBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolygon build() {
        return new ExtraPolygon(points, fillColor, strokeColor, strokeWidth);
    }
}
