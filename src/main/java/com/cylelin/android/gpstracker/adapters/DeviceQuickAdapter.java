package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.OnUserClickListener;

/**
 * A device list: per row the name, IMEI, status and expiry, and with a listener the row's edit
 * and users buttons. The rows are the screen's own list; filter keeps in it the rows whose name or
 * IMEI contains the text, picked from a copy of the whole list. getData() writes through to both,
 * so the rows a screen adds, removes or clears stay so after the next search.
 */
public class DeviceQuickAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    private final User user;
    private final OnUserClickListener<Device> listener;
    private final List<Device> allDevices;

    public DeviceQuickAdapter(User user, List<Device> devices, OnUserClickListener<Device> listener) {
        super(R.layout.list_item_device, devices);
        this.user = user;
        this.listener = listener;
        this.allDevices = new ArrayList<>(devices);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtIMEI, item.getUniqueId())
                .setText(R.id.txtStatus, item.getStatus() == null ? "" : item.getStatus())
                .setText(R.id.txtExpiration, item.getExpirationTime() == null ? ""
                        : "Expiry: " + DateFormatter.forUser(user).print(item.getExpirationTime()))
                .setGone(R.id.btnEdit, listener != null)
                .setGone(R.id.btnUsers, listener != null);
        if (listener != null) {
            helper.setOnClickListener(R.id.btnEdit, v -> listener.onDeviceOpened(item));
            helper.setOnClickListener(R.id.btnUsers, v -> listener.onDeviceUsersRequested(item));
        }
    }

    @Override
    public List<Device> getData() {
        return new AbstractList<Device>() {
            @Override
            public Device get(int index) {
                return mData.get(index);
            }

            @Override
            public int size() {
                return mData.size();
            }

            @Override
            public void add(int index, Device device) {
                allDevices.add(index < mData.size() ? allDevices.indexOf(mData.get(index)) : allDevices.size(), device);
                mData.add(index, device);
            }

            @Override
            public Device remove(int index) {
                Device device = mData.remove(index);
                allDevices.remove(device);
                return device;
            }

            @Override
            public void clear() {
                mData.clear();
                allDevices.clear();
            }
        };
    }

    public void filter(String text) {
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        mData.clear();
        for (Device device : allDevices) {
            if (query.isEmpty() || contains(device.getName(), query) || contains(device.getUniqueId(), query)) {
                mData.add(device);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }
}
