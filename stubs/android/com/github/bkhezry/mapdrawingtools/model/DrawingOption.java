// Stand-in for MapDrawingTools (com.github.bkhezry.mapdrawingtools, not served by the registry), written from the app's calls.
package com.github.bkhezry.mapdrawingtools.model;

public class DrawingOption {

    public enum DrawingType {
        POLYGON,
        POLYLINE,
        CIRCLE
    }
}
