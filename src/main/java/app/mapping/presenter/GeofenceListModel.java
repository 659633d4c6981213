package app.mapping.presenter;

import android.content.Context;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.MarkerAnimator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.concurrent.TimeUnit;

import app.mapping.interactor.GeofenceListInteractor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import views.MapView;

/**
 * Keeps one device's marker on the map: live (trackDevice asks for the device's last position
 * every few seconds and moves the marker to each new one) or step by step for a played-back route
 * (animateMarker). setMap must come before either.
 */
public class GeofenceListModel {

    private static final long TRACKING_SECONDS = 10;

    private static final long LIVE_ANIMATION_MS = 1500;

    private final GeofenceListInteractor interactor;

    private final MarkerAnimator markerAnimator = new MarkerAnimator();

    private MapView view;

    private Context context;

    private GoogleMap map;

    private Marker marker;

    private User user;

    private Device device;

    private boolean liveMode;

    private boolean followMarker = true;

    private Disposable tracking;

    private long lastFixTime;

    public GeofenceListModel(GeofenceListInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(MapView view) {
        this.view = view;
        // Only activities implement MapView.
        context = (Context) view;
    }

    public void detachView() {
        stopTracking();
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /** true while the map follows the device live rather than a played-back route. */
    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    /** Whether the camera keeps the marker in view as it moves. */
    public void setFollowMarker(boolean followMarker) {
        this.followMarker = followMarker;
    }

    /**
     * Follows the device: its last position now and then every few seconds; each new position is
     * shown (showPositionInfo / onPositionUpdated and their other names) and the marker moves to
     * it. Only in live mode.
     */
    public void trackDevice(long deviceId) {
        stopTracking();
        if (!liveMode) {
            return;
        }
        lastFixTime = 0;
        tracking = Observable.interval(0, TRACKING_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .concatMap(tick -> interactor.getLastPosition(deviceId, lastFixTime, lastFixTime == 0)
                        // A failed poll is skipped; the next one tries again.
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(this::showLivePosition);
    }

    public void stopTracking() {
        if (tracking != null && !tracking.isDisposed()) {
            tracking.dispose();
        }
        tracking = null;
    }

    /** A marker for pos titled with label, pointing the device's way. */
    public MarkerOptions createMarkerOptions(String label, Position pos) {
        return new MarkerOptions()
                .position(new LatLng(pos.getLatitude(), pos.getLongitude()))
                .title(label)
                .anchor(0.5F, 0.5F)
                .flat(true)
                .rotation((float) pos.getCourse());
    }

    /**
     * Puts the marker at point (or at position when point is null): the first call places it from
     * markerOptions and centres the camera, later calls move it there over duration ms.
     */
    public void animateMarker(User user, String label, MarkerOptions markerOptions, Position position, LatLng point,
                              long duration, boolean moving, boolean followCamera) {
        if (map == null) {
            return;
        }
        LatLng target = point != null ? point : new LatLng(position.getLatitude(), position.getLongitude());
        if (marker == null) {
            cancelAnimation();
            marker = map.addMarker(markerOptions.position(target));
            int zoom = user == null ? AppConstants.getDefaultMapZoom() : user.getZoom(AppConstants.getDefaultMapZoom());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        } else {
            cancelAnimation();
            markerAnimator.animate(context, map, marker, target, duration, followCamera && followMarker, moving, label);
        }
    }

    /** Removes the device's marker; the next position places a new one. */
    public void clearMarker() {
        cancelAnimation();
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    /** Clears everything drawn on the map, the device's marker included. */
    public void clearMap() {
        cancelAnimation();
        marker = null;
        if (map != null) {
            map.clear();
        }
    }

    private void showLivePosition(Position position) {
        if (view == null || position.getFixTime() != null && position.getFixTime().getMillis() == lastFixTime) {
            return;
        }
        lastFixTime = position.getFixTime() == null ? -1 : position.getFixTime().getMillis();
        String label = position.getAddress() != null ? position.getAddress() : device == null ? "" : device.getName();
        view.showPositionInfo("Last Ping", position, false);
        view.onPositionAddress(label, position, false);
        view.onAddressResolved(label, position, false);
        view.onPositionUpdated(position);
        view.onPositionUpdate(position);
        animateMarker(user, label, createMarkerOptions(label, position), position, null, LIVE_ANIMATION_MS,
                position.getBooleanValue("motion"), true);
    }

    private void cancelAnimation() {
        if (markerAnimator.animator != null) {
            markerAnimator.animator.cancel();
            markerAnimator.animator = null;
        }
    }
}
