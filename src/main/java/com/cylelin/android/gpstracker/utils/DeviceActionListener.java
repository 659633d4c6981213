package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Permission;

import views.LinkedItemsView;

/**
 * Hears the ticks of a link list (ModelCheckBoxQuickAdapter): a ticked row asks for a link
 * (updatePermission), a cleared row for an unlink (removePermission). The screens name that
 * request differently (updatePermission / removePermission, onPermissionAdded /
 * onPermissionRemoved, onLinkRequested / onUnlinkRequested); a screen that overrides none of
 * the first pair hears the others.
 */
public interface DeviceActionListener extends LinkedItemsView {

    @Override
    default void updatePermission(Permission permission) {
        onPermissionAdded(permission);
        onLinkRequested(permission);
    }

    @Override
    default void removePermission(Permission permission) {
        onPermissionRemoved(permission);
        onUnlinkRequested(permission);
    }
}
