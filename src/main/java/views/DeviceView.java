package views;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;

import java.util.List;

/**
 * The device search screen and the user screen as DeviceListPresenter and ReportPresenter see
 * them. Their own names take the presenters' calls: showProgressDialog / showLoadError for loading,
 * showMessage for errors and report mails, onPositionsLoaded for device positions and
 * showUserAndDeviceReports / showDeviceBaseReports for the user reports.
 */
public interface DeviceView extends UserUsersView, ReportsView {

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
    default void onMessageError(String title, String message) {
        showMessage(title, message);
    }

    @Override
    default void showDevicePositions(List<DeviceCumPosition> devicePositions) {
        onPositionsLoaded(devicePositions);
    }

    @Override
    default void onUserAndDeviceReports(List<UserAndDeviceBaseReport> reports) {
        showUserAndDeviceReports(reports);
    }

    @Override
    default void onDeviceReports(List<DeviceBaseReport> reports) {
        showDeviceBaseReports(reports);
    }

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

    default void showDeviceList(List<Device> devices) {
    }

    default void showDeviceSummary(List<Device> devices) {
    }

    default void showDeviceOptions(List<Device> devices) {
    }

    default void showUserAndDeviceReports(List<UserAndDeviceBaseReport> reports) {
    }

    default void showDeviceBaseReports(List<DeviceBaseReport> reports) {
    }

    default void showSummaryDetails(List<SummaryReport> reports) {
    }

    default void showSummaryList(List<SummaryReport> reports) {
    }

    default void showSummaryReports(List<SummaryReport> reports) {
    }

    default void showPositionList(List<Position> positions) {
    }

    default void showPositions(List<Position> positions) {
    }

    default void showRoutePositions(List<Position> positions) {
    }

    default void showDurationSummary(List<AcDurationReport> reports) {
    }

    default void showDurationReports(List<AcDurationReport> reports) {
    }

    default void showDurationList(List<AcDurationReport> reports) {
    }

    default void showStopSummary(List<StopReport> reports) {
    }

    default void showStopReports(List<StopReport> reports) {
    }

    default void showStopList(List<StopReport> reports) {
    }

    default void showTripSummary(List<TripReport> reports) {
    }

    default void showTripReports(List<TripReport> reports) {
    }

    default void showTripList(List<TripReport> reports) {
    }

    default void showIgnitionSummary(List<IgnitionDurationReport> reports) {
    }

    default void showIgnitionReports(List<IgnitionDurationReport> reports) {
    }

    default void showIgnitionList(List<IgnitionDurationReport> reports) {
    }

    default void showEventSummary(List<Event> events) {
    }

    default void showEventList(List<Event> events) {
    }

    default void showEvents(List<Event> events) {
    }
}
