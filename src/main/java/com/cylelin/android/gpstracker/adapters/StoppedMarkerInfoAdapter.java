/*
 * Supplies Google Maps info-window contents for stop markers. getInfoWindow returns null so the
 * default window frame is kept, and getInfoContents builds a plain TextView from the marker's tag.
 * A marker without a StopInfoWindowData tag shows only its title.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.joda.time.format.DateTimeFormat;

/**
 * Info window of a stop on a played-back route: its title, when it began and ended, and how long
 * it lasted (from the marker's StopInfoWindowData tag).
 */
public class StoppedMarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public StoppedMarkerInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        TextView view = new TextView(context);
        if (marker.getTag() instanceof StopInfoWindowData) {
            StopInfoWindowData stop = (StopInfoWindowData) marker.getTag();
            // A stop without its own format uses a day-month-year pattern with hours and minutes.
            String pattern = stop.getDateFormat() == null ? "dd-MM-yyyy HH:mm" : stop.getDateFormat();
            // Start and end come from the fix times of the stop's first and last positions. The
            // duration is divided by 60000 and labelled in minutes.
            view.setText(stop.getTitle()
                    + "\nFrom: " + DateTimeFormat.forPattern(pattern).print(stop.getStartPosition().getFixTime())
                    + "\nTo: " + DateTimeFormat.forPattern(pattern).print(stop.getEndPosition().getFixTime())
                    + "\nDuration: " + stop.getDuration() / 60000 + " min");
        } else {
            view.setText(marker.getTitle());
        }
        return view;
    }
}
