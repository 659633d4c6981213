package com.cylelin.android.gpstracker;

import android.view.View;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import binding.ViewFinder;

/**
 * Binds the map screen's buttons and device list. The parent constructor runs first and binds the
 * bottom-details views.
 */
public class MapAllDevicesActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {

    public MapAllDevicesActivity_ViewBinding(MapAllDevicesActivity target, View view) {
        super(target, view);

        // All of these lookups are required, so the activity uses these fields without null
        // checks.
        target.recyclerView = ViewFinder.findRequiredView(view, R.id.devicesList, "field 'recyclerView'", MultiSnapRecyclerView.class);
        target.backButton = ViewFinder.findRequiredView(view, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
        target.currentButton = ViewFinder.findRequiredView(view, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        target.mapTypeButton = ViewFinder.findRequiredView(view, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.trafficButton = ViewFinder.findRequiredView(view, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        target.geofenceButton = ViewFinder.findRequiredView(view, R.id.geofenceButton, "field 'geofenceButton'", FloatingActionButton.class);
        target.mapStyleButton = ViewFinder.findRequiredView(view, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
    }
}
