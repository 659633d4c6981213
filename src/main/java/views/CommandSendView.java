package views;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Position;

import java.util.List;

/**
 * The dashboard's own names: DashboardPresenter's device list arrives as onDevicesLoaded. Commands
 * sent from the dashboard report through CommandView.
 */
public interface CommandSendView extends DevicesView {

    @Override
    default void onDevicePositionsLoaded(List<DeviceCumPosition> devicePositions) {
        onDevicesLoaded(devicePositions);
    }

    default void onDevicesLoaded(List<DeviceCumPosition> devices) {
    }

    default void onPositions(List<Position> positions) {
    }

    default void onPositionList(List<Position> positions) {
    }

    default void onPositionUpdate(List<Position> positions) {
    }
}
