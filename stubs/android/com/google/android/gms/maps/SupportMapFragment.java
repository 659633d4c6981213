// Stand-in for the Google Maps SDK (play-services-maps) SupportMapFragment, with the members the app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is a plain View standing for the map. It owns one GoogleMap and hands it
 * to each getMapAsync callback on the main thread.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = new View(inflater.getContext());
        map().setView(mapView);
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap googleMap = map();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(null);
        }
        return map;
    }
}
