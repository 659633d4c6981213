package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;

import app.mapping.interactor.DeviceGenericInteractor;

/**
 * Calendars to link to a user, and those already linked: the user screen (loadItems:
 * attachCalendars; loadUserItems: showCalendars) and the user details (loadLinked:
 * onUserCalendarsReceived). The notifications screen uses it for the calendars its list and
 * dialog name (start, loadNotifications: onCalendarsLoaded, stop); the screen then reloads its
 * notifications through DeviceEventModel.
 */
public class DeviceGenericModel extends LinkedItemsPresenter {

    private final DeviceGenericInteractor interactor;

    public DeviceGenericModel(DeviceGenericInteractor interactor) {
        this.interactor = interactor;
    }

    /** User screen: every calendar the user may link. */
    public void loadItems() {
        run(interactor.getCalendars(true, user.getId()), false,
                calendars -> view.attachCalendars(calendars));
    }

    /** User screen: the calendars linked to the user. */
    public void loadUserItems() {
        run(interactor.getCalendars(false, user.getId()), false,
                calendars -> view.showCalendars(calendars));
    }

    /** User details: the calendars linked to the user. */
    public void loadLinked() {
        run(interactor.getCalendars(false, user.getId()), true,
                calendars -> view.onUserCalendarsReceived(calendars));
    }

    /** Notifications screen: nothing to open before loadNotifications. */
    public void start() {
    }

    /** Notifications screen: drops a pending load; the screen stays attached for its next start. */
    public void stop() {
        disposables.clear();
    }

    /** Notifications screen: every calendar the user may give a notification. */
    public void loadNotifications() {
        run(interactor.getCalendars(true, user.getId()), true,
                calendars -> view.onCalendarsLoaded(calendars));
    }

    /** Device documents: stores attribute changes of a device; it arrives as onDeviceAttributesUpdated. */
    public void updateDeviceAttributes(DeviceGenericAttributeUpdates updates) {
        run(interactor.updateDeviceAttributes(updates), true, device -> view.onDeviceAttributesUpdated(device));
    }
}
