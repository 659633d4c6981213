/*
 * Lists LiveLocationShareTime options in the shared single-text row layout, with each row showing
 * only the option's title.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareTime;

import java.util.List;

/**
 * The durations a device's live location can be shared for, one per row.
 */
public class DeviceLiveLocationOptionsQuickAdapter extends BaseQuickAdapter<LiveLocationShareTime, BaseViewHolder> {

    public DeviceLiveLocationOptionsQuickAdapter(List<LiveLocationShareTime> data) {
        // The list is passed straight to the base adapter, which shows it as given.
        super(R.layout.list_item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveLocationShareTime item) {
        helper.setText(R.id.text, item.getTitle());
    }
}
