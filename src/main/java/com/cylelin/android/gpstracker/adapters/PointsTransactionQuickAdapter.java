/*
 * Binds a mixed list of PointsTransaction and DeviceShift items to history rows in a layout the
 * caller chooses. Convert branches on the item's type and fills the title, details and time views.
 * Times go through the user's formatter, and a null time shows as empty.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.DeviceShift;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A history list in the given row layout (title, details, time): points transactions (points,
 * type and purpose, device) and device shifts (device, from user to user), times in the user's
 * clock format.
 */
public class PointsTransactionQuickAdapter extends BaseQuickAdapter<BaseModel, BaseViewHolder> {

    private final Context context;
    private final User user;

    public PointsTransactionQuickAdapter(Context context, List<? extends BaseModel> items, User user, int layoutResId) {
        // The items are copied into a new List of BaseModel, so callers can pass a list of either
        // subtype.
        super(layoutResId, new ArrayList<>(items));
        this.context = context;
        this.user = user;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseModel item) {
        // Only these two types are filled in; any other BaseModel item leaves the row's views as
        // they were.
        if (item instanceof PointsTransaction) {
            PointsTransaction transaction = (PointsTransaction) item;
            // A device id of 0 means no device, so the details show only the purpose. With id 12
            // they read "<purpose>, device 12".
            helper.setText(R.id.txtTitle, transaction.getPoints() + " points, " + transaction.getTransactionType())
                    .setText(R.id.txtDetails, transaction.getTransactionPurpose()
                            + (transaction.getDeviceId() == 0 ? "" : ", device " + transaction.getDeviceId()))
                    .setText(R.id.txtTime, time(transaction.getTime()));
        } else if (item instanceof DeviceShift) {
            DeviceShift shift = (DeviceShift) item;
            // Shifts show user ids, not names, e.g. "User 3 to user 8".
            helper.setText(R.id.txtTitle, shift.getDeviceName())
                    .setText(R.id.txtDetails, "User " + shift.getFromUserId() + " to user " + shift.getToUserId())
                    .setText(R.id.txtTime, time(shift.getTime()));
        }
    }

    private String time(DateTime time) {
        // The user's formatter is built on each call, and a null time gives an empty string.
        return time == null ? "" : DateFormatter.forUser(user).print(time);
    }
}
