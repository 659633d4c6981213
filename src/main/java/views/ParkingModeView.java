package views;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;

/**
 * A screen fed by NotificationModel: a device's parking mode changed (onParkingModeUpdated /
 * onDeviceParkingUpdated), a live-location link made (onLiveLocationShared / onLocationShared) or
 * a device deleted (onDeviceDeleted). A refused request arrives as onDataError. Each screen
 * overrides the names it uses.
 */
public interface ParkingModeView extends BaseView {

    default void onParkingModeUpdated(Device device) {
    }

    default void onDeviceParkingUpdated(Device device) {
    }

    default void onLiveLocationShared(LiveLocationShareResponse response) {
    }

    default void onLocationShared(LiveLocationShareResponse response) {
    }

    default void onDeviceDeleted(Device device) {
    }

    default void onDataError(String title, String message) {
    }

    default void onDeviceLoaded(Device device) {
    }

    default void onDeviceUpdated(Device device) {
    }

    default void onDeviceRefreshed(Device device) {
    }

    default void onDeviceSaved(Device device) {
    }

    default void onDeviceChanged(Device device) {
    }
}
