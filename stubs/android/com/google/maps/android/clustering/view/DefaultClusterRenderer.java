// Stand-in for android-maps-utils DefaultClusterRenderer, with the members the app calls.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws one marker per item, at once on the calling thread. Each redraw first removes the markers of
 * the previous one.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private final GoogleMap map;
    private final Map<T, Marker> markerByItem = new HashMap<>();
    private final Map<Marker, T> itemByMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : itemByMarker.keySet()) {
            marker.remove();
        }
        markerByItem.clear();
        itemByMarker.clear();
        for (Cluster<T> cluster : clusters) {
            for (T item : cluster.getItems()) {
                MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, markerOptions);
                Marker marker = map.addMarker(markerOptions);
                markerByItem.put(item, marker);
                itemByMarker.put(marker, item);
                onClusterItemRendered(item, marker);
            }
        }
    }

    /**
     * Called before an item's marker is added; the default gives the marker the item's title and
     * snippet. Override to set the icon and the rest.
     */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null && item.getSnippet() != null) {
            markerOptions.title(item.getTitle());
            markerOptions.snippet(item.getSnippet());
        } else if (item.getTitle() != null) {
            markerOptions.title(item.getTitle());
        } else if (item.getSnippet() != null) {
            markerOptions.title(item.getSnippet());
        }
    }

    /** Called after an item's marker is on the map. */
    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    public Marker getMarker(T clusterItem) {
        return markerByItem.get(clusterItem);
    }

    public T getClusterItem(Marker marker) {
        return itemByMarker.get(marker);
    }
}
