/*
 * Finds a speed dialog's title, range bar and done button once, in the constructor, and exposes
 * them. The caller can then set the title, configure the bar and handle the done tap.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.ctracklive.ctracklive.gpstracker.direct.R;

/**
 * The views of the playback speed dialog (dialog_seek_bar): title, range bar and done button.
 */
public class DialogRangeBarViewHolder {

    private final TextView titleView;

    private final RangeBar rangeBar;

    private final View doneButton;

    /**
     * All three lookups search only the given view, which must be the inflated dialog.
     */
    public DialogRangeBarViewHolder(View view) {
        titleView = view.findViewById(R.id.dialogHeader);
        rangeBar = view.findViewById(R.id.rangeBar);
        doneButton = view.findViewById(R.id.btnDone);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public RangeBar getRangeBar() {
        return rangeBar;
    }

    public View getDoneButton() {
        return doneButton;
    }
}
