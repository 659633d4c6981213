// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart), with the members the app
// calls: keeps its PieData, draws plain slices clockwise from the top with a hole and a centre text,
// and turns a tap on a slice into onValueSelected on the listener (a tap outside the pie, or on the
// slice already selected, into onNothingSelected).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {

    private static final float START_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight lastHighlighted;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private CharSequence centerText = "";
    private float centerTextSizeSp = 12f;
    private int centerTextColor = Color.BLACK;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        this.lastHighlighted = null;
        invalidate();
    }

    public void clear() {
        this.data = null;
        this.lastHighlighted = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.selectionListener = l;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /**
     * Kept only: the stand-in never rotates the pie.
     */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeSp) {
        this.centerTextSizeSp = sizeSp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    /**
     * Grows the slices from nothing to full over the given time.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Selects slice x of the data set (x outside the slices selects nothing) and, when callListener
     * is true, tells the listener.
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        // The dataSetIndex is only stored in the Highlight and never checked, so the one data set
        // is always used; the library instead selects nothing for an index outside its data sets.
        PieDataSet set = data == null ? null : data.getDataSet();
        Highlight h = null;
        PieEntry entry = null;
        if (set != null && x >= 0 && x < set.getEntryCount()) {
            entry = set.getEntryForIndex((int) x);
            h = new Highlight(x, entry.getY(), dataSetIndex);
        }
        // Nothing draws the selection in this stub, so every slice keeps its radius, while the
        // library draws the selected slice pushed outward.
        lastHighlighted = h;
        invalidate();
        if (callListener && selectionListener != null) {
            if (h == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int index = indexAt(event.getX(), event.getY());
        // Any lift of the finger counts as a tap here, however far it moved, whereas the library
        // tells taps from drags and turns the pie on a drag while rotation is enabled.
        if (index < 0 || (lastHighlighted != null && lastHighlighted.getX() == index)) {
            highlightValue(-1, 0, true);
        } else {
            highlightValue(index, 0, true);
        }
        return true;
    }

    /**
     * The slice under the point, or -1.
     */
    private int indexAt(float px, float py) {
        float sum = data == null ? 0f : data.getYValueSum();
        if (sum <= 0f) {
            return -1;
        }
        float dx = px - getWidth() / 2f, dy = py - getHeight() / 2f;
        if (Math.sqrt(dx * dx + dy * dy) > radius()) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        PieDataSet set = data.getDataSet();
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = data == null ? 0f : data.getYValueSum();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        // With no data, or values summing to zero, nothing at all is drawn, centre text included;
        // the library instead shows its no-data text when the data is null.
        if (sum <= 0f || r <= 0f) {
            return;
        }
        PieDataSet set = data.getDataSet();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(Color.argb(100, Color.red(holeColor), Color.green(holeColor), Color.blue(holeColor)));
        canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, paint);
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, paint);
        if (data.getValueTextSize() > 0f) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(Color.WHITE);
            float mid = START_ANGLE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = Math.abs(entry.getY()) / sum * 360f;
                double a = Math.toRadians(mid + sweep / 2f);
                float value = usePercentValues ? Math.abs(entry.getY()) / sum * 100f : entry.getY();
                // Only the value goes on a slice here; the library by default also draws each
                // entry's label.
                String text = data.getValueFormatter() != null ? data.getValueFormatter().getPieLabel(value, entry) : String.valueOf(value);
                float labelRadius = r * (1f + holeRadiusPercent / 100f) / 2f;
                canvas.drawText(text, cx + (float) Math.cos(a) * labelRadius, cy + (float) Math.sin(a) * labelRadius, paint);
                mid += sweep;
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(centerTextSizeSp * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(centerTextColor);
        canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3f, paint);
    }

    public PieData getData() {
        return data;
    }

    public CharSequence getCenterText() {
        return centerText;
    }
}
