package listeners;

/**
 * Hears the buttons of a user or device row (UserQuickAdapter, DeviceQuickAdapter). The screens
 * name the same buttons differently; each overrides the names it uses. A device row's edit button
 * calls onDeviceOpened, which passes it on to onDeviceSelected.
 */
public interface OnUserClickListener<T> {

    default void onEditUser(T item) {
    }

    default void onShowDevices(T item) {
    }

    default void onDeviceOpened(T item) {
        onDeviceSelected(item);
    }

    default void onDeviceSelected(T item) {
    }

    default void onDeviceUsersRequested(T item) {
    }
}
