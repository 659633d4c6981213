package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens: their messages and progress as the presenters report them, and the
 * attach dialog, a checkbox list of every item the user may link (propertyFragment, shown in
 * propertyDialog) on which the items already linked are ticked. The toolbar's back arrow
 * closes the screen.
 */
public class BaseDetailActivity extends BaseToolbarActivity {

    protected RecyclerViewModelFragment propertyFragment;

    protected Dialog propertyDialog;

    public void setText(TextView view, String text) {
        setFieldText(view, text);
    }

    public void showInfo(String message) {
        showInfoToast(message);
    }

    public void showSuccess(String message) {
        showSuccessToast(message);
    }

    public void dismissProgress() {
        hideProgressDialog();
    }

    public void showLoading() {
        progressDialog.show();
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the attach dialog with every item; the screen is told of each tick. */
    @SuppressWarnings("unchecked")
    public <T extends BaseModel> void showAttachDialog(User user, String title, List<T> items) {
        Bundle args = new Bundle();
        args.putString("data", title);
        propertyFragment = RecyclerViewModelFragment.newInstance(args);
        propertyFragment.setUser(user);
        propertyFragment.setItems(new ArrayList<>(items));
        propertyFragment.setSelectedIds(new ArrayList<>());
        if (this instanceof DeviceActionListener) {
            propertyFragment.setListener((DeviceActionListener) this);
        }
        propertyFragment.show(getSupportFragmentManager(), "attach");
        getSupportFragmentManager().executePendingTransactions();
        propertyDialog = propertyFragment.getDialog();
    }

    /** Ticks the linked items in the attach dialog while it is open. */
    public <T extends BaseModel> void updatePropertyList(RecyclerViewModelFragment fragment, Dialog dialog,
                                                         List<T> linked, DeviceActionListener listener) {
        if (fragment == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        fragment.setListener(listener);
        for (T item : linked) {
            fragment.selectId(item.getId());
        }
    }
}
