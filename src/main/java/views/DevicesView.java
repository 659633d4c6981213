package views;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;

import java.util.List;

/**
 * A screen fed by DashboardPresenter: the user's device states (onUserDevicesLoaded /
 * onUserDevicesState) and the devices with their last positions (onDevicePositions /
 * onDevicePositionsLoaded). A failed load arrives as showError and onDataError.
 */
public interface DevicesView extends BaseView {

    default void onUserDevicesLoaded(UserDevicesState userDevicesState) {
    }

    default void onUserDevicesState(UserDevicesState userDevicesState) {
    }

    default void onDevicePositions(List<DeviceCumPosition> devicePositions) {
    }

    default void onDevicePositionsLoaded(List<DeviceCumPosition> devicePositions) {
    }

    default void onDevicePositionsUpdated(List<DeviceCumPosition> devicePositions) {
    }

    default void onDataError(String title, String message) {
    }

    default void onFetchError(String error) {
    }

    default void onLoadingStarted() {
    }

    default void onLoadingFinished() {
    }
}
