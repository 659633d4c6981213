// Stand-in for the Google Maps SDK (play-services-maps) OnMapReadyCallback, with the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
