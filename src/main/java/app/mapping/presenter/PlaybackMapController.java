/*
 * Drives a moving marker on a GoogleMap during playback. updateLocation is the entry point: the
 * first call after clear or reset places the main marker and positions the camera through
 * showInitialMarker, and later calls move it through updatePlayback. updatePlayback hands the
 * motion to MarkerAnimator and drops a small red circle on the start point once the marker has
 * left it. setMap and setContext must run before any update. clear or reset must run before the
 * first update, because only clearTrail creates the trail list. updateLocation, clear and reset
 * are synchronized on the instance, so they do not interleave.
 */
package app.mapping.presenter;

import android.graphics.drawable.Drawable;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylelin.android.gpstracker.BaseActivity2;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.MarkerAnimator;
import com.cylelin.android.gpstracker.utils.MarkerIconLoader;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaybackMapController {

    /**
     * The moving marker; null means nothing is shown yet, which sends the next updateLocation to
     * showInitialMarker.
     */
    private Marker mainMarker = null;

    /**
     * Start-point marker, added lazily by updatePlayback and removed together with the main
     * marker.
     */
    private Marker circleMarker = null;

    private GoogleMap map;

    private MarkerAnimator animationHolder;

    private LatLng startPoint = null;
    private LatLng currentPoint = null;

    /**
     * Last zoom applied; showInitialMarker overwrites it, and updatePlayback compares against it
     * so the rapid-speed zoom is animated only once.
     */
    private int zoomLevel = 15;

    private List<LatLng> trail = null;

    private BaseActivity2 context;

    /**
     * False until the first initial marker after construction or reset; while false,
     * showInitialMarker discards pendingZoom.
     */
    boolean started = false;

    private boolean followCamera = true;

    /**
     * Zoom captured from the camera while the idle listener is installed; -1 means none, so the
     * user's own zoom applies.
     */
    private int pendingZoom = -1;

    public PlaybackMapController() {
        animationHolder = new MarkerAnimator();
    }

    /**
     * Requires clearTrail to have created the list.
     */
    private void addTrailPoint(LatLng point) {
        trail.add(point);
    }

    /**
     * followCamera here is set only when both updateLocation's argument and the field (see
     * setFollowCamera) are set.
     */
    private synchronized void updatePlayback(String label, LatLng newPoint, long animationDuration, boolean followCamera,
                                             boolean moving) {

        // Reduce the zoom level to accommodate rapid movement of the marker.

        if (animationDuration < AppConstants.getChangeZoomThresholdDelayTimeDuringPlayback() && followCamera) {
            // Example: if the rapid-speed zoom were 13 and the current level 15, the first short
            // animation zooms out to 13, and later ones find 13 already set and skip the camera
            // call.
            if (zoomLevel != AppConstants.getRapidSpeedDefaultZoom()) {
                zoomLevel = AppConstants.getRapidSpeedDefaultZoom();
                map.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
            }
        }

        currentPoint = newPoint;

        addTrailPoint(currentPoint);

        if (circleMarker == null) {
            // Mark the start point once the main marker has moved away from it.
            if (mainMarker.getPosition().latitude != newPoint.latitude ||
                    mainMarker.getPosition().longitude != newPoint.longitude) {

                // The circle is drawn at startPoint, not at newPoint, centred and flat so it lies
                // on the map surface.
                Drawable drawable = context.getResources().getDrawable(R.drawable.small_circle_with_red);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(startPoint)
                        .anchor(0.5F, 0.5F)
                        .flat(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(MarkerIconLoader.toBitmap(drawable)));

                circleMarker = map.addMarker(markerOptions);
            }
        }

        // The icon is rebuilt from label on every update, before the animation starts.
        mainMarker.setIcon(MarkerIconLoader.loadIcon(context, label, 24, 42));

        animationHolder.animate(context, map,
                mainMarker,
                currentPoint,
                animationDuration,
                followCamera,
                moving,
                label);

    }

    private synchronized void cancelAnimation() {
        // Nulling the reference lets later checks see that no animation is running.
        if (animationHolder.animator != null) {
            animationHolder.animator.cancel();
            animationHolder.animator = null;
        }
    }

    private void captureZoom() {
        // The cast truncates, e.g. a camera zoom of 16.7 is stored as 16.
        pendingZoom = (int) map.getCameraPosition().zoom;
    }

    private synchronized void removeMarkers() {
        // Remove marker

        removeMarker(mainMarker);
        mainMarker = null;


        removeMarker(circleMarker);
        circleMarker = null;

    }

    private synchronized void removeMarker(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    private void clearTrail() {
        // The first call creates the list; later calls empty it in place.
        if (trail == null) {
            trail = new ArrayList<>();
        } else
            trail.clear();
    }

    private synchronized void showInitialMarker(User user, MarkerOptions mainMarkerOptions, boolean moveCamera, LatLng point) {

        // After clear alone, started stays true, so a zoom captured in the meantime survives into
        // the next start.
        if (!started) {
            started = true;
            pendingZoom = -1;
        }
        startPoint = point;
        currentPoint = startPoint; //<-- this is the main point
        addTrailPoint(startPoint);

        // add start marker
        mainMarker = map.addMarker(mainMarkerOptions);
        // Example: after clear with pendingZoom 16, the camera comes back at 16 instead of the
        // user's saved zoom.
        zoomLevel = pendingZoom == -1 ? user.getZoom(AppConstants.getDefaultMapZoom()) : pendingZoom;// reset zoom level
        // moveCamera is updateLocation's followCamera: animated over 1000 ms when true, an instant
        // jump otherwise.
        if (moveCamera) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(mainMarkerOptions.getPosition(), zoomLevel), 1000, null);
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(mainMarkerOptions.getPosition(), zoomLevel));
        }
    }

    /**
     * Full teardown: on top of what clear does, map.clear removes every other overlay,
     * setPendingZoom(-1) removes the idle listener, and started is cleared so the next start
     * ignores any captured zoom.
     */
    public synchronized void reset() {
        cancelAnimation();
        removeMarkers();
        clearTrail();
        // remove route
        map.clear();

        //Remove pending zoom
        setPendingZoom(-1);

        started = false;
    }

    /**
     * Lighter teardown that keeps other map overlays, started and pendingZoom, so the next initial
     * marker can reuse the captured zoom.
     */
    public synchronized void clear() {
        cancelAnimation();
        removeMarkers();
        clearTrail();
    }


    public BaseActivity2 getContext() {
        return context;
    }

    public void setPendingZoom(int zoom) {

        this.pendingZoom = zoom;
        if (map != null) {
            // While a zoom is set, each camera idle overwrites pendingZoom with the current zoom,
            // so the stored value follows later zoom changes; before setMap only the field is
            // stored.
            map.setOnCameraIdleListener(zoom == -1 ? null : this::captureZoom);
        }
    }

    public void setContext(BaseActivity2 context) {
        this.context = context;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public void setFollowCamera(boolean followCamera) {
        this.followCamera = followCamera;
    }

    public synchronized void updateLocation(User user,
                                            String label,
                                            MarkerOptions mainMarkerOptions,
                                            Position position,
                                            LatLng point,
                                            long animationDuration,
                                            boolean moving,
                                            boolean followCamera) {


        // A point passed in takes priority over the position's coordinates.
        if (point == null) {
            point = new LatLng(position.getLatitude(), position.getLongitude());
        }


        if (mainMarker == null) {

            // The running animation is cancelled here, but unlike cancelAnimation the reference is
            // kept.
            if (animationHolder.animator != null) {
                animationHolder.animator.cancel();
            }

            showInitialMarker(user, mainMarkerOptions, followCamera, point);
        } else {
            // Main  mainMarker is available.

            updatePlayback(label,
                    point,
                    animationDuration,
                    followCamera && this.followCamera,
                    moving);
        }

    }
}
