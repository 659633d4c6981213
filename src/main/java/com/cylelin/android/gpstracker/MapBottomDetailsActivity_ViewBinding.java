package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import g1.c_2;

/**
 * Binds the bottom-sheet views of MapBottomDetailsActivity from a layout root into the activity's
 * fields. MapPerDeviceActivity_ViewBinding extends this class, so every field bound here is also
 * bound for that activity, before its own fields.
 */
public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * Every id below is looked up under the given view, and the activity fields are written
     * directly, so all of them are assigned by the time the constructor returns.
     */
    public MapBottomDetailsActivity_ViewBinding(final MapBottomDetailsActivity activity, View view) {
        // The parent binding receives only the view's context, not the view itself.
        super(activity, view.getContext());

        // Each call passes the id, a quoted field name and a view class. Keep all three in step
        // with the field when a view is renamed or its type changes.
        activity.bottom_sheet = c_2.d(view, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        activity.lastPingTime = c_2.d(view, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        // Two sets of ping-time views are bound: the plain ones and the ones with an "Only"
        // suffix. Both sets are assigned on every binding.
        activity.lastPingTimeHeader = c_2.b(view, R.id.lastPingTimeHeader, "field 'lastPingTimeHeader'", TextView.class);
        activity.lastPingTimeOnly = c_2.b(view, R.id.lastPingTimeOnly, "field 'lastPingTimeOnly'", TextView.class);
        activity.lastPingTimeHeaderOnly = c_2.b(view, R.id.lastPingTimeHeaderOnly, "field 'lastPingTimeHeaderOnly'", TextView.class);
        activity.lastPingAgo = c_2.b(view, R.id.lastPingAgo, "field 'lastPingAgo'", TextView.class);
        activity.lastPingAgoText = c_2.b(view, R.id.lastPingAgoText, "field 'lastPingAgoText'", TextView.class);
        activity.odometer = c_2.b(view, R.id.odometer, "field 'odometer'", TextView.class);
        activity.speed = c_2.d(view, R.id.speed, "field 'speed'", TextView.class);
        activity.distance = c_2.b(view, R.id.distance, "field 'distance'", TextView.class);
        activity.txtDistance = c_2.b(view, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        activity.customKey1 = c_2.b(view, R.id.customKey1, "field 'customKey1'", TextView.class);
        activity.customKey2 = c_2.b(view, R.id.customKey2, "field 'customKey2'", TextView.class);

        // Fuel
        activity.txtFuel = c_2.b(view, R.id.txtFuel, "field 'txtFuel'", TextView.class);

        // From here on, most metrics are bound as adjacent pairs: the value view, then a view with
        // a txt prefix.
        activity.averageTodayFuel = c_2.b(view, R.id.averageTodayFuel, "field 'averageTodayFuel'", TextView.class);
        activity.txtAverageTodayFuel = c_2.b(view, R.id.txtAverageTodayFuel, "field 'txtAverageTodayFuel'", TextView.class);
        // totalMileageFuel, totalEngineHours and distanceFromLastStop have no paired txt view.
        activity.totalMileageFuel = c_2.b(view, R.id.totalMileageFuel, "field 'totalMileageFuel'", TextView.class);

        activity.todayMileageFuel = c_2.b(view, R.id.todayMileageFuel, "field 'todayMileageFuel'", TextView.class);
        activity.txtTodayMileageFuel = c_2.b(view, R.id.txtTodayMileageFuel, "field 'txtTodayMileageFuel'", TextView.class);


        activity.totalEngineHours = c_2.b(view, R.id.totalEngineHours, "field 'totalEngineHours'", TextView.class);
        activity.todayStoppedTime = c_2.b(view, R.id.todayStoppedTime, "field 'todayStoppedTime'", TextView.class);
        activity.txtTodayStoppedTime = c_2.b(view, R.id.txtTodayStoppedTime, "field 'txtTodayStoppedTime'", TextView.class);


        activity.todayRunningTime = c_2.b(view, R.id.todayRunningTime, "field 'todayRunningTime'", TextView.class);
        activity.txtTodayRunningTime = c_2.b(view, R.id.txtTodayRunningTime, "field 'txtTodayRunningTime'", TextView.class);


        activity.todayIgnitionOnTime = c_2.b(view, R.id.todayIgnitionOnTime, "field 'todayIgnitionOnTime'", TextView.class);
        activity.txtTodayIgnitionOnTime = c_2.b(view, R.id.txtTodayIgnitionOnTime, "field 'txtTodayIgnitionOnTime'", TextView.class);


        activity.todayIgnitionOffTime = c_2.b(view, R.id.todayIgnitionOffTime, "field 'todayIgnitionOffTime'", TextView.class);
        activity.txtTodayIgnitionOffTime = c_2.b(view, R.id.txtTodayIgnitionOffTime, "field 'txtTodayIgnitionOffTime'", TextView.class);


        // The ignition and AC "since" pairs use a Text suffix instead of the txt prefix.
        activity.ignitionSinceTime = c_2.b(view, R.id.ignitionSinceTime, "field 'ignitionSinceTime'", TextView.class);
        activity.ignitionSinceText = c_2.b(view, R.id.ignitionSinceText, "field 'ignitionSinceText'", TextView.class);



        activity.todayAcOnTime = c_2.b(view, R.id.todayAcOnTime, "field 'todayAcOnTime'", TextView.class);
        activity.txtTodayAcOnTime = c_2.b(view, R.id.txtTodayAcOnTime, "field 'txtTodayAcOnTime'", TextView.class);


        activity.todayAcOffTime = c_2.b(view, R.id.todayAcOffTime, "field 'todayAcOffTime'", TextView.class);
        activity.txtTodayAcOffTime = c_2.b(view, R.id.txtTodayAcOffTime, "field 'txtTodayAcOffTime'", TextView.class);


        activity.acSinceTime = c_2.b(view, R.id.acSinceTime, "field 'acSinceTime'", TextView.class);
        activity.acSinceText = c_2.b(view, R.id.acSinceText, "field 'acSinceText'", TextView.class);


        activity.todayIdleTime = c_2.b(view, R.id.todayIdleTime, "field 'todayIdleTime'", TextView.class);
        activity.txtTodayIdleTime = c_2.b(view, R.id.txtTodayIdleTime, "field 'txtTodayIdleTime'", TextView.class);


        activity.distanceFromLastStop = c_2.b(view, R.id.distanceFromLastStop, "field 'distanceFromLastStop'", TextView.class);
        activity.todayMaxSpeed = c_2.b(view, R.id.todayMaxSpeed, "field 'todayMaxSpeed'", TextView.class);
        activity.txtTodayMaxSpeed = c_2.b(view, R.id.txtTodayMaxSpeed, "field 'txtTodayMaxSpeed'", TextView.class);

        // The status indicators are bound as ImageView, unlike the TextView metrics above.
        activity.ignitionToggle = c_2.d(view, R.id.ignitionToggle, "field 'ignitionToggle'", ImageView.class);
        activity.acToggle = c_2.d(view, R.id.acToggle, "field 'acToggle'", ImageView.class);
        activity.validToggle = c_2.d(view, R.id.validToggle, "field 'validToggle'", ImageView.class);
        activity.onlineToggle = c_2.d(view, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        activity.doorToggle = c_2.d(view, R.id.doorToggle, "field 'doorToggle'", ImageView.class);
        activity.batteryToggle = c_2.d(view, R.id.batteryToggle, "field 'batteryToggle'", ImageView.class);
        activity.lockToggle = c_2.d(view, R.id.lockToggle, "field 'lockToggle'", ImageView.class);

        // Whole rows are bound as LinearLayout containers, in addition to the text views inside
        // them.
        activity.customLinearLayout = c_2.b(view, R.id.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        activity.todayFuelContainer = c_2.b(view, R.id.todayFuelContainer, "field 'todayFuelContainer'", LinearLayout.class);
        activity.totalMileageFuelContainer = c_2.b(view, R.id.totalMileageFuelContainer, "field 'totalMileageFuelContainer'", LinearLayout.class);
        activity.todayMileageFuelContainer = c_2.b(view, R.id.todayMileageFuelContainer, "field 'todayMileageFuelContainer'", LinearLayout.class);
        activity.fuelConsumedContainer = c_2.b(view, R.id.fuelConsumedContainer, "field 'fuelConsumedContainer'", LinearLayout.class);
        activity.acContainer = c_2.b(view, R.id.acContainer, "field 'acContainer'", LinearLayout.class);
        activity.ignitionContainer = c_2.b(view, R.id.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        activity.bottom_ping_only_layout = c_2.b(view, R.id.bottom_ping_only_layout, "field 'bottom_ping_only_layout'", LinearLayout.class);
    }
}
