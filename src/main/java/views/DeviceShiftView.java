package views;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DeviceShift;

import java.util.List;

/**
 * The device shift history as DeviceShiftPresenter sees it: showProgressDialog while loading,
 * showLoadError when the load ends (with or without success), the shifts, and showError for a
 * failure. The screen takes the shifts under four names and a picked period as
 * onIntervalSelected.
 */
public interface DeviceShiftView {

    void showProgressDialog();

    void showLoadError();

    void showError(String message);

    void showMessage(String title, String message);

    void onShiftsLoaded(List<DeviceShift> shifts);

    void onShiftsFound(List<DeviceShift> shifts);

    void onShiftsUpdated(List<DeviceShift> shifts);

    void onShiftsRefreshed(List<DeviceShift> shifts);

    void onIntervalSelected(CustomDateTimeInterval dateTimeInterval);
}
