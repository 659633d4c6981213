/*
 * A touch-driven vertical bar. onTouchEvent maps the finger's height to a stepped value and stores
 * it through setValue, which clamps the value and redraws; it then reports the value to the
 * listener, and onDraw fills the bar from the bottom in proportion to value over max. A touch
 * calls the listener in order: onStartTrackingTouch then onPointsChanged on down, onPointsChanged
 * on each move, and onPointSelected then onStopTrackingTouch on up.
 */
package com.cylelin.android.gpstracker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar picking a value from 0 to max in steps (bottom is 0): dragging reports each value,
 * lifting the finger reports the one picked.
 */
public class BoxedVerticalSeekBar extends View {

    public interface OnBoxedPointsChangeListener {
        void onPointsChanged(BoxedVerticalSeekBar boxedPoints, int value);

        void onStartTrackingTouch(BoxedVerticalSeekBar boxedPoints);

        void onPointSelected(BoxedVerticalSeekBar boxedPoints, int value);

        void onStopTrackingTouch(BoxedVerticalSeekBar boxedPoints);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int step = 1;
    private int value;
    private OnBoxedPointsChangeListener listener;

    public BoxedVerticalSeekBar(Context context) {
        super(context);
    }

    public BoxedVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = Math.max(max, 0);
        // Re-clamps the current value, so lowering max can lower it: value 80 with setMax(50)
        // becomes 50.
        setValue(value);
    }

    public int getMax() {
        return max;
    }

    public void setStep(int step) {
        // A step below 1 becomes 1, so picks always snap to multiples of at least 1.
        this.step = Math.max(step, 1);
    }

    /** Kept within 0..max. */
    public void setValue(int value) {
        this.value = Math.min(Math.max(value, 0), max);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnBoxedPointsChangeListener(OnBoxedPointsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a laid-out height there is no position to map, so the touch is not consumed.
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        // Y grows downward, so flipping gives 1 at the top and 0 at the bottom. A finger dragged
        // past either edge clamps to that end.
        float fraction = 1 - Math.min(Math.max(event.getY() / getHeight(), 0), 1);
        // Rounds to the nearest step. With height 200, y 70, max 100 and step 5, the fraction is
        // 0.65 and 65/5 rounds to 13, giving 65. If max is not a multiple of step, the pick can
        // overshoot: max 10 with step 4 at the top gives 12, which setValue cuts to 10.
        int picked = Math.round(fraction * max / step) * step;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touched point is a value too
            case MotionEvent.ACTION_MOVE:
                setValue(picked);
                if (listener != null) {
                    listener.onPointsChanged(this, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setValue(picked);
                if (listener != null) {
                    listener.onPointSelected(this, value);
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0x55000000);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF2E7D32);
        // With max 0 the top sits at the bottom, so nothing is filled and there is no division by
        // zero. With value 25, max 100 and height 400, the top is 300 and the lower quarter is
        // filled.
        float top = max == 0 ? getHeight() : getHeight() * (1 - (float) value / max);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
