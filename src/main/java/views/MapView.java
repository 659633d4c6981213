package views;

import android.location.Address;

import com.cylelin.android.gpstracker.mvp.model.Position;

/**
 * A map screen fed by GeofenceListModel, which follows one device live. Each new position arrives
 * as onPositionUpdated / onPositionUpdate and, with its label, as showPositionInfo /
 * onPositionAddress / onAddressResolved. Each screen overrides the names it uses.
 */
public interface MapView extends BaseView {

    default void showPositionInfo(String key, Position position, boolean performAnimation) {
    }

    default void onPositionAddress(String key, Position position, boolean performAnimation) {
    }

    default void onAddressResolved(String key, Position position, boolean performAnimation) {
    }

    default void onPositionUpdated(Position position) {
    }

    default void onPositionUpdate(Position position) {
    }

    default void onAddressResolved(Address address) {
    }

    default void onAddress(Address address) {
    }

    default void onRefreshRequested() {
    }

    default void refreshView() {
    }
}
