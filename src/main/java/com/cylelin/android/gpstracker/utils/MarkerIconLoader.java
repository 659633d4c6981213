package com.cylelin.android.gpstracker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Turns drawables into marker icons.
 */
public final class MarkerIconLoader {

    private MarkerIconLoader() {
    }

    /**
     * The drawable named resName (in the app's drawables), drawn at widthDp x heightDp. An unknown
     * name gives null, which leaves a marker with its default icon.
     */
    public static BitmapDescriptor loadIcon(Context context, String resName, int widthDp, int heightDp) {
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        Drawable drawable = ContextCompat.getDrawable(context, id);
        Bitmap bitmap = Bitmap.createBitmap(Math.round(widthDp * density), Math.round(heightDp * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** The drawable drawn at its own size (1 x 1 when it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The drawable resId as a marker icon at its own size. */
    public static BitmapDescriptor getBitmapDescriptor(Resources resources, int resId) {
        return BitmapDescriptorFactory.fromBitmap(toBitmap(ResourcesCompat.getDrawable(resources, resId, null)));
    }
}
