/*
 * Binds each Geofence to the shared single-text row layout, building the row's text in convert
 * from the geofence's name and description.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.List;

/**
 * Geofences, one per row: the name and, when there is one, the description.
 */
public class GeofenceQuickAdapter extends BaseQuickAdapter<Geofence, BaseViewHolder> {

    public GeofenceQuickAdapter(List<Geofence> data) {
        super(R.layout.list_item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Geofence item) {
        String description = item.getDescription();
        // A null or empty description adds nothing, so the row shows only the name; otherwise the
        // description follows on a second line.
        helper.setText(R.id.text, item.getName() + (description == null || description.isEmpty() ? "" : "\n" + description));
    }
}
