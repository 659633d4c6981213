package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.location.Location;

import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * Info window of the followed device's marker on the one-device map (as DeviceListAdapter).
 */
public class PositionInfoWindowAdapter extends DeviceListAdapter {

    public PositionInfoWindowAdapter(Context context, Location location, User user) {
        super(context, location, user);
    }

    public void setCurrentLocation(Location location) {
        updateLocation(location);
    }
}
