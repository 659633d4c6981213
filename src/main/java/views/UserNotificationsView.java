package views;

/**
 * A screen that lists and links notifications (DeviceEventModel); T is the listed type. Its
 * callbacks are LinkedItemsView's.
 */
public interface UserNotificationsView<T> extends LinkedItemsView {
}
