// Stand-in for android-maps-utils IconGenerator, with the members the app calls.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Makes marker icons: the text drawn on a rounded box of the set colour (white by default).
 */
public class IconGenerator {

    private final Context context;
    private final TextView textView;
    private int color = Color.WHITE;

    public IconGenerator(Context context) {
        this.context = context;
        this.textView = new TextView(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Text size, colour and style come from this style resource. */
    public void setTextAppearance(int resid) {
        textView.setTextAppearance(resid);
    }

    public Bitmap makeIcon(CharSequence text) {
        TextPaint paint = textView.getPaint();
        paint.setColor(textView.getCurrentTextColor());
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text, 0, text.length())) + 2 * padding;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, height), padding, padding, background);
        canvas.drawText(text, 0, text.length(), padding, padding - metrics.ascent, paint);
        return bitmap;
    }
}
