package views;

/**
 * A screen that links geofences (and commands) to devices, groups or users and hears about device
 * changes. Its callbacks are GeofencesView's and ParkingModeView's, taking lists of Geofence
 * whatever T is, so screens may implement it raw.
 */
public interface UserGeofencesView<T> extends GeofencesView, ParkingModeView {
}
