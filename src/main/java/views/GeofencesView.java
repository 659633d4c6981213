package views;

import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.List;

/**
 * A screen fed by MapMarkerModel (geofences), which also takes CommandPresenter's calls. The
 * screens name the same lists differently; each overrides the names it uses:
 * <ul>
 * <li>geofences to draw for a user: onGeofences; for a device: onDeviceGeofencesLoaded;</li>
 * <li>every geofence the user may link: onGeofencesAttachable, attachGeofences,
 * onAllGeofencesReceived;</li>
 * <li>the geofences linked to a device, group or user: onGeofencesAttached, pickGeofences,
 * showGeofences, onUserGeofencesReceived.</li>
 * </ul>
 */
public interface GeofencesView extends CommandView {

    default void onGeofences(List<Geofence> geofences) {
    }

    default void onDeviceGeofencesLoaded(List<Geofence> geofences) {
    }

    default void onGeofencesAttachable(List<Geofence> geofences) {
    }

    default void attachGeofences(List<Geofence> geofences) {
    }

    default void onAllGeofencesReceived(List<Geofence> geofences) {
    }

    default void onGeofencesAttached(List<Geofence> geofences) {
    }

    default void pickGeofences(List<Geofence> geofences) {
    }

    default void showGeofences(List<Geofence> geofences) {
    }

    default void onUserGeofencesReceived(List<Geofence> geofences) {
    }

    default void onUserGeofences(List<Geofence> geofences) {
    }

    default void onGeofencesUpdated(List<Geofence> geofences) {
    }

    default void onGeofencesAdded(List<Geofence> geofences) {
    }

    default void onGeofencesLoaded(List<Geofence> geofences) {
    }

    default void onGeofenceListUpdated(List<Geofence> geofences) {
    }

    default void onGeofenceReady(List<Geofence> geofences) {
    }

    default void onGeofencesRemoved(List<Geofence> geofences) {
    }

    default void showGeofenceSelection(List<Geofence> geofences) {
    }

    default void showGeofenceSummary(List<Geofence> geofences) {
    }

    default void showGeofenceList(List<Geofence> geofences) {
    }
}
