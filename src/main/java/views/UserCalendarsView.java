package views;

/**
 * A screen that lists and links calendars (DeviceGenericModel). Its callbacks are
 * LinkedItemsView's.
 */
public interface UserCalendarsView extends LinkedItemsView {
}
