package views;

import com.cylelin.android.gpstracker.mvp.model.Notification;

import java.util.List;

/**
 * A screen whose ticked rows link and unlink items (GroupModel). The notifications linked to a
 * user arrive here as showNotifications (DeviceEventModel), a name the notifications screen uses
 * for a method of its own. Its other callbacks are LinkedItemsView's.
 */
public interface UserPermissionsView extends LinkedItemsView {

    default void showNotifications(List<Notification> notifications) {
    }
}
