package views;

/**
 * The event map as DeviceDetailModel sees it: location updates are started and stopped through
 * startUpdates / stopUpdates / stopPolling.
 */
public interface DurationReportsView extends ProgressView {

    default void startUpdates() {
    }

    default void stopUpdates() {
    }

    default void stopPolling() {
    }
}
