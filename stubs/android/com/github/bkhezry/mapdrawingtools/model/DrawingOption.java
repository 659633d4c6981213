// Stand-in for MapDrawingTools (com.github.bkhezry.mapdrawingtools, not served by the registry), with the members the app calls.
package com.github.bkhezry.mapdrawingtools.model;

public class DrawingOption {

    public enum DrawingType {
        POLYGON,
        POLYLINE,
        CIRCLE
    }
}
