/*
 * Builds the content of a marker's info window as a single TextView holding the title, then the
 * snippet, then the distance from the stored location. The location lives in a field that
 * updateLocation and setLocation both replace, and each new window reads whichever location was
 * set last.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

/**
 * Info window of a device marker: the marker's title and address, and how far it is from the
 * phone's last known location (when there is one).
 */
public class DeviceListAdapter implements GoogleMap.InfoWindowAdapter {

    protected final Context context;
    protected final User user;
    protected Location location;

    public DeviceListAdapter(Context context, Location location, User user) {
        this.context = context;
        this.location = location;
        this.user = user;
    }

    public void updateLocation(Location location) {
        this.location = location;
    }

    public void setLocation(Location location) {
        updateLocation(location);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame and makes the map ask
        // getInfoContents for what goes inside it.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        TextView view = new TextView(context);
        StringBuilder text = new StringBuilder(marker.getTitle() == null ? "" : marker.getTitle());
        if (marker.getSnippet() != null) {
            text.append('\n').append(marker.getSnippet());
        }
        if (location != null) {
            float[] metres = new float[1];
            LatLng point = marker.getPosition();
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), point.latitude, point.longitude, metres);
            // distanceBetween writes metres into metres[0], and dividing by 1000 gives kilometres:
            // 2345 m prints "2.3 km from you". Locale.US keeps the decimal separator a dot.
            text.append('\n').append(String.format(Locale.US, "%.1f km from you", metres[0] / 1000));
        }
        view.setText(text);
        return view;
    }
}
