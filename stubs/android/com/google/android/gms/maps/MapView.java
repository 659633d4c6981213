// Stand-in for the Google Maps SDK (play-services-maps) MapView, with the members the app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty FrameLayout standing for the map. It owns one GoogleMap and hands it to each
 * getMapAsync callback on the main thread.
 */
public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap googleMap = map();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }
}
