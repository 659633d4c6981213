package views;

/**
 * The one-device map as PlaybackRoutePresenter, DeviceDetailModel and ReportPresenter see it,
 * with its own speech callbacks.
 */
public interface ActivityView extends PlaybackView, ProgressView, ReportsView {

    default void onSpeechStarted() {
    }

    default void onSpeechStopped() {
    }

    default void onSpeechReset() {
    }

    default void onShowDialog(String title, String message) {
    }
}
