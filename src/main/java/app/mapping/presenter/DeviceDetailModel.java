package app.mapping.presenter;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import views.ProgressView;

/**
 * Follows the phone's own location for a map screen once it has the location permission:
 * startUpdates (also named subscribe / showLoading) switches the map's my-location layer on and
 * reports each location; stopUpdates (unsubscribe / hideLoading) stops. When no location can be
 * had the screen gets null.
 */
public class DeviceDetailModel {

    private static final long UPDATE_INTERVAL_MS = 10000;

    private final RxLocation rxLocation;

    private ProgressView view;

    private Disposable updates;

    public DeviceDetailModel(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    public void attachView(ProgressView view) {
        this.view = view;
    }

    @SuppressLint("MissingPermission")
    public void startUpdates() {
        stopUpdates();
        if (view == null) {
            return;
        }
        view.onMapFeatureEnabled();
        view.enableMyLocation();
        view.onMapReady();
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL_MS);
        updates = rxLocation.location().updates(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliver, error -> deliver(null));
    }

    public void stopUpdates() {
        if (updates != null && !updates.isDisposed()) {
            updates.dispose();
        }
        updates = null;
    }

    public void subscribe() {
        startUpdates();
    }

    public void unsubscribe() {
        stopUpdates();
    }

    public void showLoading() {
        startUpdates();
    }

    public void hideLoading() {
        stopUpdates();
    }

    private void deliver(Location location) {
        if (view != null) {
            view.onCurrentLocation(location);
            view.onLocationReceived(location);
            view.onLocationChanged(location);
        }
    }
}
