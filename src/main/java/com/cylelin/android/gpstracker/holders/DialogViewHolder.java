/*
 * Keeps the four views of a single-input dialog, found once when the holder is built. The caller
 * sets the title and label, reads the typed text and attaches the submit action through the
 * getters.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

/**
 * The views of the one-field dialog (dialog_txt_submit): title, field label, input and submit
 * button.
 */
public class DialogViewHolder {

    private final TextView titleView;

    private final TextView labelView;

    private final EditText inputView;

    private final View submitButton;

    /**
     * findViewById searches only this view, so an id missing from the layout makes that getter
     * return null.
     */
    public DialogViewHolder(View view) {
        titleView = view.findViewById(R.id.dialogHeader);
        labelView = view.findViewById(R.id.txtLabel);
        inputView = view.findViewById(R.id.txtInput);
        submitButton = view.findViewById(R.id.btnSubmit);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public View getSubmitButton() {
        return submitButton;
    }
}
