package views;

/**
 * The notifications screen as DeviceGenericModel (its notifications) and DeviceEventModel
 * (its calendars) see it. Its callbacks are LinkedItemsView's.
 */
public interface CalendarsView extends LinkedItemsView {
}
