package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.mapping.interactor.UserDriversInteractor;
import views.LinkedItemsView;

/**
 * Drivers to link to a user, group or device, and those already linked. Each screen loads through
 * its own entry and hears back under its own names: the user screen (loadItems: attachDrivers /
 * showDrivers), the group tree (load: attachDrivers / pickDrivers), the user details (loadLinked:
 * onUserDriversReceived) and the device details (show: onDriversAttachable / onDriversLoaded2).
 */
public class UserDriversPresenter extends LinkedItemsPresenter {

    private final UserDriversInteractor interactor;

    private User user;

    private Group group;

    private Device device;

    private boolean allItems;

    private boolean forceRefresh;

    private boolean forUser;

    private boolean selectable;

    private boolean selectionEnabled;

    public UserDriversPresenter(UserDriversInteractor interactor) {
        this.interactor = interactor;
    }

    public void attach(LinkedItemsView view) {
        attachView(view);
    }

    public void detach() {
        detachView();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /** User screen: every driver the user may link (true) or those linked to the user. */
    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /** Group tree: the user's drivers (true) or those linked to the group. */
    public void setForUser(boolean forUser) {
        this.forUser = forUser;
    }

    /** Group tree: the user's drivers to pick from are every driver the user may see. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Device details: every driver the user may link (true) or those linked to the device. */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** User details: loadLinked always loads the drivers linked to the user. */
    public void setLinkedOnly(boolean linkedOnly) {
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
