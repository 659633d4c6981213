package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

import g1.c_2;

/**
 * The super call binds every bottom-sheet field first. The map controls, address views and speed
 * dial are bound after it.
 */
public class MapPerDeviceActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
    public MapPerDeviceActivity_ViewBinding(final MapPerDeviceActivity activity, View view) {
        super(activity, view);

        activity.backButton = c_2.d(view, R.id.backButton, "field 'backButton'", LinearLayout.class);
        activity.radarLocButton = c_2.d(view, R.id.radarLocButton, "field 'radarLocButton'", LinearLayout.class);
        // These buttons are bound as FloatingActionButton, but backButton and radarLocButton are
        // bound as LinearLayout.
        activity.pathButton = c_2.d(view, R.id.pathButton, "field 'pathButton'", FloatingActionButton.class);
        activity.pathSpeedButton = c_2.d(view, R.id.pathSpeedButton, "field 'pathSpeedButton'", FloatingActionButton.class);
        activity.currentButton = c_2.d(view, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        activity.pathAnimationButton = c_2.d(view, R.id.pathAnimationButton, "field 'pathAnimationButton'", FloatingActionButton.class);
        activity.mapTypeButton = c_2.d(view, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        activity.mapStyleButton = c_2.d(view, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
        activity.trafficButton = c_2.d(view, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        activity.fetchCommandsButton = c_2.d(view, R.id.fetchCommandsButton, "field 'fetchCommandsButton'", FloatingActionButton.class);
        activity.eventButton = c_2.d(view, R.id.eventButton, "field 'eventButton'", FloatingActionButton.class);
        activity.parkingButton = c_2.d(view, R.id.parkingButton, "field 'parkingButton'", FloatingActionButton.class);
        activity.pathBoxedVerticalSeekBar = c_2.d(view, R.id.pathBoxedVerticalSeekBar, "field 'pathBoxedVerticalSeekBar'", BoxedVerticalSeekBar.class);
        activity.totalDistance = c_2.d(view, R.id.totalDistance, "field 'totalDistance'", TextView.class);
        activity.lastPingAddress = c_2.d(view, R.id.lastPingAddress, "field 'lastPingAddress'", TextView.class);

        activity.deviceAndAddressInfo = c_2.d(view, R.id.deviceAndAddressInfo, "field 'deviceAndAddressInfo'", LinearLayout.class);
        activity.deviceName = c_2.d(view, R.id.deviceName, "field 'deviceName'", TextView.class);

        // speedDial is looked up once as a plain View. The same instance is then stored in the
        // typed field and receives the click listener.
        View view1 = c_2.c(view, R.id.speedDial, "field 'speedDial' and method 'onViewClicked'");
        activity.speedDial = c_2.a(view1, R.id.speedDial, "field 'speedDial'", SpeedDialView.class);
        // A click on the speed dial goes straight to activity.onViewClicked(). The listener
        // captures the final activity parameter.
        view1.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked();
            }
        });
    }
}
