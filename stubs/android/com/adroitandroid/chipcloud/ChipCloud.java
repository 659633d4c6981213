// Stand-in for ChipCloud (com.adroitandroid.chipcloud.ChipCloud), with the members the app calls: a
// wrapping row of text chips; in MULTI mode a tap toggles a chip, and selections are reported to the
// ChipListener by chip index.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ChipCloud extends ViewGroup {

    /**
     * Only MULTI and NONE exist in this stub, while the library's Mode also offers SINGLE and
     * REQUIRED.
     */
    public enum Mode {
        MULTI, NONE
    }

    private Mode mode = Mode.MULTI;
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    /**
     * The attributes go only to ViewGroup, so none of the library's layout attributes, such as its
     * selected and deselected chip colors, are read here and paint always uses fixed colors.
     */
    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChips(String[] labels) {
        for (String label : labels) {
            final TextView chip = new TextView(getContext());
            final int index = getChildCount();
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            chip.setText(label);
            chip.setOnClickListener(v -> onChipClicked(index));
            addView(chip);
            paint(chip);
        }
    }

    /**
     * Selects the chip and, when a listener is set, reports it.
     */
    public void setSelectedChip(int index) {
        View chip = getChildAt(index);
        if (chip.isSelected()) {
            return;
        }
        chip.setSelected(true);
        paint(chip);
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
    }

    /**
     * Deselects every chip without reporting it.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
            paint(getChildAt(i));
        }
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    private void onChipClicked(int index) {
        if (mode == Mode.NONE) {
            return;
        }
        View chip = getChildAt(index);
        chip.setSelected(!chip.isSelected());
        paint(chip);
        if (chipListener != null) {
            if (chip.isSelected()) {
                chipListener.chipSelected(index);
            } else {
                chipListener.chipDeselected(index);
            }
        }
    }

    private void paint(View chip) {
        chip.setBackgroundColor(chip.isSelected() ? Color.parseColor("#3F51B5") : Color.parseColor("#E0E0E0"));
        ((TextView) chip).setTextColor(chip.isSelected() ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
