/*
 * Shows a filterable list of linkable models with check boxes and turns each tick or untick into a
 * permission change for the listener. allItems keeps the full list while the adapter's data holds
 * the rows shown. setNewData refreshes both, and filter rebuilds only the shown rows from
 * allItems. The change handler reads both permission and listener, so setPermission and
 * setListener must be called before any box is toggled. Row labels come from labelOf, which picks
 * a text field by model type.
 */
package com.cylelin.android.gpstracker.adapters;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A link list: one row per item with a check box, ticked when the item's id is among the
 * selected ids. Ticking or clearing a row asks the listener to link or unlink the item, with a
 * copy of the list's permission (owner and property class) carrying the item's id. A read-only
 * user sees the ticks but cannot change them.
 */
public class ModelCheckBoxQuickAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final User user;

    /**
     * Unfiltered items. Filter always searches this list, so narrowing the text and then widening
     * it brings rows back.
     */
    private final List<T> allItems;

    /**
     * Template for every change: its owner class, owner id and property class are copied into each
     * request, and only the property id varies by row.
     */
    private Permission permission;

    private DeviceActionListener listener;

    /**
     * Ids of items already linked; a row is ticked when its id is in this list. The setter stores
     * the given list itself.
     */
    private List<Long> selectedIds = new ArrayList<>();

    public ModelCheckBoxQuickAdapter(User user, List<T> data) {
        // The base adapter gets its own copy, so later filtering replaces the shown rows without
        // touching the caller's list or allItems.
        super(R.layout.list_item_model_check, new ArrayList<>(data));
        this.user = user;
        this.allItems = new ArrayList<>(data);
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public void setNewData(List<T> data) {
        // The full list is replaced as well, so a later filter works on the new items and not the
        // old ones.
        allItems.clear();
        allItems.addAll(data);
        super.setNewData(data);
    }

    /** Shows only the rows whose label contains the text (any case). */
    public void filter(String text) {
        List<T> shown = new ArrayList<>();
        for (T item : allItems) {
            // Both sides are lowercased with Locale.ROOT, so matching does not depend on the
            // device language. An empty text matches every row, and "GEO" matches a geofence named
            // "Home geofence".
            if (labelOf(item).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                shown.add(item);
            }
        }
        super.setNewData(shown);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        CheckBox check = helper.getView(R.id.chkItem);
        // Recycled views keep the previous row's listener. Clearing it before setChecked stops the
        // restored tick state from sending a link or unlink request for the wrong item.
        check.setOnCheckedChangeListener(null);
        check.setText(labelOf(item));
        check.setChecked(selectedIds.contains(item.getId()));
        // Read-only users still see the current ticks but cannot toggle them.
        check.setEnabled(!UserPermissions.isReadOnly(user));
        check.setOnCheckedChangeListener((button, checked) -> {
            Permission change = new Permission();
            change.setOwnerClass(permission.getOwnerClass());
            change.setOwnerId(permission.getOwnerId());
            change.setPropertyClass(permission.getPropertyClass());
            // Only the property id comes from this row's item; everything else comes from the
            // shared template.
            change.setPropertyId(item.getId());
            if (checked) {
                listener.updatePermission(change);
            } else {
                listener.removePermission(change);
            }
        });
    }

    /**
     * Notification is checked first and uses its type when it has no display name. An item of none
     * of the listed types shows its numeric id, e.g. "17".
     */
    static String labelOf(BaseModel item) {
        if (item instanceof Notification) {
            Notification notification = (Notification) item;
            return notification.getShowName() != null ? notification.getShowName() : notification.getType();
        } else if (item instanceof Attribute) {
            return ((Attribute) item).getDescription();
        } else if (item instanceof Command) {
            return ((Command) item).getDescription();
        } else if (item instanceof Geofence) {
            return ((Geofence) item).getName();
        } else if (item instanceof Driver) {
            return ((Driver) item).getName();
        } else if (item instanceof Group) {
            return ((Group) item).getName();
        } else if (item instanceof Calendar) {
            return ((Calendar) item).getName();
        } else if (item instanceof Device) {
            return ((Device) item).getName();
        } else if (item instanceof User) {
            return ((User) item).getName();
        }
        return String.valueOf(item.getId());
    }
}
