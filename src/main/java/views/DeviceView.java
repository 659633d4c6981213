/*
 * Redirects the loading, error and device-position callbacks inherited from BaseView and
 * UserUsersView to the search screen's own default methods, so a screen that overrides only those
 * methods still gets every presenter call.
 */
package views;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

/**
 * The device search screen as DeviceListPresenter sees it: loading shows as showProgressDialog /
 * showLoadError, an error as showMessage and device positions as onPositionsLoaded.
 */
public interface DeviceView extends UserUsersView {

    /**
     * If an implementing class overrides one of these forwarders, the matching target method is no
     * longer reached.
     */
    @Override
    default void showLoading() {
        showProgressDialog();
    }

    @Override
    default void hideLoading() {
        showLoadError();
    }

    @Override
    default void showError(String title, String message) {
        showMessage(title, message);
    }

    @Override
    default void showDevicePositions(List<DeviceCumPosition> devicePositions) {
        onPositionsLoaded(devicePositions);
    }

    /**
     * The targets do nothing by default; each screen overrides those it shows.
     */
    default void showProgressDialog() {
    }

    default void showLoadError() {
    }

    default void showMessage(String title, String message) {
    }

    default void onPositionsLoaded(List<DeviceCumPosition> devicePositions) {
    }

    default void onDevicesChanged(List<Device> devices) {
    }

    default void onDeviceSelected(Device device) {
    }

    default void onDeviceUsersRequested(Device device) {
    }
}
