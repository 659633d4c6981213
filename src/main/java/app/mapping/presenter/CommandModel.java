package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.mapping.interactor.CommandModelInteractor;
import views.LinkedItemsView;

/**
 * Computed attributes to link to a user, group or device, and those already linked. Each screen
 * loads through its own entry and hears back under its own names: the user screen (loadItems:
 * attachAttributes / showAttributes), the group tree (load: attachAttributes / pickAttributes),
 * the user details (loadLinked: onUserAttributesReceived) and the device details (show:
 * onAttributesAttachable / onAttributesDisplayed).
 */
public class CommandModel extends LinkedItemsPresenter {

    private final CommandModelInteractor interactor;

    private User user;

    private Group group;

    private Device device;

    private boolean allItems;

    private boolean forceRefresh;

    private boolean forUser;

    private boolean selectable;

    private boolean selectionEnabled;

    public CommandModel(CommandModelInteractor interactor) {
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

    /** User screen: every attribute the user may link (true) or those linked to the user. */
    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /** Group tree: the user's attributes (true) or those linked to the group. */
    public void setForUser(boolean forUser) {
        this.forUser = forUser;
    }

    /** Group tree: the user's attributes to pick from are every attribute the user may see. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Device details: every attribute the user may link (true) or those linked to the device. */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** User details: loadLinked always loads the attributes linked to the user. */
    public void setLinkedOnly(boolean linkedOnly) {
    }

    public void loadItems() {
        boolean all = allItems;
        run(interactor.getAttributes(0, 0, user.getId(), all, forceRefresh), false, attributes -> {
            if (all) {
                view.attachAttributes(attributes);
            } else {
                view.showAttributes(attributes);
            }
        });
    }

    public void load() {
        if (forUser) {
            run(interactor.getAttributes(0, 0, user.getId(), selectable, true), false,
                    attributes -> view.attachAttributes(attributes));
        } else {
            run(interactor.getAttributes(0, group.getId(), 0, false, true), false,
                    attributes -> view.pickAttributes(attributes));
        }
    }

    public void loadLinked() {
        run(interactor.getAttributes(0, 0, user.getId(), false, true), true,
                attributes -> view.onUserAttributesReceived(attributes));
    }

    public void show() {
        if (selectionEnabled) {
            run(interactor.getAttributes(0, 0, 0, true, true), true,
                    attributes -> view.onAttributesAttachable(attributes));
        } else {
            run(interactor.getAttributes(device.getId(), 0, 0, false, true), true,
                    attributes -> view.onAttributesDisplayed(attributes));
        }
    }
}
