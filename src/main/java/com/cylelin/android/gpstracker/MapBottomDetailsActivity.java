package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormat;

import java.util.List;
import java.util.Locale;

/**
 * Base of the three map screens: the layout and its bound views, the bottom sheet with the
 * details of the picked device (its last position, states and today's figures), the stored map
 * settings (type, style, traffic), the geofence overlay and the pickers of a period.
 */
public abstract class MapBottomDetailsActivity extends AbstractMapActivity {

    /** Told the period picked with pickHistoryPeriod or pickLiveLocationPeriod. */
    public interface MapCallbacks {
        void onDateRangeSelected(CustomDateTimeInterval customDateTimeInterval);
    }

    NestedScrollView bottom_sheet;
    TextView lastPingTime;
    TextView lastPingTimeHeader;
    TextView lastPingTimeOnly;
    TextView lastPingTimeHeaderOnly;
    TextView lastPingAgo;
    TextView lastPingAgoText;
    TextView odometer;
    TextView speed;
    TextView distance;
    TextView txtDistance;
    TextView customKey1;
    TextView customKey2;
    TextView txtFuel;
    TextView averageTodayFuel;
    TextView txtAverageTodayFuel;
    TextView totalMileageFuel;
    TextView todayMileageFuel;
    TextView txtTodayMileageFuel;
    TextView totalEngineHours;
    TextView todayStoppedTime;
    TextView txtTodayStoppedTime;
    TextView todayRunningTime;
    TextView txtTodayRunningTime;
    TextView todayIgnitionOnTime;
    TextView txtTodayIgnitionOnTime;
    TextView todayIgnitionOffTime;
    TextView txtTodayIgnitionOffTime;
    TextView ignitionSinceTime;
    TextView ignitionSinceText;
    TextView todayAcOnTime;
    TextView txtTodayAcOnTime;
    TextView todayAcOffTime;
    TextView txtTodayAcOffTime;
    TextView acSinceTime;
    TextView acSinceText;
    TextView todayIdleTime;
    TextView txtTodayIdleTime;
    TextView distanceFromLastStop;
    TextView todayMaxSpeed;
    TextView txtTodayMaxSpeed;
    ImageView ignitionToggle;
    ImageView acToggle;
    ImageView validToggle;
    ImageView onlineToggle;
    ImageView doorToggle;
    ImageView batteryToggle;
    ImageView lockToggle;
    LinearLayout customLinearLayout;
    LinearLayout todayFuelContainer;
    LinearLayout totalMileageFuelContainer;
    LinearLayout todayMileageFuelContainer;
    LinearLayout fuelConsumedContainer;
    LinearLayout acContainer;
    LinearLayout ignitionContainer;
    LinearLayout bottom_ping_only_layout;

    protected Dialog loadingDialog;

    private User detailsUser;

    private Device selectedDevice;

    private BottomSheetBehavior<NestedScrollView> bottomSheetBehavior;

    private boolean bottomSheetHideable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        setupLayout();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        loadingDialog = dialog;
    }

    /** The screen sets its layout here (setLayout / setMapLayout / setActivityLayout). */
    protected void setupLayout() {
    }

    protected void setContentLayout() {
    }

    /** Shows the layout and binds its views. */
    protected void setLayout(int layoutId) {
        setContentView(layoutId);
        ButterKnife.bind(this);
    }

    protected void setMapLayout(int layoutId) {
        setLayout(layoutId);
    }

    protected void setActivityLayout(int layoutId) {
        setLayout(layoutId);
    }

    /** A fine-location answer: each screen starts (or stops) following the phone under its own name. */
    @Override
    public void onLocationGranted() {
        onLoadingStarted();
        startUpdates();
        onSpeechStarted();
    }

    @Override
    public void onLocationDenied() {
        onLoadingFinished();
        stopUpdates();
        onSpeechStopped();
    }

    public void onLoadingStarted() {
    }

    public void onLoadingFinished() {
    }

    public void startUpdates() {
    }

    public void stopUpdates() {
    }

    public void onSpeechStarted() {
    }

    public void onSpeechStopped() {
    }

    @Override
    public void onPlaybackPaused() {
    }

    // Bottom sheet

    /** The user whose units and time zone the details use; a tap on today's fuel asks for it. */
    public void setDetailsUser(User user) {
        this.detailsUser = user;
        View.OnClickListener fuelClick = view -> {
            if (selectedDevice != null) {
                onDeviceSelected(selectedDevice);
            }
        };
        if (todayFuelContainer != null) {
            todayFuelContainer.setOnClickListener(fuelClick);
        }
        if (txtFuel != null) {
            txtFuel.setOnClickListener(fuelClick);
        }
    }

    public void setUser(User user) {
        setDetailsUser(user);
    }

    public void initDetailsView(User user) {
        setDetailsUser(user);
    }

    /** hideable: whether the sheet can hide; state: a BottomSheetBehavior state; peekHeightDp. */
    public void setupBottomDetails(boolean hideable, int state, int peekHeightDp) {
        bottomSheetHideable = hideable;
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        bottomSheetBehavior.setHideable(hideable);
        bottomSheetBehavior.setPeekHeight(dpToPx(peekHeightDp));
        bottomSheetBehavior.setState(state);
    }

    public void configureBottomSheet(boolean hideable, int state, int peekHeightDp) {
        setupBottomDetails(hideable, state, peekHeightDp);
    }

    public void expandBottomDetails() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void hideBottomDetails() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(bottomSheetHideable ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void showBottomSheet() {
        expandBottomDetails();
    }

    public void hideBottomSheet() {
        hideBottomDetails();
    }

    public int getBottomSheetState() {
        return bottomSheetBehavior == null ? BottomSheetBehavior.STATE_HIDDEN : bottomSheetBehavior.getState();
    }

    /**
     * Fills the sheet from the device and its position: key labels the time since the fix
     * ("Idle Time", "Ping Duration"), performAnimation is the playback's step (nothing differs here).
     */
    public void showBottomDetails(User user, Device device, String key, Position position, boolean performAnimation) {
        selectedDevice = device;
        if (position == null) {
            return;
        }
        String zone = DateFormatter.getTimeZone(user);
        DateTime fixTime = position.getFixTime();
        String time = fixTime == null ? "-" : DateTimeFormat.forPattern("dd-MM-yyyy hh:mm:ss a")
                .withZone(DateTimeZone.forID(zone)).print(fixTime);
        lastPingTime.setText(time);
        setText(lastPingTimeOnly, time);
        setText(lastPingTimeHeader, "Last Ping");
        setText(lastPingTimeHeaderOnly, "Last Ping");
        setText(lastPingAgoText, key);
        setText(lastPingAgo, fixTime == null ? "-"
                : PeriodFormat.getDefault().print(new Period(fixTime, DateTime.now()).withMillis(0).withSeconds(0)));
        speed.setText(String.format(Locale.US, "%.0f km/h", position.getSpeed() * DateFormatter.KM_PER_NAUTICAL_MILE));
        setText(odometer, DateFormatter.formatDistance(DateFormatter.getDistanceUnit(user),
                position.getDouble("totalDistance") / 1000, false));
        setText(txtFuel, position.getAttributes() != null && position.getAttributes().containsKey("fuel")
                ? DateFormatter.formatFuel(user, position.getDouble("fuel"), false) : "Today Fuel");
        setState(ignitionToggle, position.getBooleanValue("ignition"));
        setState(acToggle, position.getBooleanValue("ac"));
        setState(validToggle, !Boolean.FALSE.equals(position.getAttributes() == null ? null : position.getAttributes().get("valid")));
        setState(onlineToggle, device != null && "online".equals(device.getStatus()));
        setState(doorToggle, position.getBooleanValue("door"));
        setState(batteryToggle, position.getBooleanValue("charge"));
        setState(lockToggle, position.getBooleanValue("blocked"));
    }

    public void showDeviceDetails(User user, Device device, String key, Position position, boolean performAnimation) {
        showBottomDetails(user, device, key, position, performAnimation);
    }

    public void showDeviceDetails(Device device, Position position, boolean performAnimation) {
        showBottomDetails(detailsUser, device, "Idle Time", position, performAnimation);
    }

    /** A device whose figures are wanted (a tap on today's fuel): each screen asks for its report. */
    protected void onDeviceSelected(Device device) {
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    private static void setState(ImageView view, boolean on) {
        view.setImageResource(on ? R.drawable.state_on : R.drawable.state_off);
        view.setSelected(on);
    }

    /** Today's report period: from the start of today to now, in the user's time zone. */
    public DateTime getFromDate() {
        return DateTime.now(DateTimeZone.forID(DateFormatter.getTimeZone(detailsUser))).withTimeAtStartOfDay();
    }

    public DateTime getToDate() {
        return DateTime.now(DateTimeZone.forID(DateFormatter.getTimeZone(detailsUser)));
    }

    public DateTime getReportFromDate() {
        return getFromDate();
    }

    public DateTime getReportToDate() {
        return getToDate();
    }

    // Map settings, kept in the default shared preferences (map_view, map_style, traffic)

    public int getMapType() {
        return getMapViewType();
    }

    public void saveMapType(int mapType) {
        setMapViewType(mapType);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("map_view", String.valueOf(mapType)).apply();
    }

    public void setMapType(int mapType) {
        saveMapType(mapType);
    }

    /** null for the base style. */
    public MapStyleOptions getMapStyle() {
        return getMapStyleOptions();
    }

    /** Base and night alternate; the choice is kept. */
    public void nextMapStyle() {
        String next = getMapStyleOptions() == null ? "night_map_style" : "base";
        setMapStyleName(next);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("map_style", next).apply();
    }

    public void switchMapStyle() {
        nextMapStyle();
    }

    public void saveTrafficEnabled(boolean trafficEnabled) {
        setTrafficEnabled(trafficEnabled);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("traffic", trafficEnabled).apply();
    }

    // Geofences: drawGeofences marks them shown (isPlaybackControlsVisible), removeOverlays hidden

    public boolean hasGeofences() {
        List<?> geofences = getGeofences();
        return geofences != null && !geofences.isEmpty();
    }

    public boolean isGeofenceVisible() {
        return isPlaybackControlsVisible();
    }

    public boolean areGeofencesShown() {
        return isGeofenceVisible();
    }

    public void showGeofences(GoogleMap map) {
        if (map != null && getGeofences() != null) {
            drawGeofences(map);
        }
    }

    public void hideGeofences() {
        removeOverlays();
    }

    /** Clears the map and forgets the drawn geofences, so shown ones are drawn again. */
    public void resetMap(GoogleMap map) {
        clearMap(map);
    }

    /** After the map was cleared elsewhere: shown geofences are drawn again on the next show. */
    public void resetMapState() {
        clearOverlays();
    }

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // Messages and dialogs

    public void showMessage(String message) {
        showToast(message);
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showConfirmDialog(String title, String message, String confirmLabel, String cancelLabel,
                                  SweetAlertDialog.OnSweetClickListener onConfirm,
                                  SweetAlertDialog.OnSweetClickListener onCancel) {
        showTwoButtonDialog(title, message, confirmLabel, cancelLabel, onConfirm, onCancel);
    }

    public void showDialogFragment(DialogFragment fragment) {
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public void dismissDialogFragment(DialogFragment fragment) {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public void setDialogTitle(TextView titleView, String title) {
        titleView.setText(title);
    }

    // Periods

    /** A custom history period, starting at start by default; the screen checks it in onDateRangeSelected. */
    public void pickHistoryPeriod(DateTime start) {
        pickPeriod(start);
    }

    /** The period of a scheduled live-location share, from now by default. */
    public void pickLiveLocationPeriod() {
        pickPeriod(DateTime.now());
    }

    private void pickPeriod(DateTime start) {
        DateRangeFragment fragment = DateRangeFragment.newInstance();
        fragment.setTimeZone(DateFormatter.getTimeZone(detailsUser));
        fragment.setFrom(start);
        fragment.setListener(new DateRangeFragment.DateRangeListener() {
            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                interval.setTimezone(DateFormatter.getTimeZone(detailsUser));
                if (MapBottomDetailsActivity.this instanceof MapCallbacks) {
                    ((MapCallbacks) MapBottomDetailsActivity.this).onDateRangeSelected(interval);
                }
            }
        });
        showDialogFragment(fragment);
    }

    /**
     * Results of screens started for a result. The period pickers above answer in place, so no
     * map screen waits for one.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, MapCallbacks callbacks) {
    }
}
