// Stand-in for android-maps-utils ClusterManager, with the members the app calls.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the items; cluster() hands them to the renderer, which puts one marker per item on the map
 * (the stand-in does not group nearby items). Set it as the map's camera-idle and marker-click
 * listener so taps on its markers reach the item click listener.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onClusterItemClickListener = listener;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    /** Forgets the items; their markers stay until the next cluster(). */
    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (T item : items) {
            clusters.add(new SingleItemCluster<>(item));
        }
        renderer.onClustersChanged(clusters);
    }

    /** Markers stay one per item at every zoom, so a camera move changes nothing. */
    @Override
    public void onCameraIdle() {
    }

    /**
     * A tap on one of the renderer's markers goes to the item click listener; its result says
     * whether the tap was consumed. Other markers are left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (renderer instanceof DefaultClusterRenderer) {
            T item = ((DefaultClusterRenderer<T>) renderer).getClusterItem(marker);
            if (item != null && onClusterItemClickListener != null) {
                return onClusterItemClickListener.onClusterItemClick(item);
            }
        }
        return false;
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final class SingleItemCluster<T extends ClusterItem> implements Cluster<T> {
        private final T item;

        SingleItemCluster(T item) {
            this.item = item;
        }

        @Override
        public LatLng getPosition() {
            return item.getPosition();
        }

        @Override
        public Collection<T> getItems() {
            return Collections.singletonList(item);
        }

        @Override
        public int getSize() {
            return 1;
        }
    }
}
