/*
 * Shows devices with an expiry line and narrows them by a search string. The adapter displays its
 * own copy of the list it is given and keeps the caller's list as the source that filter searches.
 * Each filter call therefore starts again from the full list rather than from the rows currently
 * shown.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Devices expired or about to expire: per row the name, IMEI and expiry ("Expired on" once past,
 * "Expires on" before). filter keeps the rows whose name or IMEI contains the text.
 */
public class DeviceExpireAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    private final User user;
    private final List<Device> allDevices;

    public DeviceExpireAdapter(User user, List<Device> devices) {
        // The displayed list is a new ArrayList, while allDevices is the caller's list itself.
        // Changes the caller makes to that list appear at the next filter.
        super(R.layout.list_item_device_expire, new ArrayList<>(devices));
        this.user = user;
        this.allDevices = devices;
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        String expiry = "";
        if (item.getExpirationTime() != null) {
            // The expiry is compared with the current time on each bind, so a row's wording can
            // switch from "Expires on" to "Expired on" when it is redrawn.
            expiry = (item.getExpirationTime().isBeforeNow() ? "Expired on " : "Expires on ")
                    + DateFormatter.forUser(user).print(item.getExpirationTime());
        }
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtIMEI, item.getUniqueId())
                .setText(R.id.txtExpiration, expiry);
    }

    public void filter(String text) {
        // Null or blank text gives an empty query, which keeps every device. Matching ignores
        // case, so "tru" matches a device named "Truck 4".
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<Device> shown = new ArrayList<>();
        for (Device device : allDevices) {
            if (query.isEmpty() || (device.getName() != null && device.getName().toLowerCase(Locale.ROOT).contains(query))
                    || (device.getUniqueId() != null && device.getUniqueId().toLowerCase(Locale.ROOT).contains(query))) {
                shown.add(device);
            }
        }
        setNewData(shown);
    }
}
