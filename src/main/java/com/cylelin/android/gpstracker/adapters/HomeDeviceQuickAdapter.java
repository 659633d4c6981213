/*
 * Binds DeviceCumPosition pairs to dashboard rows. Convert reads the device and its position,
 * which may be null, and fills four text views; the context supplies the no-data string and the
 * user picks the time format.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import java.util.List;

/**
 * The dashboard's device list: per row the device (with its driver), its status, and its last
 * position's time (in the user's clock format), speed and address.
 */
public class HomeDeviceQuickAdapter extends BaseQuickAdapter<DeviceCumPosition, BaseViewHolder> {

    /**
     * Used only to look up the no-data string when a row has no fix time.
     */
    private final Context context;

    /**
     * Passed to DateFormatter.forUser on each bind to format the row's fix time.
     */
    private final User user;

    public HomeDeviceQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(R.layout.list_item_home_device, data);
        this.context = context;
        this.user = user;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCumPosition item) {
        // The position may be null, so each field below checks it first: no position gives the
        // no-data time and an empty address line. Speed is rounded to a whole number, e.g. 42.6
        // shows as "43 km/h", and the address is appended only when present.
        Position position = item.getPosition();
        helper.setText(R.id.txtDeviceName, item.getDeviceNameWithDriver())
                .setText(R.id.txtStatus, item.getDevice().getStatus() == null ? "" : item.getDevice().getStatus())
                .setText(R.id.txtLastUpdate, position == null || position.getFixTime() == null
                        ? context.getString(R.string.no_data) : DateFormatter.forUser(user).print(position.getFixTime()))
                .setText(R.id.txtAddress, position == null ? ""
                        : Math.round(position.getSpeed()) + " km/h" + (position.getAddress() == null ? "" : ", " + position.getAddress()));
    }
}
