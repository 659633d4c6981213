package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * A geofence. area is its shape as WKT: "CIRCLE (lat lon, radius)", "POLYGON ((lat lon, ...))"
 * or "LINESTRING (lat lon, ...)". A "color" attribute sets the colour it is drawn in.
 */
public class Geofence extends ExtendedModel {

    private String name;
    private String description;
    private String area;
    private long calendarId;
    /** Set by the app from the loaded calendars, not sent to the server. */
    private transient String calendarName;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getArea() {
        return area;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    /**
     * Reads a circle area such as "CIRCLE (12.97 77.59, 500)".
     */
    public GeofenceCircle circleFromWkt(String wkt) throws ParseException {
        int start = wkt.indexOf('(');
        int end = wkt.lastIndexOf(')');
        if (start < 0 || end < start) {
            throw new ParseException("Not a circle: " + wkt, 0);
        }
        String[] parts = wkt.substring(start + 1, end).split(",");
        if (parts.length != 2) {
            throw new ParseException("Not a circle: " + wkt, start);
        }
        String[] center = parts[0].trim().split("\\s+");
        if (center.length != 2) {
            throw new ParseException("Not a circle: " + wkt, start);
        }
        try {
            return new GeofenceCircle(Double.parseDouble(center[0]), Double.parseDouble(center[1]),
                    Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            throw new ParseException("Not a circle: " + wkt, start);
        }
    }

    /**
     * Reads the points of a polygon area such as "POLYGON ((28.62 77.2, 28.63 77.22, 28.62 77.2))".
     */
    public List<LatLng> polygonLatLngListFromWkt(String wkt) throws ParseException {
        return latLngsFromWkt(wkt);
    }

    /**
     * Reads the points of a line area such as "LINESTRING (28.62 77.2, 28.63 77.22)".
     */
    public List<LatLng> polylineLatLngFromWkt(String wkt) throws ParseException {
        return latLngsFromWkt(wkt);
    }

    private static List<LatLng> latLngsFromWkt(String wkt) throws ParseException {
        int start = wkt.lastIndexOf('(');
        int end = wkt.indexOf(')');
        if (start < 0 || end < start) {
            throw new ParseException("Not a point list: " + wkt, 0);
        }
        List<LatLng> points = new ArrayList<>();
        for (String point : wkt.substring(start + 1, end).split(",")) {
            String[] latLon = point.trim().split("\\s+");
            if (latLon.length != 2) {
                throw new ParseException("Not a point: " + point, start);
            }
            try {
                points.add(new LatLng(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])));
            } catch (NumberFormatException e) {
                throw new ParseException("Not a point: " + point, start);
            }
        }
        return points;
    }
}
