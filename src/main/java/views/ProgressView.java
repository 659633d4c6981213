package views;

import android.location.Location;

/**
 * A map screen fed by DeviceDetailModel, which follows the phone's own location: the my-location
 * layer is switched on through onMapFeatureEnabled / enableMyLocation / onMapReady, and each
 * location arrives as onCurrentLocation / onLocationReceived / onLocationChanged (null when none
 * is available).
 */
public interface ProgressView extends BaseView {

    default void onCurrentLocation(Location location) {
    }

    default void onLocationReceived(Location location) {
    }

    default void onLocationChanged(Location location) {
    }

    default void onMapFeatureEnabled() {
    }

    default void enableMyLocation() {
    }

    default void onMapReady() {
    }
}
