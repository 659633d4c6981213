package app.mapping.presenter;

import app.mapping.interactor.DeviceEventInteractor;
import views.UserPermissionsView;

/**
 * Notifications to link to a user or group, and those already linked: the user screen
 * (loadItems: attachNotifications / showNotifications) and the group tree (load:
 * attachNotifications / pickNotifications). The notifications screen uses it for its list, loaded
 * once its calendars are known (clear, refresh: onNotificationsRefreshed).
 */
public class DeviceEventModel extends LinkedItemsPresenter {

    private final DeviceEventInteractor interactor;

    private UserPermissionsView permissionsView;

    public DeviceEventModel(DeviceEventInteractor interactor) {
        this.interactor = interactor;
    }

    /** User screen, group tree, report screen. */
    public void attachView(UserPermissionsView view) {
        super.attachView(view);
        permissionsView = view;
    }

    public void loadItems() {
        boolean all = allItems;
        run(interactor.getNotifications(0, user.getId(), 0, all, forceRefresh), false, notifications -> {
            if (all) {
                view.attachNotifications(notifications);
            } else {
                permissionsView.showNotifications(notifications);
            }
        });
    }

    public void load() {
        if (forUser) {
            run(interactor.getNotifications(0, user.getId(), 0, selectable, true), false,
                    notifications -> view.attachNotifications(notifications));
        } else {
            run(interactor.getNotifications(0, 0, group.getId(), false, true), false,
                    notifications -> view.pickNotifications(notifications));
        }
    }

    /** Notifications screen: forgets the user and drops a pending load. */
    public void clear() {
        user = null;
        disposables.clear();
    }

    /** Notifications screen: every notification the user may see and edit. */
    public void refresh() {
        run(interactor.getNotifications(0, user.getId(), 0, true, true), false,
                notifications -> view.onNotificationsRefreshed(notifications));
    }
}
