// Stand-in for DayPickerView (com.github.informramiz.daypickerlibrary.views.DayPickerView), with
// the members the app calls: seven day toggles, Sunday first (index 0) to Saturday (index 6); with multi
// selection off, picking a day unpicks the others.
package com.github.informramiz.daypickerlibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class DayPickerView extends LinearLayout {

    private static final String[] DAY_LABELS = {"S", "M", "T", "W", "T", "F", "S"};

    private final ToggleButton[] dayButtons = new ToggleButton[DAY_LABELS.length];
    private boolean multiSelectionAllowed;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DAY_LABELS.length; i++) {
            ToggleButton button = new ToggleButton(context);
            button.setTextOn(DAY_LABELS[i]);
            button.setTextOff(DAY_LABELS[i]);
            button.setChecked(false);
            final int index = i;
            button.setOnCheckedChangeListener((b, checked) -> {
                if (checked && !multiSelectionAllowed) {
                    for (int j = 0; j < dayButtons.length; j++) {
                        if (j != index) {
                            dayButtons[j].setChecked(false);
                        }
                    }
                }
            });
            dayButtons[i] = button;
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setMultiSelectionAllowed(boolean multiSelectionAllowed) {
        this.multiSelectionAllowed = multiSelectionAllowed;
    }

    public boolean[] getSelectedDays() {
        boolean[] selectedDays = new boolean[dayButtons.length];
        for (int i = 0; i < dayButtons.length; i++) {
            selectedDays[i] = dayButtons[i].isChecked();
        }
        return selectedDays;
    }
}
