package views;

/**
 * A screen that lists notifications (DeviceEventModel, DeviceGenericModel). Its callbacks are
 * LinkedItemsView's.
 */
public interface NotificationsView extends LinkedItemsView {
}
