/*
 * Shows AttributeParser items one per row. The name cell is filled from the item's toString() and
 * the value cell from String.valueOf(getValue()), so a change to toString changes the label on
 * screen.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;

import java.util.List;

/**
 * The attributes set on an item, one row each: the attribute's name and its value.
 */
public class AttributeParserQuickAdapter extends BaseQuickAdapter<AttributeParser, BaseViewHolder> {

    public AttributeParserQuickAdapter(List<AttributeParser> data) {
        super(R.layout.list_item_attribute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeParser item) {
        helper.setText(R.id.txtAttributeName, item.toString());
        helper.setText(R.id.txtAttributeValue, String.valueOf(item.getValue()));
    }
}
