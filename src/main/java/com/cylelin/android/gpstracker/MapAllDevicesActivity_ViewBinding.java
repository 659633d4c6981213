/*
 * Binds the seven MapAllDevicesActivity controls by id after the
 * MapBottomDetailsActivity_ViewBinding superclass has bound its own views from the same root.
 * Every lookup here is required, so a layout missing any of these ids, or holding a view of
 * another type, fails at bind time. Field names need not match ids: the devicesList view is
 * assigned to recyclerView.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import butterknife.internal.Utils;

public class MapAllDevicesActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {

    public MapAllDevicesActivity_ViewBinding(MapAllDevicesActivity target, View view) {
        super(target, view);

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.devicesList, "field 'recyclerView'", MultiSnapRecyclerView.class);
        target.backButton = Utils.findRequiredViewAsType(view, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
        target.currentButton = Utils.findRequiredViewAsType(view, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(view, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(view, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        target.geofenceButton = Utils.findRequiredViewAsType(view, R.id.geofenceButton, "field 'geofenceButton'", FloatingActionButton.class);
        target.mapStyleButton = Utils.findRequiredViewAsType(view, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
    }
}
