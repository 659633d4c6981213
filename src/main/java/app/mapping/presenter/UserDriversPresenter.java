package app.mapping.presenter;

import app.mapping.interactor.UserDriversInteractor;

/**
 * Drivers to link to a user, group or device, and those already linked. Each screen loads through
 * its own entry and hears back under its own names: the user screen (loadItems: attachDrivers /
 * showDrivers), the group tree (load: attachDrivers / pickDrivers), the user details (loadLinked:
 * onUserDriversReceived) and the device details (show: onDriversAttachable / onDriversLoaded2).
 */
public class UserDriversPresenter extends LinkedItemsPresenter {

    private final UserDriversInteractor interactor;

    public UserDriversPresenter(UserDriversInteractor interactor) {
        this.interactor = interactor;
    }

    public void loadItems() {
        boolean all = allItems;
        run(interactor.getDrivers(0, user.getId(), 0, all, forceRefresh), false, drivers -> {
            if (all) {
                view.attachDrivers(drivers);
            } else {
                view.showDrivers(drivers);
            }
        });
    }

    public void load() {
        if (forUser) {
            run(interactor.getDrivers(0, user.getId(), 0, selectable, true), false,
                    drivers -> view.attachDrivers(drivers));
        } else {
            run(interactor.getDrivers(0, 0, group.getId(), false, true), false,
                    drivers -> view.pickDrivers(drivers));
        }
    }

    public void loadLinked() {
        run(interactor.getDrivers(0, user.getId(), 0, false, true), true,
                drivers -> view.onUserDriversReceived(drivers));
    }

    public void show() {
        if (selectionEnabled) {
            run(interactor.getDrivers(0, 0, 0, true, true), true,
                    drivers -> view.onDriversAttachable(drivers));
        } else {
            run(interactor.getDrivers(device.getId(), 0, 0, false, true), true,
                    drivers -> view.onDriversLoaded2(drivers));
        }
    }
}
