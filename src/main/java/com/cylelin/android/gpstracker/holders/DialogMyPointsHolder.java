/*
 * Looks up the six views of a points dialog once, when the holder is built, and hands each one out
 * through a getter. Callers can then fill in the point texts and wire the close button without
 * searching the view tree again.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

/**
 * The views of the my-points dialog (dialog_my_points).
 */
public class DialogMyPointsHolder {

    private final TextView title;

    private final TextView userMaidenPoints;

    private final TextView deviceMaidenPoints;

    private final TextView userRevivalPoints;

    private final TextView deviceRevivalPoints;

    private final View closeButton;

    /**
     * view must be the inflated dialog layout. findViewById searches only inside it, so any id
     * missing from that layout leaves its field null, and the matching getter returns null.
     */
    public DialogMyPointsHolder(View view) {
        title = view.findViewById(R.id.dialogHeader);
        userMaidenPoints = view.findViewById(R.id.txtUserMaidenPoints);
        deviceMaidenPoints = view.findViewById(R.id.txtDeviceMaidenPoints);
        userRevivalPoints = view.findViewById(R.id.txtUserRevivalPoints);
        deviceRevivalPoints = view.findViewById(R.id.txtDeviceRevivalPoints);
        closeButton = view.findViewById(R.id.btnClose);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public TextView getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public TextView getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public TextView getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public View getCloseButton() {
        return closeButton;
    }
}
