/*
 * Shows a list of plain strings, each written as it is into the text view of the single-text row
 * layout.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;

import java.util.List;

/**
 * A list of plain strings, one per row.
 */
public class StringQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringQuickAdapter(List<String> data) {
        // The geofence and nearby-place adapters share this layout and write into the same text
        // view.
        super(R.layout.list_item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
    }
}
