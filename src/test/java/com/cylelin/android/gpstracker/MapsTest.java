/*
 * Robolectric tests of the all-devices map, the event map and the geofence list with its map. Each
 * test logs in as manager or admin and builds the screen through Robolectric. It gets the
 * GoogleMap through one of the two mapOf overloads, one for the map fragment with id map and one
 * for a MapView found by id. The assertions compare the map's markers, circles, polygons, settings
 * and camera with records in the server's store. The first mapOf is also used by
 * MapsPerDeviceTest.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** All-devices map, event position map, geofence list and one geofence drawn. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest extends StandInTest {

    @Before
    public void allowLocation() {
        // Granted before each test, so every map screen opens with fine location permission held.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The map a screen's map fragment hands out. */
    static GoogleMap mapOf(FragmentActivity screen) {
        // A one-element array lets the callback lambda store the map, because a lambda can only
        // capture effectively final locals; the callback may come later, hence the wait.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void allDevicesMapShowsOneMarkerPerLocatedDeviceAndTheirDetails() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        MapAllDevicesActivity screen = Robolectric.buildActivity(MapAllDevicesActivity.class).setup().get();
        GoogleMap map = mapOf(screen);
        // The expected marker count is the number of distinct device ids among all stored
        // positions; positions for devices 1, 1 and 2 give two markers, since the set drops
        // repeats.
        Set<Long> located = new HashSet<>();
        for (JsonObject position : server.store().list("positions")) {
            located.add(position.get("deviceId").getAsLong());
        }
        await(() -> map.getMarkers().size() == located.size());

        // a tap on a device's marker opens its details sheet
        Marker van2 = map.getMarkers().stream().filter(m -> "Van 2".equals(m.getTitle())).findFirst().get();
        // The click listener is called directly rather than through a touch, and idling then runs
        // the work it posts before the snippet and sheet are read.
        map.getOnMarkerClickListener().onMarkerClick(van2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Airport Road East", van2.getSnippet());
        assertTrue(screen.getBottomSheetState() != 5 /* hidden */);

        // geofences: the first tap loads and draws them, the next hides them
        screen.findViewById(R.id.geofenceButton).performClick();
        // The first tap loads and draws one circle and one polygon; the second tap is checked with
        // no wait, so it must clear the circles at once.
        await(() -> map.getCircles().size() == 1);
        assertEquals(1, map.getPolygons().size());
        screen.findViewById(R.id.geofenceButton).performClick();
        assertTrue(map.getCircles().isEmpty());

        // map type and traffic are switched and kept
        boolean traffic = map.isTrafficEnabled();
        // One tap each flips traffic, sets the hybrid type and applies a style; the fresh screen
        // built at 359 must show the same settings, so they outlive a single screen.
        screen.findViewById(R.id.trafficButton).performClick();
        assertEquals(!traffic, map.isTrafficEnabled());
        screen.findViewById(R.id.mapTypeButton).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        screen.findViewById(R.id.mapStyleButton).performClick();
        assertNotNull(map.getMapStyle());
        MapAllDevicesActivity again = Robolectric.buildActivity(MapAllDevicesActivity.class).setup().get();
        GoogleMap map2 = mapOf(again);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map2.getMapType());
        assertEquals(!traffic, map2.isTrafficEnabled());
        assertNotNull(map2.getMapStyle());
    }

    @Test
    public void allDevicesMapShowsTodaysFuelOfThePickedDevice() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        MapAllDevicesActivity screen = Robolectric.buildActivity(MapAllDevicesActivity.class).setup().get();
        GoogleMap map = mapOf(screen);
        await(() -> !map.getMarkers().isEmpty());
        Marker van2 = map.getMarkers().stream().filter(m -> "Van 2".equals(m.getTitle())).findFirst().get();
        map.getOnMarkerClickListener().onMarkerClick(van2);
        screen.findViewById(R.id.todayFuelContainer).performClick();
        // Either toast text passes, because the device may have no fuel data today; in both cases
        // a request whose text contains reports/summary must have been recorded.
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && (ShadowToast.getTextOfLatestToast().startsWith("Today Fuel: ~ ") || ShadowToast.getTextOfLatestToast().equals("No data found")));
        assertTrue(server.store().requests().stream().anyMatch(r -> r.toString().contains("reports/summary")));
    }

    @Test
    public void eventMapShowsOneFlagAtTheEventPosition() throws Exception {
        LoginTest.loginAs("admin", "admin123");
        Gson gson = app().getAppComponent().loader();
        Position position = gson.fromJson(server.store().find("positions", 8).toString(), Position.class);
        Device device = gson.fromJson(server.store().find("devices", 1).toString(), Device.class);
        // The event screen takes the position in "data" and its device in "ex_data", both as JSON
        // written by the app's Gson.
        Intent intent = new Intent(app(), MapPerEventActivity.class)
                .putExtra("data", gson.toJson(position)).putExtra("ex_data", gson.toJson(device));
        MapPerEventActivity screen = Robolectric.buildActivity(MapPerEventActivity.class, intent).setup().get();
        GoogleMap map = mapOf(screen);
        // Exactly one marker is expected, at the position's coordinates to within 1e-9 degrees,
        // with the camera at zoom 15.
        await(() -> map.getMarkers().size() == 1);
        Marker flag = map.getMarkers().get(0);
        assertEquals(position.getLatitude(), flag.getPosition().latitude, 1e-9);
        assertEquals(position.getLongitude(), flag.getPosition().longitude, 1e-9);
        assertEquals(15f, map.getCameraPosition().zoom, 0.01);
    }

    @Test
    public void geofenceListOpensEachGeofenceDrawnOnAMap() throws Exception {
        LoginTest.loginAs("manager", "manager123");
        GeofenceCollectionActivity list = Robolectric.buildActivity(GeofenceCollectionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list is full once its row count equals the number of stored geofences; measuring and
        // laying it out at 1000 by 2000 then creates holders for rows 0 and 1.
        await(() -> rows.getAdapter().getItemCount() == server.store().list("geofences").size());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);

        // Row 0 is expected to be the circle geofence and row 1 the polygon; each tap starts
        // GeofenceViewActivity with the shape kind in "data".
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent circle = shadowOf(list).getNextStartedActivity();
        assertEquals("circle", circle.getStringExtra("data"));
        GeofenceViewActivity circleView = Robolectric.buildActivity(GeofenceViewActivity.class, circle).setup().get();
        GoogleMap circleMap = mapOf(circleView, R.id.mapLite);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The message lists circle, polygon and marker counts, so a failure shows what was drawn
        // instead; the circle's radius must be 300 to within 1.
        assertEquals("circles " + circleMap.getCircles().size() + " polygons " + circleMap.getPolygons().size()
                + " markers " + circleMap.getMarkers().size(), 1, circleMap.getCircles().size());
        assertEquals(300, circleMap.getCircles().get(0).getRadius(), 1);

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent polygon = shadowOf(list).getNextStartedActivity();
        assertEquals("polygon", polygon.getStringExtra("data"));
        GeofenceViewActivity polygonView = Robolectric.buildActivity(GeofenceViewActivity.class, polygon).setup().get();
        GoogleMap polygonMap = mapOf(polygonView, R.id.mapLite);
        await(() -> polygonMap.getPolygons().size() == 1);
        assertFalse(polygonMap.getPolygons().get(0).getPoints().isEmpty());
    }

    /**
     * Same as the fragment version, but mapViewId must name a MapView, as mapLite does on the
     * geofence view screen.
     */
    static GoogleMap mapOf(FragmentActivity screen, int mapViewId) {
        GoogleMap[] map = new GoogleMap[1];
        ((com.google.android.gms.maps.MapView) screen.findViewById(mapViewId)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        return map[0];
    }
}
