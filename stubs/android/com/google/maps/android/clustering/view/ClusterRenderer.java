// Stand-in for android-maps-utils ClusterRenderer, with the members the app calls.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {

    /** Called by ClusterManager.cluster() with the clusters to show. */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
