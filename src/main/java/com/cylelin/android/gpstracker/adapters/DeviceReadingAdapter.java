/*
 * Binds each fuel reading to two EditText fields and writes edits back into the same
 * DeviceFuelReading as the user types. The adapter starts with an empty list. Each field stores
 * its current TextWatcher in its tag, so a recycled row can drop the watcher left from the item it
 * showed before.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.ArrayList;

/**
 * Editable fuel readings: per row the sensor reading and the fuel it stands for, written back into
 * the row's DeviceFuelReading as typed (text that is not a number counts as 0), and a remove
 * button that hands the row's position to the listener.
 */
public class DeviceReadingAdapter extends BaseQuickAdapter<DeviceFuelReading, BaseViewHolder> {

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    private final OnRemoveListener listener;

    public DeviceReadingAdapter(OnRemoveListener listener) {
        super(R.layout.list_item_fuel_reading, new ArrayList<>());
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFuelReading item) {
        bind(helper.getView(R.id.txtReading), item.getReading(), value -> item.setReading(value));
        bind(helper.getView(R.id.txtValue), item.getValue(), value -> item.setValue(value));
        // The position is read at click time, so it stays correct even if rows above were removed
        // after this row was bound.
        helper.setOnClickListener(R.id.btnRemove, v -> listener.onRemove(helper.getLayoutPosition()));
    }

    private interface Setter {
        void set(double value);
    }

    private static void bind(EditText field, double value, Setter setter) {
        Object old = field.getTag();
        // Without this removal, a recycled field would keep writing into its previous item as well
        // as the new one.
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        // The text is set before the new watcher is added, so filling the field does not write
        // back. A value of 0 shows as an empty field, and an empty field writes 0 back.
        field.setText(value == 0 ? "" : String.valueOf(value));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // For example, "12.5" sets 12.5, while "", "-" or "abc" throw and set 0.
                    setter.set(Double.parseDouble(s.toString().trim()));
                } catch (NumberFormatException e) {
                    setter.set(0);
                }
            }
        };
        field.addTextChangedListener(watcher);
        field.setTag(watcher);
    }
}
