/*
 * Binds MapPerDeviceActivity's map buttons, path seek bar, total distance, address, device name
 * and speed dial from a root view, after the parent constructor has bound the shared bottom-sheet
 * views on the same activity. Every lookup here is required, so the layout must contain all of
 * these ids or construction throws. The speed dial is the only view that also gets a click
 * handler, which forwards taps to the activity's onViewClicked.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

import butterknife.internal.Utils;

public class MapPerDeviceActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
    public MapPerDeviceActivity_ViewBinding(final MapPerDeviceActivity activity, View view) {
        // The parent runs first, so the bottom-sheet fields are already set here, and a missing
        // required parent view fails before any lookup below.
        super(activity, view);

        activity.backButton = Utils.findRequiredViewAsType(view, R.id.backButton, "field 'backButton'", LinearLayout.class);
        activity.radarLocButton = Utils.findRequiredViewAsType(view, R.id.radarLocButton, "field 'radarLocButton'", LinearLayout.class);
        // The buttons must be FloatingActionButton in the layout; a view of another type fails the
        // cast with an exception naming the field.
        activity.pathButton = Utils.findRequiredViewAsType(view, R.id.pathButton, "field 'pathButton'", FloatingActionButton.class);
        activity.pathSpeedButton = Utils.findRequiredViewAsType(view, R.id.pathSpeedButton, "field 'pathSpeedButton'", FloatingActionButton.class);
        activity.currentButton = Utils.findRequiredViewAsType(view, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        activity.pathAnimationButton = Utils.findRequiredViewAsType(view, R.id.pathAnimationButton, "field 'pathAnimationButton'", FloatingActionButton.class);
        activity.mapTypeButton = Utils.findRequiredViewAsType(view, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        activity.mapStyleButton = Utils.findRequiredViewAsType(view, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
        activity.trafficButton = Utils.findRequiredViewAsType(view, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        activity.fetchCommandsButton = Utils.findRequiredViewAsType(view, R.id.fetchCommandsButton, "field 'fetchCommandsButton'", FloatingActionButton.class);
        activity.eventButton = Utils.findRequiredViewAsType(view, R.id.eventButton, "field 'eventButton'", FloatingActionButton.class);
        activity.parkingButton = Utils.findRequiredViewAsType(view, R.id.parkingButton, "field 'parkingButton'", FloatingActionButton.class);
        activity.pathBoxedVerticalSeekBar = Utils.findRequiredViewAsType(view, R.id.pathBoxedVerticalSeekBar, "field 'pathBoxedVerticalSeekBar'", BoxedVerticalSeekBar.class);
        activity.totalDistance = Utils.findRequiredViewAsType(view, R.id.totalDistance, "field 'totalDistance'", TextView.class);
        activity.lastPingAddress = Utils.findRequiredViewAsType(view, R.id.lastPingAddress, "field 'lastPingAddress'", TextView.class);

        activity.deviceAndAddressInfo = Utils.findRequiredViewAsType(view, R.id.deviceAndAddressInfo, "field 'deviceAndAddressInfo'", LinearLayout.class);
        activity.deviceName = Utils.findRequiredViewAsType(view, R.id.deviceName, "field 'deviceName'", TextView.class);

        // The speed dial is found once as a plain View so the same reference can be cast into the
        // field and given the listener; the description names both the field and the method for
        // the error raised when it is missing.
        View view1 = Utils.findRequiredView(view, R.id.speedDial, "field 'speedDial' and method 'onViewClicked'");
        activity.speedDial = Utils.castView(view1, R.id.speedDial, "field 'speedDial'", SpeedDialView.class);
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
        // handled the previous one, so a quick double tap calls onViewClicked once.
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }
}
