/*
 * Wraps a dialog for adding points to a user. The constructor finds the fields, shows the user's
 * four current totals in one formatted line, and pre-fills the four rate fields from the user's
 * attributes. It also hides the rates block from non-administrators. The save handler reads the
 * entered values back through the getters.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * The points dialog of the user screen (dialog_manager_points): the user's current points, a field
 * per points kind for the points to add, the rates (administrators only) and remarks.
 */
public class DialogPointsHolder {

    private final TextView titleView;
    private final EditText userMaidenPointsField;
    private final EditText deviceMaidenPointsField;
    private final EditText userRevivalPointsField;
    private final EditText deviceRevivalPointsField;
    private final EditText userMaidenRateField;
    private final EditText deviceMaidenRateField;
    private final EditText userRevivalRateField;
    private final EditText deviceRevivalRateField;
    private final EditText remarksField;
    private final Button saveButton;

    /**
     * user supplies both the current totals and the starting rates. isAdmin only toggles the rates
     * group's visibility, so for other users the rate fields still exist and keep their pre-filled
     * values.
     */
    public DialogPointsHolder(View view, User user, Context context, boolean isAdmin) {
        titleView = view.findViewById(R.id.txtTitle);
        userMaidenPointsField = view.findViewById(R.id.txtUserMaidenPoints);
        deviceMaidenPointsField = view.findViewById(R.id.txtDeviceMaidenPoints);
        userRevivalPointsField = view.findViewById(R.id.txtUserRevivalPoints);
        deviceRevivalPointsField = view.findViewById(R.id.txtDeviceRevivalPoints);
        userMaidenRateField = view.findViewById(R.id.txtUserMaidenRate);
        deviceMaidenRateField = view.findViewById(R.id.txtDeviceMaidenRate);
        userRevivalRateField = view.findViewById(R.id.txtUserRevivalRate);
        deviceRevivalRateField = view.findViewById(R.id.txtDeviceRevivalRate);
        remarksField = view.findViewById(R.id.txtRemarks);
        saveButton = view.findViewById(R.id.btnSave);
        TextView current = view.findViewById(R.id.txtCurrentPoints);
        // The four totals fill the current_points format in this order: user maiden, device
        // maiden, user revival, device revival. The string resource must take four arguments in
        // that same order.
        current.setText(context.getString(R.string.current_points, user.getUserMaidenPoints(),
                user.getDeviceMaidenPoints(), user.getUserRevivalPoints(), user.getDeviceRevivalPoints()));
        // The rates start at the user's current ones, so a save without the rates keeps them.
        showRate(userMaidenRateField, user, "userMaidenRate");
        showRate(deviceMaidenRateField, user, "deviceMaidenRate");
        showRate(userRevivalRateField, user, "userRevivalRate");
        showRate(deviceRevivalRateField, user, "deviceRevivalRate");
        // GONE rather than INVISIBLE, so for non-administrators the rates block takes no space in
        // the layout.
        view.findViewById(R.id.ratesGroup).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    private static void showRate(EditText field, User user, String key) {
        // A key the user's attributes lack leaves the field as the layout set it. A present key is
        // shown through String.valueOf of the double, so 1.5 shows as "1.5" and 2 as "2.0".
        if (user.attributesContainskey(key)) {
            field.setText(String.valueOf(user.getDouble(key)));
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EditText getUserMaidenPointsField() {
        return userMaidenPointsField;
    }

    public EditText getDeviceMaidenPointsField() {
        return deviceMaidenPointsField;
    }

    public EditText getUserRevivalPointsField() {
        return userRevivalPointsField;
    }

    public EditText getDeviceRevivalPointsField() {
        return deviceRevivalPointsField;
    }

    public EditText getUserMaidenRateField() {
        return userMaidenRateField;
    }

    public EditText getDeviceMaidenRateField() {
        return deviceMaidenRateField;
    }

    public EditText getUserRevivalRateField() {
        return userRevivalRateField;
    }

    public EditText getDeviceRevivalRateField() {
        return deviceRevivalRateField;
    }

    public EditText getRemarksField() {
        return remarksField;
    }

    public Button getSaveButton() {
        return saveButton;
    }
}
