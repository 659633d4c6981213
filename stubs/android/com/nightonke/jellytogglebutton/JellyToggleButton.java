// Stand-in for JellyToggleButton (com.nightonke.jellytogglebutton.JellyToggleButton), with the
// members the app calls: a two-state switch (checked = State.RIGHT) that a tap flips and that reports every
// change to its OnStateChangeListener.
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class JellyToggleButton extends ToggleButton {

    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }

    private OnStateChangeListener onStateChangeListener;

    public JellyToggleButton(Context context) {
        this(context, null);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * callListener false sets the state without telling the listener.
     */
    public void setChecked(boolean checked, boolean callListener) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && callListener && onStateChangeListener != null) {
            onStateChangeListener.onStateChange(checked ? 1f : 0f, checked ? State.RIGHT : State.LEFT, this);
        }
    }
}
