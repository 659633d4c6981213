// Stand-in for the Google Maps SDK (play-services-maps) OnMapReadyCallback, written from the app's calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
