/*
 * Base map activity that holds the map's display settings and draws geofence overlays. onCreate
 * reads the style name, the view type (stored as a string, default "1") and the traffic flag
 * (default true) from the default shared preferences. drawGeofences turns each geofence's WKT area
 * into a circle, polygon or polyline on the given map. It keeps the returned overlays in public
 * lists so that removeOverlays can take them off the map later. The geofencesDrawn flag lets
 * drawing happen only once, until clearOverlays, removeOverlays or clearMap resets it.
 */
package com.cylelin.android.gpstracker;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.GeofenceCircle;
import com.cylelin.android.gpstracker.utils.ColorUtils;
import com.cylelin.android.gpstracker.utils.PreferenceUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

public abstract class AbstractMapActivity extends PlayServicesLocationActivity {

    /**
     * Overlays added by drawGeofences, kept so each can be removed from the map on its own.
     */
    public final List<Circle> circleOverlays = new ArrayList<>();
    public final List<Polygon> polygonOverlays = new ArrayList<>();
    public final List<Polyline> polylineOverlays = new ArrayList<>();

    private String mapStyleName;
    private int mapViewType;
    private boolean playbackControlsVisible;
    private boolean liveLocationShared;
    private boolean trafficEnabled;
    private boolean geofencesDrawn;
    /**
     * Set by setGeofences, which also marks live location as shared. It must be set before
     * drawGeofences runs.
     */
    private List<Geofence> geofences;


    private void loadMapPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        this.mapStyleName = PreferenceUtils.getMapStyle(this, sharedPreferences);

        // parseInt throws NumberFormatException if the stored value is not numeric.
        this.mapViewType = Integer.parseInt(
                sharedPreferences.getString("map_view", "1"));

        this.trafficEnabled = sharedPreferences.getBoolean("traffic", true);
    }

    /**
     * Forgets the tracked overlays without touching the map, and lets the next drawGeofences draw
     * again.
     */
    public void clearOverlays() {
        circleOverlays.clear();
        polygonOverlays.clear();
        polylineOverlays.clear();
        setGeofencesDrawn(false);
    }

    /**
     * Takes each tracked overlay off the map, skipping nulls, then empties the lists and hides the
     * playback controls.
     */
    public void removeOverlays() {
        for (Circle overlay : circleOverlays)
            if (overlay != null) {
                overlay.remove();
            }
        for (Polygon overlay : polygonOverlays)
            if (overlay != null) {
                overlay.remove();
            }
        for (Polyline overlay : polylineOverlays)
            if (overlay != null) {
                overlay.remove();
            }
        clearOverlays();
        setPlaybackControlsVisible(false);
    }

    /**
     * map.clear removes everything drawn on the map, not only geofences; the tracked lists are
     * then emptied to match.
     */
    public void clearMap(GoogleMap map) {
        if (map != null) {
            map.clear();
        }
        clearOverlays();
    }

    public void drawGeofences(GoogleMap map) {
        // Returns early once drawn, until one of the clear methods or setGeofencesDrawn resets the
        // flag.
        if (geofencesDrawn)
            return;

        for (Geofence geofence : geofences) {
            // Geofences with no area are skipped.
            if (geofence.getArea() != null) {
                // Both colors default to blue. A "color" attribute replaces both, one of them with
                // an alpha of 100 out of 255.
                int strokeColor = Color.argb(100, 0, 0, 255);
                int fillColor = Color.rgb(0, 0, 255);

                if (geofence.getAttributes().containsKey("color")) {
                    strokeColor = ColorUtils.parseColorWithAlpha(geofence.getString("color"), 100);
                    fillColor = ColorUtils.parseColor(geofence.getString("color"));
                }

                // The WKT prefix chooses the shape; any other prefix draws nothing. A
                // ParseException skips just that geofence.
                if (geofence.getArea().startsWith("CIRCLE")) {
                    try {
                        GeofenceCircle circle = geofence.circleFromWkt(geofence.getArea());
                        circleOverlays.add(map.addCircle(new CircleOptions()
                                .center(new LatLng(circle.getCenterLatitude(), circle.getCenterLongitude()))
                                .radius(circle.getRadius())
                                .strokeWidth(5)
                                .strokeColor(fillColor)
                                .fillColor(strokeColor)));
                    } catch (ParseException parseException) {
                    }
                } else if (geofence.getArea().startsWith("POLYGON")) {
                    try {
                        List<LatLng> latLngList = geofence.polygonLatLngListFromWkt(geofence.getArea());
                        polygonOverlays.add(map.addPolygon(new PolygonOptions()
                                .fillColor(strokeColor)
                                .strokeColor(fillColor)
                                .strokeWidth(5)
                                .addAll(latLngList)));
                    } catch (ParseException parseException) {
                    }
                } else if (geofence.getArea().startsWith("LINESTRING")) {
                    try {
                        List<LatLng> latLngList = geofence.polylineLatLngFromWkt(geofence.getArea());
                        polylineOverlays.add(map.addPolyline(new PolylineOptions()
                                .color(fillColor)
                                .width(10)
                                .addAll(latLngList)));
                    } catch (ParseException parseException) {
                    }
                }
            }
        }

        // Set after the loop even when no shape was added, so a repeat call draws nothing until
        // the flag is reset.
        setGeofencesDrawn(true);
        setPlaybackControlsVisible(true);
    }

    public int getMapViewType() {
        return mapViewType;
    }

    public boolean isPlaybackControlsVisible() {
        return playbackControlsVisible;
    }

    public boolean isLiveLocationShared() {
        return liveLocationShared;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public MapStyleOptions getMapStyleOptions() {
        // "base" means no custom style, and the null result leaves the map's default look.
        if (mapStyleName.equals("base")) {
            return null;
        } else {
            return MapStyleOptions.loadRawResourceStyle(this, resolveStyleResource(mapStyleName));
        }
    }

    public abstract void onPlaybackPaused();

    public void setPlaybackControlsVisible(boolean playbackControlsVisible) {
        this.playbackControlsVisible = playbackControlsVisible;
    }

    public void setLiveLocationState(boolean state) {
        this.liveLocationShared = state;
    }

    public void setGeofencesDrawn(boolean geofencesDrawn) {
        this.geofencesDrawn = geofencesDrawn;
    }

    public void setGeofences(List<Geofence> geofences) {
        this.geofences = geofences;
        setLiveLocationState(true);
    }

    public void setMapStyleName(String mapStyleName) {
        this.mapStyleName = mapStyleName;
    }

    public void setPlaybackPaused(boolean paused) {
        // Only true reaches the subclass hook; false does nothing.
        if (paused) {
            onPlaybackPaused();
        }
    }

    public void setMapViewType(int mapViewType) {
        this.mapViewType = mapViewType;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void toggleMapStyle() {
        // Switches between "base" and "night_map_style"; any other name, including null, becomes
        // "base".
        if (mapStyleName != null && mapStyleName.equals("base")) {
            setMapStyleName("night_map_style");
        } else {
            setMapStyleName("base");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMapPreferences();
    }

    /**
     * The raw resource of a map style by its name, e.g. "night_map_style".
     */
    protected int resolveStyleResource(String styleName) {
        // getIdentifier returns 0 when no raw resource has that name.
        return getResources().getIdentifier(styleName, "raw", getPackageName());
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

}
