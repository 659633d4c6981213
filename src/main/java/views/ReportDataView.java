package views;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

/**
 * The report screen as ReportPresenter and PlaybackRoutePresenter see it: loading shows as
 * startLoading / finishLoading and a mailed report is confirmed with showInfo.
 */
public interface ReportDataView extends ReportsView, PlaybackView {

    @Override
    default void showLoading() {
        startLoading();
    }

    @Override
    default void hideLoading() {
        finishLoading();
    }

    @Override
    default void onMessageError(String title, String message) {
        showInfo(title, message);
    }

    default void startLoading() {
    }

    default void finishLoading() {
    }

    default void showInfo(String title, String message) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void setDateInterval(CustomDateTimeInterval interval) {
    }

    default void onDataCleared() {
    }

    default void onDevicePositions(List<DeviceCumPosition> devicePositions) {
    }
}
