/*
 * Shows one stored geofence read-only on a map. onCreate binds the views, titles the toolbar from
 * the "title" extra (or "View"), requests the map asynchronously and turns the "data" extra into a
 * drawing type. When onMapReady supplies the GoogleMap, drawGeofence reads the "points" DataModel
 * extra and draws it. Polygons, polylines and plain marker sets go through MapUtils with a
 * ViewOption, while circles are drawn directly and the camera is fitted by hand.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.cylelin.android.gpstracker.utils.GeoUtils;

import com.github.bkhezry.extramaputils.builder.ExtraMarkerBuilder;
import com.github.bkhezry.extramaputils.builder.ExtraPolygonBuilder;
import com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder;
import com.github.bkhezry.extramaputils.builder.ViewOptionBuilder;
import com.google.maps.android.SphericalUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.github.bkhezry.extramaputils.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class GeofenceViewActivity extends BaseActivity2 implements OnMapReadyCallback {


    @BindView(R.id.mapLite)

    MapView mMap;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set only in onMapReady, and drawGeofence draws on it, so drawing has to wait for that
     * callback.
     */
    private GoogleMap map;


    /**
     * Chooses which drawGeofence branch runs; null sends the points down the marker branch.
     */
    private DrawingOption.DrawingType drawingType;

    /**
     * Normalises the case and adds a prefix, so "CIRCLE", "circle" or "cIRCLE" all become
     * "geofenceCircle". Any other text returns null; an empty string makes substring throw, and a
     * null one throws before any match.
     */
    private DrawingOption.DrawingType parseDrawingType(String str) {
        str = str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        str = "geofence" + str;
        System.out.println(str);
        switch (str) {
            case "geofencePolygon":
                return DrawingOption.DrawingType.POLYGON;
            case "geofencePolyline":
                return DrawingOption.DrawingType.POLYLINE;
            case "geofenceCircle":
                return DrawingOption.DrawingType.CIRCLE;
        }
        return null;
    }

    /**
     * Makes one marker per point, in input order and all with the same icon, for the fallback
     * display.
     */
    private List<ExtraMarker> buildMarkers(LatLng[] coordinates) {
        List<ExtraMarker> markers = new ArrayList<>();
        for (LatLng coordinate : coordinates) {
            ExtraMarker marker = new ExtraMarkerBuilder().setCenter(coordinate).setIcon(R.drawable.ic_beenhere_blue_grey_500_24dp).build();
            markers.add(marker);
        }
        return markers;
    }

    protected void drawGeofence() {
        Intent intent = getIntent();
        // The DataModel passed under "points"; every branch reads its point array.
        DataModel model = intent.getExtras().getParcelable("points");
        ViewOption viewOption = null;
        if (drawingType == DrawingOption.DrawingType.POLYGON) {
            // Semi-transparent blue fill with a red outline, the same colours the circle branch
            // uses.
            viewOption = new ViewOptionBuilder().withForceCenterMap(false)
                    .withPolygons(new ExtraPolygonBuilder()
                            .setFillColor(Color.argb(100, 0, 0, 255))
                            .setPoints(model.getPoints())
                            .setStrokeColor(Color.argb(100, 255, 0, 0))
                            .setStrokeWidth(5).build())
                    .build();
        } else if (drawingType == DrawingOption.DrawingType.POLYLINE) {
            viewOption = new ViewOptionBuilder().withForceCenterMap(false)
                    .withPolylines(new ExtraPolylineBuilder()
                            .setPoints(model.getPoints())
                            .setStrokeColor(Color.argb(100, 255, 0, 0))
                            .setStrokeWidth(5).build())
                    .build();
        } else if (drawingType == DrawingOption.DrawingType.CIRCLE) {
            // Circles bypass MapUtils: the first point is the centre and the second lies on the
            // edge, so the radius is their spherical distance in metres. For example, points 500 m
            // apart give a 500 m circle and computeOffset receives 0.5. Fewer than two points
            // throws an index exception.
            map.clear();
            LatLng c = model.getPoints()[0];
            LatLng end = model.getPoints()[1];
            double distance = SphericalUtil.computeDistanceBetween(c, end);
            map.addCircle(new CircleOptions()
                    .center(c)
                    .radius(distance)
                    .strokeWidth(5.0F)
                    .strokeColor(Color.argb(100, 255, 0, 0))
                    .fillColor(Color.argb(100, 0, 0, 255))
            );
            // Point at bearing -90 from the center, distance given in km
            LatLng right = GeoUtils.computeOffset(c, -90.0, distance / 1000);
            // The bounds cover the centre, the edge point and, if GeoUtils returned it, the offset
            // point, so the frame reaches out from the centre in more than one direction.
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            boundBuilder.include(c);
            boundBuilder.include(end);
            if (right != null) {
                boundBuilder.include(right);
            }
            // 30 is the pixel padding around the bounds, and moveCamera jumps there without
            // animation.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 30);
            map.moveCamera(cu);
            // Returns early, so the shared clear-and-show step below never runs for circles.
            return;
        } else {
            viewOption = new ViewOptionBuilder().withForceCenterMap(false)
                    .withMarkers(buildMarkers(model.getPoints()))
                    .build();
        }
        map.clear();

        MapUtils.showElements(viewOption, map, this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before drawing, because drawGeofence clears it and adds shapes to it.
        map = googleMap;
        MapsInitializer.initialize(this);
        this.drawGeofence();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_view);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        String title = getScreenTitle() != null ? getScreenTitle() : "View";
        setupToolbar(toolbar, title, null, Boolean.TRUE);

        mMap = (MapView) findViewById(R.id.mapLite);
        // getMapAsync returns at once and calls onMapReady later, so drawing happens there rather
        // than here.
        mMap.onCreate(savedInstanceState);
        mMap.getMapAsync(this);

        // Read after the map request; drawGeofence uses it only once onMapReady runs.
        drawingType = parseDrawingType(getIntent().getStringExtra("data"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The geofence's name, passed by the list as the "title" extra. */
    private String getScreenTitle() {
        return getIntent().getStringExtra("title");
    }
}
