/*
 * ButterKnife binder for GeofenceViewActivity. After the base binder gets the activity and
 * context, it looks up the toolbar and map view by id into the activity's fields, and fails if
 * either is missing or of the wrong type.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.gms.maps.MapView;

import butterknife.internal.Utils;

public class GeofenceViewActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public GeofenceViewActivity_ViewBinding(GeofenceViewActivity activity, View view) {
        super(activity, view.getContext());
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.mMap = Utils.findRequiredViewAsType(view, R.id.mapLite, "field 'mMap'", MapView.class);
    }
}
