/*
 * Binds User items to user rows. When actions are on, each row's edit and devices buttons call the
 * listener with that row's user.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

import listeners.OnUserClickListener;

/**
 * A user list: per row the name, username and email, and with showActions and a listener the
 * row's edit and devices buttons.
 */
public class UserQuickAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    private final User currentUser;
    private final OnUserClickListener<User> listener;
    private final boolean showActions;

    public UserQuickAdapter(User currentUser, List<User> users, OnUserClickListener<User> listener, boolean showActions) {
        super(R.layout.list_item_user, users);
        this.currentUser = currentUser;
        this.listener = listener;
        // Actions need a listener, so they are off when none is given. This keeps the click
        // handlers below from ever calling a null listener.
        this.showActions = showActions && listener != null;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // A null email shows as empty. setGone takes a visible flag, so both buttons are gone when
        // actions are off.
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtUsername, item.getUsername())
                .setText(R.id.txtEmail, item.getEmail() == null ? "" : item.getEmail())
                .setGone(R.id.btnEdit, showActions)
                .setGone(R.id.btnDevices, showActions);
        // The handlers are set again on each bind, so a recycled row always acts on the user it
        // now shows.
        if (showActions) {
            helper.setOnClickListener(R.id.btnEdit, v -> listener.onEditUser(item));
            helper.setOnClickListener(R.id.btnDevices, v -> listener.onShowDevices(item));
        }
    }
}
