/*
 * Binds NearByPOIData items to the single-text row layout, showing each title with its icon drawn
 * before the text.
 */
package com.cylelin.android.gpstracker.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.NearByPOIData;

import java.util.List;

/**
 * Kinds of places to search near a device, each with its icon.
 */
public class NearbyPoiQuickAdapter extends BaseQuickAdapter<NearByPOIData, BaseViewHolder> {

    public NearbyPoiQuickAdapter(List<NearByPOIData> data) {
        super(R.layout.list_item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByPOIData item) {
        // The icon is a drawable resource id, placed as the left compound drawable at its own
        // size; the zeros leave the other three sides empty.
        helper.setText(R.id.text, item.getTitle());
        ((TextView) helper.getView(R.id.text)).setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
    }
}
