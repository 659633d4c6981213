/*
 * Looks up each detail-panel view of a MapBottomDetailsActivity inside a given root view and
 * stores it in the matching field of that activity, so the activity can later fill those views
 * with a device's readings. The base constructor runs first with the activity and the view's
 * context, then every lookup follows in a single pass. Required lookups throw when the id is
 * missing or the view has another type, which stops construction. Optional lookups leave the field
 * null when the layout lacks that id, so code reading those fields must check for null. The
 * per-device binding calls this constructor before binding its own views.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

/**
 * Keeps no state of its own; everything the constructor finds is written into the activity's
 * fields.
 */
public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * `view` must be the root that contains the bottom sheet; a root from another layout fails at
     * the first required lookup, bottom_sheet.
     */
    public MapBottomDetailsActivity_ViewBinding(final MapBottomDetailsActivity activity, View view) {
        super(activity, view.getContext());

        // Required lookups (bottom sheet, last ping time, speed and the seven toggles) must exist
        // in every layout using this binding; the quoted string names the field in the exception
        // raised when one is missing.
        activity.bottom_sheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        activity.lastPingTime = Utils.findRequiredViewAsType(view, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        // From here on most lookups are optional: a layout can leave an id out and the field
        // becomes null instead of failing, e.g. a layout without R.id.odometer leaves
        // activity.odometer null.
        activity.lastPingTimeHeader = Utils.findOptionalViewAsType(view, R.id.lastPingTimeHeader, "field 'lastPingTimeHeader'", TextView.class);
        activity.lastPingTimeOnly = Utils.findOptionalViewAsType(view, R.id.lastPingTimeOnly, "field 'lastPingTimeOnly'", TextView.class);
        activity.lastPingTimeHeaderOnly = Utils.findOptionalViewAsType(view, R.id.lastPingTimeHeaderOnly, "field 'lastPingTimeHeaderOnly'", TextView.class);
        activity.lastPingAgo = Utils.findOptionalViewAsType(view, R.id.lastPingAgo, "field 'lastPingAgo'", TextView.class);
        activity.lastPingAgoText = Utils.findOptionalViewAsType(view, R.id.lastPingAgoText, "field 'lastPingAgoText'", TextView.class);
        activity.odometer = Utils.findOptionalViewAsType(view, R.id.odometer, "field 'odometer'", TextView.class);
        // speed is required even though the fields around it are optional, so every layout must
        // include it.
        activity.speed = Utils.findRequiredViewAsType(view, R.id.speed, "field 'speed'", TextView.class);
        activity.distance = Utils.findOptionalViewAsType(view, R.id.distance, "field 'distance'", TextView.class);
        activity.txtDistance = Utils.findOptionalViewAsType(view, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        activity.customKey1 = Utils.findOptionalViewAsType(view, R.id.customKey1, "field 'customKey1'", TextView.class);
        activity.customKey2 = Utils.findOptionalViewAsType(view, R.id.customKey2, "field 'customKey2'", TextView.class);

        // Fuel
        activity.txtFuel = Utils.findOptionalViewAsType(view, R.id.txtFuel, "field 'txtFuel'", TextView.class);

        // Most of the rest come in pairs, a value view and a view with the txt prefix, each looked
        // up on its own, so a layout may carry one of a pair without the other and each must be
        // null-checked separately.
        activity.averageTodayFuel = Utils.findOptionalViewAsType(view, R.id.averageTodayFuel, "field 'averageTodayFuel'", TextView.class);
        activity.txtAverageTodayFuel = Utils.findOptionalViewAsType(view, R.id.txtAverageTodayFuel, "field 'txtAverageTodayFuel'", TextView.class);
        activity.totalMileageFuel = Utils.findOptionalViewAsType(view, R.id.totalMileageFuel, "field 'totalMileageFuel'", TextView.class);

        activity.todayMileageFuel = Utils.findOptionalViewAsType(view, R.id.todayMileageFuel, "field 'todayMileageFuel'", TextView.class);
        activity.txtTodayMileageFuel = Utils.findOptionalViewAsType(view, R.id.txtTodayMileageFuel, "field 'txtTodayMileageFuel'", TextView.class);


        activity.totalEngineHours = Utils.findOptionalViewAsType(view, R.id.totalEngineHours, "field 'totalEngineHours'", TextView.class);
        activity.todayStoppedTime = Utils.findOptionalViewAsType(view, R.id.todayStoppedTime, "field 'todayStoppedTime'", TextView.class);
        activity.txtTodayStoppedTime = Utils.findOptionalViewAsType(view, R.id.txtTodayStoppedTime, "field 'txtTodayStoppedTime'", TextView.class);


        activity.todayRunningTime = Utils.findOptionalViewAsType(view, R.id.todayRunningTime, "field 'todayRunningTime'", TextView.class);
        activity.txtTodayRunningTime = Utils.findOptionalViewAsType(view, R.id.txtTodayRunningTime, "field 'txtTodayRunningTime'", TextView.class);


        activity.todayIgnitionOnTime = Utils.findOptionalViewAsType(view, R.id.todayIgnitionOnTime, "field 'todayIgnitionOnTime'", TextView.class);
        activity.txtTodayIgnitionOnTime = Utils.findOptionalViewAsType(view, R.id.txtTodayIgnitionOnTime, "field 'txtTodayIgnitionOnTime'", TextView.class);


        activity.todayIgnitionOffTime = Utils.findOptionalViewAsType(view, R.id.todayIgnitionOffTime, "field 'todayIgnitionOffTime'", TextView.class);
        activity.txtTodayIgnitionOffTime = Utils.findOptionalViewAsType(view, R.id.txtTodayIgnitionOffTime, "field 'txtTodayIgnitionOffTime'", TextView.class);


        // The ignition "since" pair uses a Time/Text suffix rather than the txt prefix but follows
        // the same optional rule.
        activity.ignitionSinceTime = Utils.findOptionalViewAsType(view, R.id.ignitionSinceTime, "field 'ignitionSinceTime'", TextView.class);
        activity.ignitionSinceText = Utils.findOptionalViewAsType(view, R.id.ignitionSinceText, "field 'ignitionSinceText'", TextView.class);



        activity.todayAcOnTime = Utils.findOptionalViewAsType(view, R.id.todayAcOnTime, "field 'todayAcOnTime'", TextView.class);
        activity.txtTodayAcOnTime = Utils.findOptionalViewAsType(view, R.id.txtTodayAcOnTime, "field 'txtTodayAcOnTime'", TextView.class);


        activity.todayAcOffTime = Utils.findOptionalViewAsType(view, R.id.todayAcOffTime, "field 'todayAcOffTime'", TextView.class);
        activity.txtTodayAcOffTime = Utils.findOptionalViewAsType(view, R.id.txtTodayAcOffTime, "field 'txtTodayAcOffTime'", TextView.class);


        activity.acSinceTime = Utils.findOptionalViewAsType(view, R.id.acSinceTime, "field 'acSinceTime'", TextView.class);
        activity.acSinceText = Utils.findOptionalViewAsType(view, R.id.acSinceText, "field 'acSinceText'", TextView.class);


        activity.todayIdleTime = Utils.findOptionalViewAsType(view, R.id.todayIdleTime, "field 'todayIdleTime'", TextView.class);
        activity.txtTodayIdleTime = Utils.findOptionalViewAsType(view, R.id.txtTodayIdleTime, "field 'txtTodayIdleTime'", TextView.class);


        // distanceFromLastStop has no partner view; only todayMaxSpeed is paired in this group.
        activity.distanceFromLastStop = Utils.findOptionalViewAsType(view, R.id.distanceFromLastStop, "field 'distanceFromLastStop'", TextView.class);
        activity.todayMaxSpeed = Utils.findOptionalViewAsType(view, R.id.todayMaxSpeed, "field 'todayMaxSpeed'", TextView.class);
        activity.txtTodayMaxSpeed = Utils.findOptionalViewAsType(view, R.id.txtTodayMaxSpeed, "field 'txtTodayMaxSpeed'", TextView.class);

        // The seven toggles are required and must be ImageView; a layout that lacks any of them,
        // or declares one as another view type, fails with an exception naming that field.
        activity.ignitionToggle = Utils.findRequiredViewAsType(view, R.id.ignitionToggle, "field 'ignitionToggle'", ImageView.class);
        activity.acToggle = Utils.findRequiredViewAsType(view, R.id.acToggle, "field 'acToggle'", ImageView.class);
        activity.validToggle = Utils.findRequiredViewAsType(view, R.id.validToggle, "field 'validToggle'", ImageView.class);
        activity.onlineToggle = Utils.findRequiredViewAsType(view, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        activity.doorToggle = Utils.findRequiredViewAsType(view, R.id.doorToggle, "field 'doorToggle'", ImageView.class);
        activity.batteryToggle = Utils.findRequiredViewAsType(view, R.id.batteryToggle, "field 'batteryToggle'", ImageView.class);
        activity.lockToggle = Utils.findRequiredViewAsType(view, R.id.lockToggle, "field 'lockToggle'", ImageView.class);

        // Containers are bound as LinearLayout and are optional, so code that changes any
        // container must check for null first.
        activity.customLinearLayout = Utils.findOptionalViewAsType(view, R.id.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        activity.todayFuelContainer = Utils.findOptionalViewAsType(view, R.id.todayFuelContainer, "field 'todayFuelContainer'", LinearLayout.class);
        activity.totalMileageFuelContainer = Utils.findOptionalViewAsType(view, R.id.totalMileageFuelContainer, "field 'totalMileageFuelContainer'", LinearLayout.class);
        activity.todayMileageFuelContainer = Utils.findOptionalViewAsType(view, R.id.todayMileageFuelContainer, "field 'todayMileageFuelContainer'", LinearLayout.class);
        activity.fuelConsumedContainer = Utils.findOptionalViewAsType(view, R.id.fuelConsumedContainer, "field 'fuelConsumedContainer'", LinearLayout.class);
        activity.acContainer = Utils.findOptionalViewAsType(view, R.id.acContainer, "field 'acContainer'", LinearLayout.class);
        activity.ignitionContainer = Utils.findOptionalViewAsType(view, R.id.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        activity.bottom_ping_only_layout = Utils.findOptionalViewAsType(view, R.id.bottom_ping_only_layout, "field 'bottom_ping_only_layout'", LinearLayout.class);
    }
}
