package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;

import views.CommandView;

/**
 * Items to link (commands, geofences): every item the user may link (loadItems with
 * setAllItems(true), or load with setForUser(true)), and those linked to a user (loadItems,
 * loadLinked), a group (load) or a device (show). Each presenter reports them under its own names.
 */
public abstract class LinkableItemsPresenter<V extends CommandView> extends CommandViewPresenter<V> {

    protected User user;
    protected Device device;
    protected Group group;
    protected boolean forceRefresh;
    private boolean forUser;
    private boolean allItems;
    private boolean linkedOnly;
    private boolean selectable;

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /** true makes load list every item the user may link; false the group's items. */
    public void setForUser(boolean forUser) {
        this.forUser = forUser;
    }

    /** true makes loadItems list every item the user may link; false the user's items. */
    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    /** Kept with the other selections; loadLinked always lists the linked items. */
    public void setLinkedOnly(boolean linkedOnly) {
        this.linkedOnly = linkedOnly;
    }

    /** Kept with the other selections; the screen's list decides whether rows can be picked. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        setSelectable(selectionEnabled);
    }

    public void loadItems() {
        if (allItems) {
            loadAll();
        } else {
            loadLinked(0, user.getId(), 0);
        }
    }

    /** The items linked to the user set by setUser. */
    public void loadLinked() {
        loadLinked(0, user.getId(), 0);
    }

    public void load() {
        if (forUser) {
            loadAll();
        } else {
            loadLinked(0, 0, group.getId());
        }
    }

    /** The items linked to the device set by setDevice. */
    public void show() {
        loadLinked(device.getId(), 0, 0);
    }

    /** Every item the user may link. */
    protected abstract void loadAll();

    /** The items linked to the device, user or group given by a non-zero id. */
    protected abstract void loadLinked(long deviceId, long userId, long groupId);
}
