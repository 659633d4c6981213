// Stand-in for DayPickerDialog (com.github.informramiz.daypickerlibrary.views.DayPickerDialog),
// with the members the app calls: an alert dialog around a DayPickerView whose OK button hands the
// picked days to the OnDaysSelectedListener.
package com.github.informramiz.daypickerlibrary.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DayPickerDialog extends AlertDialog {

    public interface OnDaysSelectedListener {
        void onDaysSelected(DayPickerView dayPickerView, boolean[] selectedDays);
    }

    public static class Builder {
        private final Context context;
        private boolean multiSelectionAllowed;
        private OnDaysSelectedListener onDaysSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMultiSelectionAllowed(boolean multiSelectionAllowed) {
            this.multiSelectionAllowed = multiSelectionAllowed;
            return this;
        }

        public Builder setOnDaysSelectedListener(OnDaysSelectedListener listener) {
            this.onDaysSelectedListener = listener;
            return this;
        }

        public DayPickerDialog build() {
            return new DayPickerDialog(context, multiSelectionAllowed, onDaysSelectedListener);
        }
    }

    private final DayPickerView dayPickerView;

    DayPickerDialog(Context context, boolean multiSelectionAllowed, OnDaysSelectedListener listener) {
        super(context);
        dayPickerView = new DayPickerView(context);
        dayPickerView.setMultiSelectionAllowed(multiSelectionAllowed);
        setView(dayPickerView);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onDaysSelected(dayPickerView, dayPickerView.getSelectedDays());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }
}
