/*
 * Finds the announcement dialog's message text and dismiss button once from the inflated view and
 * hands them out through getters. Callers set the text and the click handling themselves.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

/**
 * The views of the announcement dialog (dialog_announcement).
 */
public class DialogAnnouncementHolder {

    private final TextView message;

    private final View dismissButton;

    /**
     * The view must be the inflated announcement layout; without these ids the fields stay null.
     */
    public DialogAnnouncementHolder(View view) {
        message = view.findViewById(R.id.announcementMessage);
        dismissButton = view.findViewById(R.id.btnDismiss);
    }

    public TextView getMessage() {
        return message;
    }

    public View getDismissButton() {
        return dismissButton;
    }
}
