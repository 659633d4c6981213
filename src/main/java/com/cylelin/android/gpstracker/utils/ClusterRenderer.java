/*
 * Extends the Maps utility cluster renderer so that each single device marker is centred, flat,
 * rotated to the item's course and given an icon loaded by image name.
 */
package com.cylelin.android.gpstracker.utils;

import android.content.Context;

import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each device with its own icon (the item's image name), turned to its heading.
 */
public class ClusterRenderer extends DefaultClusterRenderer<MyClusterItem> {

    private final Context context;

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
        // Runs the default setup first, so the changes below override it.
        super.onBeforeClusterItemRendered(item, markerOptions);
        // An anchor of 0.5,0.5 centres the icon on the point. A flat marker turns and tilts with
        // the map, so the course rotation stays relative to north.
        markerOptions.anchor(0.5F, 0.5F).flat(true).rotation(item.getCourse());
        // With no image name, or no icon loaded, the default marker stays; 24 and 42 are passed to
        // MarkerIconLoader as given.
        BitmapDescriptor icon = item.getImageName() == null ? null : MarkerIconLoader.loadIcon(context, item.getImageName(), 24, 42);
        if (icon != null) {
            markerOptions.icon(icon);
        }
    }
}
