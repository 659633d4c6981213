package views;

import com.cylelin.android.gpstracker.mvp.model.Server;

/**
 * The event map as GeofenceListModel and PlaybackRoutePresenter see it, with its own progress and
 * message names.
 */
public interface MapDataView extends MapView, PlaybackView {

    default void showProgress() {
    }

    default void showMessage(String title, String message) {
    }

    default void onServerLoaded(Server server) {
    }

    default void onRequestCompleted() {
    }
}
