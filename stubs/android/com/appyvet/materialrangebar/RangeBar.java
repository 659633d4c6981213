// Stand-in for MaterialRangeBar (com.appyvet.materialrangebar.RangeBar), with the members the app
// calls: a bar of ticks 1..5 (the app's five speed levels; the library reads the ticks from layout
// attributes, which the stand-in does not) with a left and a right pin; a touch moves the nearer pin
// to the nearest tick, and every pin change goes to the OnRangeBarChangeListener.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pins start on the first and last tick. A pin's value is its index plus one, so index 2 gives
 * "3". A touch that would carry one pin past the other is ignored.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final int TICK_START = 1;
    private static final int TICK_INTERVAL = 1;
    private static final int TICK_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int leftIndex = 0;
    private int rightIndex = TICK_COUNT - 1;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the right pin on tick pinIndex.
     */
    public void setSeekPinByIndex(int pinIndex) {
        if (pinIndex < 0 || pinIndex >= TICK_COUNT) {
            throw new IllegalArgumentException("Pin index " + pinIndex + " is out of bounds (0.." + (TICK_COUNT - 1) + ")");
        }
        rightIndex = pinIndex;
        invalidate();
        notifyListener();
    }

    private String getPinValue(int tickIndex) {
        return String.valueOf(TICK_START + tickIndex * TICK_INTERVAL);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getPinValue(leftIndex), getPinValue(rightIndex));
        }
    }

    private float margin() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    private float tickX(int index) {
        return margin() + (getWidth() - 2 * margin()) * index / (TICK_COUNT - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float span = getWidth() - 2 * margin();
        int index = span <= 0 ? 0 : Math.round((event.getX() - margin()) / span * (TICK_COUNT - 1));
        index = Math.max(0, Math.min(TICK_COUNT - 1, index));
        // The pin nearer the touch moves, and a tie picks the right pin. So with both pins on one
        // tick, a touch to the right moves the right pin, and a touch to the left is dropped.
        boolean moveLeft = Math.abs(event.getX() - tickX(leftIndex)) < Math.abs(event.getX() - tickX(rightIndex));
        if (moveLeft && index <= rightIndex && index != leftIndex) {
            leftIndex = index;
            invalidate();
            notifyListener();
        } else if (!moveLeft && index >= leftIndex && index != rightIndex) {
            rightIndex = index;
            invalidate();
            notifyListener();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f, density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(tickX(0), y, tickX(TICK_COUNT - 1), y, paint);
        paint.setColor(Color.parseColor("#0D47A1"));
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, 8 * density, paint);
        canvas.drawCircle(tickX(rightIndex), y, 8 * density, paint);
    }
}
