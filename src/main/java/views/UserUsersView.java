package views;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

/**
 * A screen fed by DeviceListPresenter. The presenter's show* calls reach each screen under its own
 * name: showUserDevices as onDeviceListLoaded, showDevicePositions as onPositionLoaded. Every
 * device the user may link arrives as attachDevices / onAllDevicesReceived, the devices linked to
 * a user as showDevices / onUserDevicesReceived. Each screen overrides the names it uses. The
 * screens that list a user's devices also take ReportPresenter's and CommandPresenter's calls.
 */
public interface UserUsersView extends CommandView, ReportsView {

    default void showUserDevices(List<Device> devices) {
        onDeviceListLoaded(devices);
    }

    default void showDevicePositions(List<DeviceCumPosition> devicePositions) {
        onPositionLoaded(devicePositions);
    }

    default void showOnlineDevices(List<Device> devices) {
    }

    default void showSelectedDevices(List<Device> devices) {
    }

    default void showGroupDevices(List<Device> devices) {
    }

    default void showSearchResults(List<Device> devices) {
    }

    default void onDeviceListLoaded(List<Device> devices) {
    }

    default void onPositionLoaded(List<DeviceCumPosition> devicePositions) {
    }

    default void attachDevices(List<Device> devices) {
    }

    default void onAllDevicesReceived(List<Device> devices) {
    }

    default void showDevices(List<Device> devices) {
    }

    default void onUserDevicesReceived(List<Device> devices) {
    }

    default void onDevicesLoaded(List<Device> devices) {
    }

    default void onDeviceListChanged(List<Device> devices) {
    }

    default void onDevicesFiltered(List<Device> devices) {
    }

    default void onDeviceListUpdated(List<Device> devices) {
    }

    default void onDeviceList(List<Device> devices) {
    }

    default void onDevicesRefreshed(List<Device> devices) {
    }

    default void onDevicesFound(List<Device> devices) {
    }

    default void onDevicesReceived(List<Device> devices) {
    }

    default void onDevicesUpdated(List<Device> devices) {
    }

    default void onDevicesSynced(List<Device> devices) {
    }

    default void onUserDevicesLoaded(List<Device> devices) {
    }

    default void onSharedDevicesLoaded(List<Device> devices) {
    }

    default void onAllDevicesLoaded(List<Device> devices) {
    }

    default void onDevicePositionsReceived(List<DeviceCumPosition> devicePositions) {
    }

    default void showDeviceList(List<Device> devices) {
    }

    default void showDeviceSummary(List<Device> devices) {
    }

    default void showDeviceOptions(List<Device> devices) {
    }
}
