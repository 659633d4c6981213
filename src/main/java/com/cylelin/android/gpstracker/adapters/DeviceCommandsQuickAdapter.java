package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

/**
 * The commands a device can be sent: per row the command's description, or its type when it has
 * none.
 */
public class DeviceCommandsQuickAdapter extends BaseQuickAdapter<Command, BaseViewHolder> {

    public DeviceCommandsQuickAdapter(List<Command> data) {
        super(R.layout.list_item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Command item) {
        helper.setText(R.id.text, item.getDescription() == null || item.getDescription().isEmpty()
                ? item.getType() : item.getDescription());
    }
}
