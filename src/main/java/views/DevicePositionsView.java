package views;

import com.cylelin.android.gpstracker.mvp.model.Server;

/**
 * The all-devices map as DashboardPresenter (devices and positions), GeofenceListModel and
 * PlaybackRoutePresenter see it, with its own progress and alert names.
 */
public interface DevicePositionsView extends DevicesView, MapView, PlaybackView {

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showAlert(String title, String message) {
    }

    default void onServer(Server server) {
    }

    default void onExpiryState(boolean isExpired) {
    }

    default void onDetailsDismissed() {
    }

    default void onCompleted() {
    }

    default void onMessageReceived(String message) {
    }
}
