/*
 * Shows one tracked device on a Google map, either following its live position or replaying a
 * route history with a moving marker, and also hosts the device's side actions: commands, parking
 * mode, geofences, location sharing, nearby search and a fuel summary. The injected presenters are
 * attached to this activity and report back through the many view callbacks it implements. Live
 * tracking is started in onMapInitialized and restored by stopPlayback. A picked history range
 * goes to routeManager, and onPlaybackDataLoaded draws the route; startPlaybackAt and a
 * self-reposting Handler runnable then step through the positions. The playback methods share
 * currentPosition, previousPosition, playbackIndex and the animation flags, so changes to one
 * method must keep these fields consistent for the others.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import app.modules.NotificationModule;
import android.graphics.Color;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appyvet.materialrangebar.RangeBar;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.informramiz.daypickerlibrary.views.DayPickerView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.cylelin.android.gpstracker.adapters.PositionInfoWindowAdapter;
import com.cylelin.android.gpstracker.adapters.StoppedMarkerInfoAdapter;
import com.cylelin.android.gpstracker.fragments.CommandsFragment;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.fragments.LiveLocationShareFragment;
import com.cylelin.android.gpstracker.fragments.MySupportMapFragment;
import com.cylelin.android.gpstracker.fragments.NearbyPoiFragment;
import com.cylelin.android.gpstracker.holders.DialogRangeBarViewHolder;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DistanceErrorHandler;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareTime;
import com.cylelin.android.gpstracker.mvp.model.MarkerItem;
import com.cylelin.android.gpstracker.mvp.model.NearByPOIData;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DateConverter;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.LiveLocationTimeFrame;
import com.cylelin.android.gpstracker.utils.MarkerIconLoader;
import com.cylelin.android.gpstracker.utils.MarkerIconUtils;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

import app.injection.AppComponent;
import app.injection.MapPerDeviceComponent;

import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import app.modules.GeofenceListModule;
import modules.AuthModule;
import modules.CacheModule;
import modules.DaggerModuleProvider;
import modules.DeviceModule;
import modules.ExecutorModule;
import app.modules.RxLocationModule;
import app.modules.PlaybackRouteModule;
import modules.ParkingModule;

import views.ActivityView;
import views.FcmView;
import views.MapView;
import views.PositionView;
import views.UserDevicesView;
import views.UserDriversView;
import views.UserGeofencesView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.Duration;

public class MapPerDeviceActivity extends MapBottomDetailsActivity implements MapView, UserGeofencesView, ActivityView, UserDriversView, PositionView, UserDevicesView, FcmView, MapBottomDetailsActivity.MapCallbacks {
    /**
     * Latest location from onLocationReceived, given to each new PositionInfoWindowAdapter; null
     * until the first fix arrives.
     */
    Location lastLocation;
    /**
     * Installed by showPositionInfo on non-animated calls and set to null when playback data
     * arrives, so onLocationReceived only updates an adapter that is in use.
     */
    PositionInfoWindowAdapter infoWindowAdapter;
    @BindView(R.id.radarLocButton)
    LinearLayout radarLocButton;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    @BindView(R.id.parkingButton)
    FloatingActionButton parkingButton;
    @BindView(R.id.eventButton)
    FloatingActionButton eventButton;
    @BindView(R.id.fetchCommandsButton)
    FloatingActionButton fetchCommandsButton;
    @BindView(R.id.pathSpeedButton)
    FloatingActionButton pathSpeedButton;
    @BindView(R.id.pathButton)
    FloatingActionButton pathButton;
    @BindView(R.id.pathAnimationButton)
    FloatingActionButton pathAnimationButton;
    @BindView(R.id.currentButton)
    FloatingActionButton currentButton;
    @BindView(R.id.mapStyleButton)
    FloatingActionButton mapStyleButton;
    @BindView(R.id.backButton)
    LinearLayout backButton;
    @BindView(R.id.deviceAndAddressInfo)
    LinearLayout deviceAndAddressInfo;
    /**
     * Recreated on every showSpeedDialog call, so it always holds the views of the dialog
     * currently open.
     */
    DialogRangeBarViewHolder speedDialogHolder;

    @BindView(R.id.lastPingAddress)
    TextView lastPingAddress;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.totalDistance)
    TextView totalDistance;
    @BindView(R.id.pathBoxedVerticalSeekBar)
    BoxedVerticalSeekBar pathBoxedVerticalSeekBar;
    @BindView(R.id.speedDial)
    SpeedDialView speedDial;
    @Inject
    public MapMarkerModel geofenceController;
    @Inject
    public User user;
    @Inject
    public com.google.gson.Gson database;
    @Inject
    public CommandPresenter commandPresenter;
    @Inject
    public GeofenceListModel mapManager;
    @Inject
    public PlaybackRoutePresenter routeManager;
    @Inject
    public DeviceDetailModel speechHelper;
    @Inject
    public NotificationModel liveLocationManager;
    @Inject
    public ReportPresenter reportManager;
    @Inject
    public CommandService commandManager;
    @Inject
    public AppStates appStates;
    private com.google.android.gms.maps.GoogleMap googleMap;
    private Device device;
    private PlayBackHistoryData playbackData;
    private boolean liveLocationShared;
    private LiveLocationTimeFrame liveLocationRequest;
    /**
     * Duration passed to animateMarker for each marker move; starts at baseAnimationTime and is
     * shortened by setSpeedFromLevel.
     */
    long animationTime;
    long baseAnimationTime = 1800;
    /**
     * Pause in milliseconds between playback steps; the runnable reposts itself with this value.
     */
    int animationDelay;
    int baseAnimationDelay = 1800;
    int animationDelayStep = 300;
    /**
     * One-based speed level; the speed dialog's pin index is this value minus one.
     */
    int speedLevel = 1;
    /**
     * Zero-based pin index kept while the speed dialog is open; it only takes effect when Done is
     * pressed.
     */
    int seekValue = 0;
    /**
     * Index of the next position the runnable will draw; it equals the list size once the route
     * has played to its end.
     */
    int playbackIndex = 0;
    /**
     * Adds up the distance shown during playback; startPlaybackAt replaces it, so every seek
     * restarts the count.
     */
    DistanceErrorHandler distanceErrorHandler = new DistanceErrorHandler();
    /**
     * Last playback position drawn, used as the start of each distance segment and as the radar
     * fallback target.
     */
    Position previousPosition = null;
    Handler animationHandler = null;
    Runnable animationRunnable = null;
    /**
     * Position last passed to showPositionInfo; null means none is known, and the share, nearby
     * and speed-dial actions depend on it.
     */
    Position currentPosition = null;
    /**
     * Range last picked in onDateRangeSelected, either for history or for a live-location share
     * period.
     */
    org.joda.time.DateTime fromDate = null;
    org.joda.time.DateTime toDate = null;
    /**
     * Flipped in toggleAnimation and set by seekToPosition; true marks the paused state, because
     * toggleAnimation pauses when the flip yields true.
     */
    boolean animating = false;
    /**
     * Set once startPlaybackAt has built a runnable and cleared when new playback data loads, so
     * the next play press starts again from index 0.
     */
    boolean animationStarted = false;
    /**
     * Keeps onSpeechStarted from subscribing speechHelper a second time while speech is already
     * running.
     */
    boolean speechActive;

    private void onSpeedRangeChanged(RangeBar rangeBar, int startThumbIndex, int rightThumbIndex, String leftThumbLabel, String rightThumbLabel) {
        // Only the right thumb index is read, because the speed dialog places a single pin with
        // setSeekPinByIndex.
        seekValue = rightThumbIndex;
    }

    private void onSpeedDialogConfirmed(androidx.appcompat.app.AlertDialog dialog, View view) {
        // Turns the zero-based pin index into a one-based level before the times are derived; pin
        // 2 gives level 3.
        speedLevel = seekValue + 1;
        setSpeedFromLevel(speedLevel);
        dialog.dismiss();
    }

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onCurrentClicked(View view) {
        System.out.println("current button clicked");
        // Drops any playback and returns to live tracking of the device.
        stopPlayback();
    }

    private void onPathClicked(View view) {
        // Follow and include-stops are set before the range dialog opens so that the route loaded
        // afterwards is built with them.
        mapManager.setFollowMarker(true);
        routeManager.setIncludeStops(true);
        showHistoryDialog();
    }

    private void onPathSpeedClicked(View view) {
        showSpeedDialog();
    }

    private void onMapStyleClicked(View view) {
        toggleMapStyle();
    }

    private void onFetchCommandsClicked(View view) {
        commandPresenter.fetchCommands(device);
    }

    private void onRadarClicked(View view) {
        mapManager.setFollowMarker(true);
        // Centres on the last shown position, else on the last drawn playback position; with
        // neither, the tap only turns marker following on.
        if (googleMap != null) {
            LatLng latLng;
            if (currentPosition != null) {
                latLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
            } else if (previousPosition != null) {
                latLng = new LatLng(previousPosition.getLatitude(), previousPosition.getLongitude());
            } else return;

            // The camera move is animated over 2000 ms, with no completion callback.
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng), 2000, null);

        }
    }

    private void onEventClicked(View view) {
        // The device goes to the report screen as Gson JSON.
        startActivityWithData(database.toJson(device, Device.class), null, ReportActivity.class, false);
    }

    private void onParkingClicked(View view) {
        // The dialog offers the opposite of the device's current parking flag.
        boolean mode = device.getBoolean("parkingMode");
        showParkingModeDialog(mode);
    }

    private void onTrafficClicked(View view) {
        // The stored flag is flipped first, so both the map and the button icon read the new
        // value.
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null)
            googleMap.setTrafficEnabled(isTrafficEnabled());
        setupTrafficButton();
    }

    private boolean onSpeedDialItemSelected(SpeedDialActionItem actionItem) {
        speedDial.close();
        handleSpeedDialItem(actionItem);
        return false;
    }

    private void sendCommand(CommandsFragment f, Command command) {
        // The picked command gets this device's id before commandManager sends it; the command
        // dialog closes right after the send starts.
        command.setDeviceId(device.getId());
        commandManager.setCommand(command);
        commandManager.sendCommand();
        dismissDialogFragment(f);
    }

    private static boolean onPositionMarkerClicked(com.google.android.gms.maps.model.Marker marker) {
        // Returning false lets the map also run its default marker click handling after the info
        // window opens.
        marker.showInfoWindow();
        return false;
    }

    private void onAddressClicked(Position position, View view) {
        try {
            // Reads the position's address aloud; any exception from the speech engine is caught
            // and ignored.
            net.gotev.speech.Speech.getInstance().say(position.getAddress() + "", new SpeechListener(this));
        } catch (Exception e) {
        }
    }

    private void onLiveLocationTimeSelected(LiveLocationShareFragment f, LiveLocationShareTime option) {
        // Option codes: 0 shares the current position once, negative codes choose a scheduling
        // type and open a period picker, positive values are sent as durations, which the dialog
        // labels in minutes (60 is one hour).
        if (option.getTime() == 0) {
            shareLocation();
        } else {
            if (option.getTime() < 0) {
                // Kept in liveLocationRequest so that onDateRangeSelected treats the next picked
                // range as a share period, not a history range.
                liveLocationRequest = new LiveLocationTimeFrame();
                if (option.getTime() == -1) {
                    liveLocationRequest.setType(LIVE_LOCATION_TIME_FRAME_TYPE.PERIOD);
                } else if (option.getTime() == -2) {
                    liveLocationRequest.setType(LIVE_LOCATION_TIME_FRAME_TYPE.RECURRING);
                } else if (option.getTime() == -3) {
                    liveLocationRequest.setType(LIVE_LOCATION_TIME_FRAME_TYPE.RECURRING_WITH_TIME);
                }
                pickLiveLocationPeriod();
            } else {
                requestLiveLocation(option.getTime());
            }
        }
        // The option dialog closes whatever branch ran.
        dismissDialogFragment(f);
    }

    private void onNearbyPoiSelected(NearbyPoiFragment f, NearByPOIData option) {
        // Clears the map but keeps currentPosition, which the search link below is built from.
        clearPlayback(false);
        // Opens a Google Maps search for the chosen category centred on the device, e.g.
        // q=Hospital at its latitude and longitude.
        String uri = "https://www.google.com/maps?ll=" + currentPosition.getLatitude() + "," + currentPosition.getLongitude() + "&q=" + option.getTitle();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        dismissDialogFragment(f);
    }

    private boolean onStoppedMarkerClicked(com.google.android.gms.maps.model.Marker marker) {
        // Markers without a tag, such as the start, end and direction markers, just show their
        // title as a message; tagged stop markers open the StoppedMarkerInfoAdapter window.
        // Returning true consumes the click, so the map skips its default handling.
        if (marker.getTag() == null) {
            showMessage(marker.getTitle());
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    private void onPathAnimationClicked(View view) {
        // The first press starts at index 0 and posts the first step; later presses only pause or
        // resume.
        if (animationStarted) {
            toggleAnimation();
        } else {
            startPlaybackAt(0, true);
            scheduleAnimation();
            pathAnimationButton.setImageResource(R.drawable.pause);
            makeViewVisible(pathSpeedButton);
            makeViewVisible(totalDistance);
        }
    }

    private void pauseAnimation() {
        // Removes the pending step but keeps playbackIndex, so resuming continues from the same
        // position.
        stopAnimationHandler();
        pathAnimationButton.setImageResource(R.drawable.play);
    }

    private void startAnimation() {
        // Needs the handler and runnable from createAnimationRunnable; the next step is posted
        // after animationDelay.
        mapManager.setFollowMarker(true);
        animationHandler.postDelayed(animationRunnable, animationDelay);
        pathAnimationButton.setImageResource(R.drawable.pause);
    }

    private void toggleAnimation() {
        // The flag flips first; a true result pauses and a false one resumes, so true stands for
        // paused.
        animating = !animating;
        if (animating)
            pauseAnimation();
        else
            startAnimation();
    }

    private void stopAnimationHandler() {
        // Both are null before the first playback, and then there is nothing to cancel.
        if (animationHandler != null && animationRunnable != null)
            animationHandler.removeCallbacks(animationRunnable);
    }

    private void addSpeedDialItemAt(int id, int icon, int color, int position) {
        SpeedDialActionItem actionItem = new SpeedDialActionItem.Builder(id, icon)
                .setFabBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), color, getTheme()))
                .create();
        // Swaps the item at the given index in place, keeping the order of the others.
        speedDial.replaceActionItem(actionItem, position);
    }

    private void seekToPosition(int i) {
        // Pauses first unless already paused, so the running loop cannot draw over the seek.
        if (!animating) {
            pauseAnimation();
            animating = true;
        }
        // The old marker is removed so that startPlaybackAt draws a fresh one at index i.
        mapManager.clearMarker();
        startPlaybackAt(i, false);
    }

    private void resetPlaybackSettings() {
        // Matches setSpeedFromLevel(1): level 1 gives 1800 ms for both the marker move and the
        // step delay.
        animationTime = baseAnimationTime;
        animationDelay = baseAnimationDelay;
        speedLevel = 1;
    }

    private void setupParkingButton() {
        // The icon follows the device's parking flag; it is set up again after
        // onDeviceParkingUpdated copies a new flag.
        boolean mode = device.getBoolean("parkingMode");
        int icon = mode ? R.drawable.parking_mode_on : R.drawable.parking_mode_off;
        parkingButton.setImageResource(icon);
        parkingButton.setOnClickListener(this::onParkingClicked);
    }

    private void setupPathSeekBar() {
        // The maximum is the last valid index, e.g. 120 positions give values 0 to 119; picking a
        // point seeks to that index.
        pathBoxedVerticalSeekBar.setMax(playbackData.getListSize() - 1);
        pathBoxedVerticalSeekBar.setStep(1);
        pathBoxedVerticalSeekBar.setValue(0);
        pathBoxedVerticalSeekBar.setOnBoxedPointsChangeListener(new BoxedVerticalSeekBar.OnBoxedPointsChangeListener() {
            @Override
            public void onPointsChanged(BoxedVerticalSeekBar boxedPoints, int value) {
            }

            @Override
            public void onStartTrackingTouch(BoxedVerticalSeekBar boxedPoints) {
            }

            @Override
            public void onPointSelected(BoxedVerticalSeekBar boxedPoints, int value) {
                seekToPosition(value);
            }

            @Override
            public void onStopTrackingTouch(BoxedVerticalSeekBar boxedPoints) {
            }
        });
    }

    private synchronized void createAnimationRunnable(boolean move) {
        // The previous runnable's pending step is removed before it is replaced, so the old loop
        // stops.
        stopAnimationHandler();
        // The new Handler binds to the calling thread's looper, so steps run on the thread that
        // started playback.
        animationHandler = new Handler();
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run draws the position at playbackIndex, stores it as previousPosition for
                // the next distance segment, advances the index, reposts itself and moves the seek
                // bar. With 3 positions the runs draw indices 0, 1 and 2, and the fourth run takes
                // the end branch.
                if (playbackIndex < playbackData.getListSize()) {
                    Log.i("Animation Time: ", animationTime + "");
                    Log.i("Delay Time: ", animationDelay + "");
                    Position pos = playbackData.getPositions().get(playbackIndex);
                    showPosition(move, null, pos, null);
                    previousPosition = pos;
                    playbackIndex++;
                    animationHandler.postDelayed(this, animationDelay);
                    pathBoxedVerticalSeekBar.setValue(playbackIndex);
                } else {
                    // At the end playback rewinds: seekToPosition(0) pauses, redraws index 0 and
                    // builds a new runnable, so play must be pressed again to replay.
                    if (playbackIndex == playbackData.getListSize()) {
                        seekToPosition(0);
                        pathBoxedVerticalSeekBar.setValue(0);
                    }
                }
            }
        };
    }

    private void setSpeedFromLevel(int level) {
        // Each level above 1 removes 300 ms plus 100 ms, and level 5 removes another 100 ms. Level
        // 3 gives 1800 − (600 + 200) = 1000 ms; level 5 gives 1800 − (1200 + 500) = 100 ms, for
        // both the marker move time and the step delay.
        int speedViaSeekBarToUse = level - 1;
        Log.i("speedViaSeekBarToUse: ", "" + speedViaSeekBarToUse);
        int additionalDelay = speedViaSeekBarToUse * 100;
        if (speedViaSeekBarToUse == 4) additionalDelay += 100;
        animationTime = baseAnimationTime - ((speedViaSeekBarToUse * animationDelayStep) + additionalDelay);
        animationDelay = baseAnimationDelay - ((speedViaSeekBarToUse * animationDelayStep) + additionalDelay);
    }

    private void addSpeedDialAction(int id, int icon, int color) {
        SpeedDialActionItem actionItem = new SpeedDialActionItem.Builder(id, icon)
                .setFabBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), color, getTheme()))
                .setFabImageTintColor(Color.WHITE)
                .create();
        // Appended in call order, so the order of calls in setupSpeedDial fixes each item's index.
        speedDial.addActionItem(actionItem);
    }

    private void setupTrafficButton() {
        // The icon shows what a tap will do: with traffic enabled it shows the off icon.
        int icon = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(icon);
        trafficButton.setOnClickListener(this::onTrafficClicked);
    }

    private synchronized void showPosition(boolean moveCam, MarkerOptions markerOption, Position pos, String address) {
        // Passing true keeps the current info window adapter and click listener in place during
        // playback.
        showPositionInfo("Ping Duration", pos, true);

        // The address is built only when the caller gave none; startPlaybackAt passes the one it
        // already made for the marker.
        if (address == null) {
            address = getPositionAddress(pos);
        }
        mapManager.animateMarker(user, address, markerOption, null, new LatLng(pos.getLatitude(), pos.getLongitude()), animationTime, false, moveCam);
        // Adds the segment from previousPosition to pos. startPlaybackAt sets previousPosition to
        // pos first, so its point adds zero, while runnable steps add the gap from the prior
        // point.
        distanceErrorHandler.updateOriginalDistance(DateFormatter.getDistance(previousPosition, pos, false));
        distance.setText(DateFormatter.formatDistance(playbackData.getDistanceUnit(), distanceErrorHandler.getShowDistance(), true));
    }

    private void setupSpeedDial() {
        speedDial.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        // Adding order fixes the indices: the geofence item ends up at index 3, which
        // updateGeofenceButton relies on.
        addSpeedDialAction(R.id.fab_nearby, R.drawable.ic_nearby, R.color.fab_button_background_tint);
        addSpeedDialAction(R.id.fab_call, R.drawable.phone, R.color.fab_button_background_tint);
        addSpeedDialAction(R.id.fab_share, R.drawable.ic_share_black_24dp, R.color.fab_button_background_tint);
        addSpeedDialAction(R.id.fab_geofence, R.drawable.geofence_on, R.color.white);
        speedDial.setExpansionMode(1);
        speedDial.setOnActionSelectedListener(this::onSpeedDialItemSelected);
    }

    private ExtraPolyline buildPolyline(List<Position> positions, int color) {
        com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder polyLineBuilder = new com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder();
        // routeManager converts the positions to LatLngs, and the stroke width is 3 dp in pixels.
        return polyLineBuilder.setPoints(routeManager.toLatLngs(positions))
                .setStrokeColor(color)
                .setStrokeWidth(dpToPx(3f))
                .build();
    }


    private void shareLocation() {
        // currentPosition is null before the first position is shown and after clearPlayback(true)
        // or stopPlayback.
        if (currentPosition == null) {
            showMessage("Fetch Current Position again!");
        } else {
            // Shares a maps directions link to the last shown position as plain text.
            shareText("http://maps.google.com/maps?daddr=" + currentPosition.getLatitude() + "," + currentPosition.getLongitude(), "Here is my location");
        }
    }

    private void callDevice() {
        // A null or empty contact number only raises a warning.
        if (device.getContact() == null || device.getContact().isEmpty())
            showWarning("No Contact Number found!");
        else {
            callNumber(device.getContact());
        }
    }

    private void shareText(String text, String title) {
        // A plain-text ACTION_SEND through a chooser, used both for location links and for server
        // share responses.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    private void onGeofenceClicked() {
        // When live location is shared, the geofences already held are toggled on the map and the
        // button icon is refreshed; otherwise geofenceController loads them for this device
        // without a loading indicator.
        if (isLiveLocationShared()) {
            if (areGeofencesShown())
                hideGeofences();
            else
                showGeofences(googleMap);

            updateGeofenceButton();
        } else {
            geofenceController.setShowLoading(false);
            geofenceController.setDevice(device);
            geofenceController.loadGeofences();
        }
    }

    private void showLiveLocationDialog() {
        LiveLocationShareFragment f = LiveLocationShareFragment.newInstance();
        List<LiveLocationShareTime> times = new ArrayList<>();
        // Values are in the labels' minutes: 7 days is 10080, and 6 months counts as 180 days, so
        // 259200. The negative codes select a scheduling type in onLiveLocationTimeSelected.
        times.add(new LiveLocationShareTime("Current Location", 0));
        times.add(new LiveLocationShareTime("For 5 Minutes", 5));
        times.add(new LiveLocationShareTime("For 30 Minutes", 30));
        times.add(new LiveLocationShareTime("For 1 Hour", 60));
        times.add(new LiveLocationShareTime("For 1 Day", 24 * 60));
        times.add(new LiveLocationShareTime("For 7 Days", 7 * 24 * 60));
        times.add(new LiveLocationShareTime("For 6 Months", 6 * 30 * 24 * 60));
        times.add(new LiveLocationShareTime("For 1 Year", 12 * 30 * 24 * 60));
        times.add(new LiveLocationShareTime("Custom Period", -1));
        times.add(new LiveLocationShareTime("Recurring", -2));
        times.add(new LiveLocationShareTime("Recurring with Time", -3));
        f.setOptions(times);
        f.setMessage("Live location for " + device.getName());
        // The listener handles the chosen option and closes this dialog.
        f.setListener((s) -> onLiveLocationTimeSelected(f, s));
        showDialogFragment(f);
    }

    private void toggleMapType() {
        // Cycles between types 1 and 4, and any other stored type goes back to 1; the icon set
        // shows the type the next tap selects.
        if ((getMapType() == 1) || (getMapType() == 4)) {
            if (getMapType() == 1) {
                setMapType(4);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapType() == 4) {
                setMapType(1);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapType(1);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }

        // The map may not be ready yet; onMapInitialized applies the stored type once it is.
        if (googleMap != null)
            googleMap.setMapType(getMapType());
    }

    private void showNearbyDialog() {
        NearbyPoiFragment f = NearbyPoiFragment.newInstance();
        List<NearByPOIData> pois = new ArrayList<>();

        // These titles are used unchanged as the search query in onNearbyPoiSelected.
        pois.add(new NearByPOIData("Petrol Pump", R.drawable.ic_fuel_white));
        pois.add(new NearByPOIData("Cng Station", R.drawable.ic_local_gas_station_white_24dp));
        pois.add(new NearByPOIData("Charging Station", R.drawable.ic_charging_station));
        pois.add(new NearByPOIData("ATM", R.drawable.ic_atm));
        pois.add(new NearByPOIData("Parking", R.drawable.ic_parking));
        pois.add(new NearByPOIData("Police Station", R.drawable.ic_shield));
        pois.add(new NearByPOIData("Hospital", R.drawable.ic_local_hospital_white_24dp));
        pois.add(new NearByPOIData("Chemists", R.drawable.ic_chemists));
        pois.add(new NearByPOIData("Hotels", R.drawable.ic_hotels));
        pois.add(new NearByPOIData("Night Shelters", R.drawable.ic_night_sheltors));
        pois.add(new NearByPOIData("Restaurants", R.drawable.ic_restaurants));
        pois.add(new NearByPOIData("Tolls", R.drawable.ic_toll_plaza));
        pois.add(new NearByPOIData("Mechanics", R.drawable.ic_mechanics));
        pois.add(new NearByPOIData("Shopping", R.drawable.ic_shopping));

        f.setPois(pois);
        f.setMessage("Search nearby " + device.getName());
        f.setListener((s) -> onNearbyPoiSelected(f, s));
        showDialogFragment(f);
    }

    private void showHistoryDialog() {
        // A period picked here is for the history, not for a live-location share picked before.
        liveLocationRequest = null;
        DateRangeFragment f = DateRangeFragment.newInstance();
        f.setTimeZone(DateFormatter.getTimeZone(user));
        f.setListener(new DateRangeFragment.DateRangeListener() {
            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                // With liveLocationRequest cleared above, onDateRangeSelected treats this range as
                // a history request.
                MapPerDeviceActivity.this.onDateRangeSelected(interval);
                dismissDialogFragment(f);
            }

            @Override
            public void onCustomRangeRequested() {
                // The custom picker starts from now plus the configured position history fetch
                // interval.
                pickHistoryPeriod(new org.joda.time.DateTime().plus(AppConstants.getFetchDevicePositionHistoryInterval()));
                dismissDialogFragment(f);
            }
        });
        showDialogFragment(f);
    }

    private void handleSpeedDialItem(SpeedDialActionItem actionItem) {
        // Default message for ids not handled below; it is replaced when no position is known.
        String message = "Code not implemented!";

        // Every speed-dial action needs a known position.
        if (!StringUtils.isNull(currentPosition)) {
            switch (actionItem.getId()) {
                case R.id.fab_call:
                    callDevice();
                    return;
                case R.id.fab_geofence:
                    onGeofenceClicked();
                    return;
                case R.id.fab_nearby:
                    showNearbyDialog();
                    return;
                case R.id.fab_share:
                    // With live sharing enabled the duration dialog opens; otherwise a one-off
                    // location link is shared.
                    if (AppConstants.shareLiveLocationIsEnabled())
                        showLiveLocationDialog();
                    else
                        shareLocation();
                    return;
            }
        } else {
            message = "Device current position not available";
        }
        showMessage(message);
    }

    private void updateMapTypeIcon() {
        // Matches toggleMapType: type 1 shows the satellite icon and every other type shows the
        // normal icon.
        if (getMapType() == 1)
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        else
            mapTypeButton.setImageResource(R.drawable.normal_map);
    }

    private synchronized void scheduleAnimation() {
        // Needs createAnimationRunnable to have run; the only caller runs it right after
        // startPlaybackAt.
        animationHandler.postDelayed(animationRunnable, animationDelay);
    }

    private void clearPlayback(boolean all) {
        // With all set, currentPosition is also dropped; false keeps it for callers that still
        // read it.
        if (all)
            currentPosition = null;

        // Live tracking and any pending route request are stopped before the map is cleared.
        mapManager.stopTracking();
        routeManager.cancelRequest();

        mapManager.clearMap();
        resetMapState();
        stopAnimationHandler();
    }

    private void fetchHistory(org.joda.time.DateTime from, org.joda.time.DateTime to) {
        clearPlayback(true);
        // Starts from a fully cleared state, then asks routeManager for the route between the two
        // dates.
        routeManager.loadDeviceRoute(device, from, to);
    }

    private void updateGeofenceButton() {
        int icon = areGeofencesShown() ? R.drawable.geofence_off : R.drawable.geofence_on;
        int color = R.color.white;
        // Index 3 is the geofence item's slot from setupSpeedDial.
        addSpeedDialItemAt(R.id.fab_geofence, icon, color, 3);
    }

    private void requestReport(Device d) {
        List<Long> ids = new ArrayList<>();
        ids.add(d.getId());

        // Reset comes first so settings from an earlier report do not carry over; the report is a
        // single non-daily summary for one device over the base class's report dates, requested as
        // JSON.
        reportManager.reset();
        reportManager.setDeviceIds(ids);
        reportManager.setFrom(DateConverter.toDateString(getReportFromDate()));
        reportManager.setTo(DateConverter.toDateString(getReportToDate()));
        reportManager.setGroupIds(null);
        reportManager.setDaily(false);
        reportManager.fetchSummaryReport("application/json");
    }

    private void requestLiveLocation(long duration) {

        LiveLocationShareRequest liveLocationShareRequest = new LiveLocationShareRequest();
        // A one-device list with the picked duration.
        liveLocationShareRequest.setDeviceIds(new ArrayList<>());
        liveLocationShareRequest.getDeviceIds().add(device.getId());
        liveLocationShareRequest.setTime(duration);

        liveLocationManager.shareLiveLocation(liveLocationShareRequest);
    }

    private void requestScheduledLiveLocation(LiveLocationTimeFrame f) {

        LiveLocationShareRequest liveLocationShareRequest = new LiveLocationShareRequest();
        liveLocationShareRequest.setDeviceIds(new ArrayList<>());
        liveLocationShareRequest.getDeviceIds().add(device.getId());
        // Start and expiration come from the picked range; days may be left unset when all or none
        // were chosen.
        liveLocationShareRequest.setStartTime(DateConverter.toDateString(f.getStartTime()));
        liveLocationShareRequest.setExpirationTime(DateConverter.toDateString(f.getExpirationTime()));
        liveLocationShareRequest.setType(f.getType());
        liveLocationShareRequest.setDays(f.getDays());
        liveLocationShareRequest.setTimezone(f.getTimezone());

        liveLocationManager.shareLiveLocation(liveLocationShareRequest);

    }

    private void showSpeedDialog() {
        // The dialog's pin starts at the current speedLevel.
        View v = getLayoutInflater().inflate(R.layout.dialog_seek_bar, null);
        speedDialogHolder = new DialogRangeBarViewHolder(v);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dialog.setView(v);

        setDialogTitle(speedDialogHolder.getTitleView(), "Select speed");
        speedDialogHolder.getRangeBar().setSeekPinByIndex(speedLevel - 1);
        speedDialogHolder.getRangeBar().setOnRangeBarChangeListener((this::onSpeedRangeChanged));
        speedDialogHolder.getDoneButton().setOnClickListener((s) -> onSpeedDialogConfirmed(dialog, s));

        dialog.show();
    }

    private String getPositionAddress(Position pos) {
        // The returned title is used as the marker's address text.
        return MarkerIconUtils.getMarkerTitle(user, pos, device, true,
                true);
    }

    private void initManagers() {
        // routeManager also needs the user and device before it loads routes; every presenter
        // reports to this activity.
        routeManager.attachView(this);
        routeManager.setUser(user);
        routeManager.setDevice(device);

        mapManager.attachView(this);

        commandPresenter.attachView(this);

        geofenceController.attachView(this);

        commandManager.attachView(this);

        liveLocationManager.attachView(this);

        reportManager.attachView(this);
    }

    private synchronized void startPlaybackAt(int i, boolean move) {

        playbackIndex = i;
        // A fresh handler restarts the distance count from the seek point.
        distanceErrorHandler = new DistanceErrorHandler();

        Position pos = playbackData.getPositions().get(playbackIndex);
        // Set before drawing so this first point adds zero distance.
        previousPosition = pos;
        String address = getPositionAddress(pos);

        MarkerOptions markerOption = mapManager.createMarkerOptions(address, pos);
        // Stored on playbackData and passed to showPosition, which places the marker with it.
        playbackData.setFirstHistoryMarkerOption(markerOption);

        showPosition(move, playbackData.getFirstHistoryMarkerOption(), pos, address);

        // The runnable is built but not posted; callers schedule or start it.
        createAnimationRunnable(move);
        animationStarted = true;
    }

    private void onParkingModeConfirmed(boolean mode, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        dialog.dismiss();
        liveLocationManager.setDevice(device);
        // Sends the inverse of the current mode; the icon changes later, in
        // onDeviceParkingUpdated.
        liveLocationManager.updateParkingMode(!mode);
    }

    @Override
    public void onGeofencesLoaded(List<Geofence> geofences) {

    }

    @Override
    public void onAddressResolved(Address address) {

    }

    @Override
    public void onRefreshRequested() {
        // A refresh request only hides the loading dialog.
        hideLoading();
    }

    @Override
    public void onPositionUpdated(Position pos) {

    }

    @Override
    public void onPlaybackDataLoaded(PlayBackHistoryData playbackData) {
        // Dropped so location updates stop going to an old adapter; showPositionInfo installs a
        // new one on its next non-animated call.
        infoWindowAdapter = null;
        this.playbackData = playbackData;
        // The seek bar reads the list size, so playbackData must be assigned first.
        setupPathSeekBar();
        resetPlaybackSettings();

        makeViewVisible(totalDistance);
        totalDistance.setText("Total : " + DateFormatter.formatDistance(playbackData.getDistanceUnit(), playbackData.getTotalDistanceTravelled(), false));

        // Both flags are reset so the next play press starts from index 0.
        animationStarted = false;
        animating = false;

        if (googleMap != null) {
            resetMap(googleMap);
            googleMap.setTrafficEnabled(false);
            googleMap.setMapType(getMapType());
        }

        List<Position> positions = playbackData.getPositions();

        // Route lines are drawn only when there are at least two points.
        if (playbackData.getListSize() > 1) {
            List<ExtraPolyline> polylines = new ArrayList<>();
            double speedLimit = device.getDouble("speedLimit");

            List<PositionsWithTheirSpeed> historyPointsByEachSpeed = routeManager.splitBySpeed(positions, speedLimit);

            int defaultRouteColor = androidx.core.content.ContextCompat.getColor(this, R.color.green_dark);

            // A speed limit of 0 gives one green line from the first speed group; otherwise each
            // group is drawn green when it is within the limit and red when it is over.
            if (speedLimit == 0) {
                polylines.add(buildPolyline(historyPointsByEachSpeed.get(0).getPositions(), defaultRouteColor));
            } else {

                int color;

                for (PositionsWithTheirSpeed item : historyPointsByEachSpeed) {
                    if (item.isWithinSpeedLimit()) {
                        color = androidx.core.content.ContextCompat.getColor(this, R.color.green_dark);
                    } else {
                        color = androidx.core.content.ContextCompat.getColor(this, R.color.red);
                    }
                    polylines.add(buildPolyline(item.getPositions(), color));

                }
            }

            // withForceCenterMap(false) leaves the camera where it is.
            com.github.bkhezry.extramaputils.utils.MapUtils.showElements(new com.github.bkhezry.extramaputils.builder.ViewOptionBuilder().withForceCenterMap(false).withPolylines(polylines.toArray(new ExtraPolyline[0])).build(), googleMap, this);
        }

        if (playbackData.getStartAndEndMarkerOptions() != null) {
            // Start and end markers get no tag, so a click only shows their title.
            googleMap.addMarker(playbackData.getStartAndEndMarkerOptions().getStartMarkerOptions());
            googleMap.addMarker(playbackData.getStartAndEndMarkerOptions().getEndMarkerOptions());
        }

        if (playbackData.getStoppedMarkerItems() != null) {
            // Each stop marker's tag carries its info-window data, and the click listener replaces
            // any earlier position marker listener.
            googleMap.setInfoWindowAdapter(new StoppedMarkerInfoAdapter(this));
            for (MarkerItem item : playbackData.getStoppedMarkerItems()) {
                googleMap.addMarker(item.getMarkerOptions()).setTag(item.getStopInfoWindowData());
            }
            googleMap.setOnMarkerClickListener(this::onStoppedMarkerClicked);
        }

        if (googleMap != null) {
            // Type and style are applied again after resetMap.
            googleMap.setMapType(getMapType());
            googleMap.setMapStyle(getMapStyle());
        }

        if (StringUtils.hasItems(playbackData.getPositions())) {
            com.google.android.gms.maps.model.BitmapDescriptor icon = MarkerIconLoader.getBitmapDescriptor(getResources(), R.drawable.ic_navigation_polyline);

            // every fourth position gets a direction marker, the last two are skipped
            for (int i = 0; i < playbackData.getPositions().size(); i = i + 4) {

                // With 10 positions, markers go at i = 0 and 4; i = 8 is skipped because 8 is not
                // below 8.
                if (i < (playbackData.getPositions().size() - 2)) {
                    Position pos = playbackData.getPositions().get(i);
                    googleMap.addMarker(PlaybackRoutePresenter.createCourseMarker(icon, pos));
                }
            }

        }

        // The play button is wired only once route data exists.
        pathAnimationButton.setOnClickListener(this::onPathAnimationClicked);
        // When live location is shared, the geofences are drawn again after the map reset.
        if (isLiveLocationShared() && areGeofencesShown())
            showGeofences(googleMap);
    }

    @Override
    public void onMapReady() {
        if (googleMap != null)
            googleMap.setMyLocationEnabled(true);
    }

    @Override
    public void onCommandsLoaded(List<Command> commands) {
        CommandsFragment f = CommandsFragment.newInstance();
        f.setCommands(commands);
        // sendCommand sends the picked command and closes this dialog.
        f.setListener((command) -> sendCommand(f, command));
        showDialogFragment(f);
    }

    @Override
    public void onErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onSpeechStopped() {
        speechActive = false;
        speechHelper.unsubscribe();
    }

    @Override
    public void setPlaybackControls(boolean showPlayback) {
        // The play icon is restored in both modes.
        pathAnimationButton.setImageResource(R.drawable.play);
        // Playback mode shows the seek and speed controls and hides the live-only buttons; live
        // mode reverses this and then applies the same permission hiding as onCreate, which must
        // come after the visibility resets so that hidden buttons stay hidden.
        if (showPlayback) {
            makeViewVisible(pathSpeedButton);
            makeViewVisible(pathAnimationButton);
            makeViewVisible(pathBoxedVerticalSeekBar);
            makeViewVisible(totalDistance);
            makeViewGone(trafficButton);
            makeViewGone(eventButton);
            makeViewInvisible(fetchCommandsButton);
        } else {
            makeViewGone(pathSpeedButton);
            makeViewGone(pathAnimationButton);
            makeViewGone(pathBoxedVerticalSeekBar);
            makeViewVisible(trafficButton);
            makeViewVisible(eventButton);
            if (device.getBoolean("commandPermission"))
                makeViewVisible(fetchCommandsButton);
            if (user.getBoolean("ui.disableReport")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
            }
            if (user.getBoolean("ui.trackingOnly")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
                makeViewInvisible(parkingButton);
                makeViewInvisible(fetchCommandsButton);
            }
            makeViewGone(totalDistance);
        }
    }

    @Override
    public void onDeviceUpdated(Device device) {

    }

    @Override
    public void onSpeechStarted() {
        // Subscribes only once per speech session; onSpeechStopped clears the flag.
        if (!speechActive) {
            speechHelper.attachView(this);
            speechHelper.subscribe();
        }
        speechActive = true;
    }

    @Override
    public void onAcDurationsFetched(List<AcDurationReport> duration) {

    }

    @Override
    public void onAcDurationsUpdated(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void onIgnitionDurationsLoaded(List<IgnitionDurationReport> ignitionDurations) {

    }

    @Override
    public void onCommandsSent(List<Command> sentCommands) {

    }

    protected void onMapInitialized(com.google.android.gms.maps.GoogleMap googleMap) {
        // Stored before the null check; it stays null until this async callback runs, hence the
        // null checks elsewhere.
        this.googleMap = googleMap;

        if (googleMap != null) {
            // Padding values are in dp, converted to pixels.
            googleMap.setPadding(dpToPx(10), dpToPx(72), dpToPx(10), dpToPx(5));
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

            googleMap.setTrafficEnabled(isTrafficEnabled());
            googleMap.setMapStyle(getMapStyle());
            googleMap.setMapType(getMapType());
            mapManager.setMap(googleMap);

            // Starts live mode: clear the map, set user and device, track by id; stopPlayback
            // repeats this sequence.
            mapManager.clearMap();
            resetMapState();
            mapManager.setLiveMode(true);
            mapManager.setUser(user);
            mapManager.setDevice(device);
            mapManager.trackDevice(device.getId());
        }
    }

    @Override
    public void onSpeechReset() {
        speechHelper.unsubscribe();
    }

    @Override
    public boolean isLiveLocationShared() {
        return liveLocationShared;
    }

    @Override
    public void onDateRangeSelected(CustomDateTimeInterval customDateTimeInterval) {
        fromDate = customDateTimeInterval.getFrom();
        toDate = customDateTimeInterval.getTo();

        // A start later than the end is rejected before any branch runs.
        if (fromDate.getMillis() > toDate.getMillis()) {
            showErrorMessage("From date is larger than To date!");
        } else {
            // A null request means a history range; otherwise the range is a share period prepared
            // by onLiveLocationTimeSelected.
            if (liveLocationRequest == null) {
                Duration interval = new Duration(fromDate, toDate);

                // getStandardDays truncates, so 10 days 23 hours counts as 10 and is fetched,
                // while 11 days is refused.
                if (interval.getStandardDays() > 10) {
                    showMessage("Can't fetch data more than 10 days");
                } else
                    fetchHistory(fromDate, toDate);
            } else {
                liveLocationRequest.setTimezone(customDateTimeInterval.getTimezone());
                liveLocationRequest.setStartTime(new org.joda.time.DateTime(fromDate));
                liveLocationRequest.setExpirationTime(new org.joda.time.DateTime(toDate));
                // PERIOD sends at once; the recurring types first ask for weekdays.
                if (liveLocationRequest.getType().equals(LIVE_LOCATION_TIME_FRAME_TYPE.PERIOD)) {
                    requestScheduledLiveLocation(liveLocationRequest);
                } else {
                    new com.github.informramiz.daypickerlibrary.views.DayPickerDialog.Builder(this)
                            .setMultiSelectionAllowed(true)
                            .setOnDaysSelectedListener(new com.github.informramiz.daypickerlibrary.views.DayPickerDialog.OnDaysSelectedListener() {
                                @Override
                                public void onDaysSelected(DayPickerView view, boolean[] pickedDays) {
                                    Set<Integer> days = new HashSet<>();
                                    // index 0 is stored as day 7
                                    for (int i = 0; i <= 6; i++) {
                                        // Picks at indices 0 and 3 give the day set {7, 3}.
                                        if (pickedDays[i])
                                            days.add(i == 0 ? 7 : i);
                                    }

                                    // Days are set only when some but not all seven were picked;
                                    // otherwise the request goes without a day list.
                                    if (StringUtils.hasItems(days) && days.size() != 7) {
                                        liveLocationRequest.setDays(days);
                                    }
                                    requestScheduledLiveLocation(liveLocationRequest);
                                }
                            }).build().show();
                }
            }
        }
    }

    @Override
    public void onPlaybackPaused() {
        // Marker following stops when paused or when a position is shown.
        if (animating || currentPosition != null)
            mapManager.setFollowMarker(false);
    }

    @Override
    public void onLiveLocationShared(LiveLocationShareResponse response) {
        // The server's share response is passed on as text.
        shareText(response.getMessage(), response.getTitle());
    }

    @Override
    public void onGeofenceListUpdated(List<Geofence> geofences) {

    }

    @Override
    public void setLiveLocationState(boolean enabled) {
        liveLocationShared = enabled;
    }

    @Override
    public void onBaseReportsLoaded(List<DeviceBaseReport> reports) {

    }

    @Override
    public void onDeviceGeofencesLoaded(List<Geofence> geofences) {
        // An empty list only shows a message; otherwise the geofences are stored, drawn and the
        // button icon is refreshed.
        if (geofences.isEmpty())
            showMessage("Device don't have Geofence!");
        else {
            setGeofences(geofences);
            showGeofences(googleMap);
            updateGeofenceButton();
        }
    }

    @Override
    public void onSummaryReportLoaded(List<SummaryReport> summary) {
        // Only the first entry's spent fuel is shown.
        if (!StringUtils.isEmpty(summary)) {

            BaseReport report = summary.get(0);
            showMessage("Today Fuel: ~ " + DateFormatter.formatFuel(user, report.getSpentFuel(), false));
        } else {
            showInfo("No data found");
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onCommandsFetched(List<Command> commands) {

    }

    @Override
    public void onDeviceParkingUpdated(Device d) {
        // Only the parking flag is copied into the local device object.
        device.set("parkingMode", d.getBoolean("parkingMode"));
        setupParkingButton();
    }

    @Override
    public void onAcDurationReportsReady(List<AcDurationReport> duration) {

    }

    @Override
    public void onCommandsReady(List<Command> commands) {

    }

    @Override
    public void showPositionInfo(String key, Position pos, boolean performAnimation) {
        // Non-animated calls install a new adapter with the last known location and the marker
        // listener; playback steps pass true and keep the current ones.
        if (!performAnimation) {
            infoWindowAdapter = new PositionInfoWindowAdapter(this, lastLocation, user);
            googleMap.setInfoWindowAdapter(infoWindowAdapter);
            googleMap.setOnMarkerClickListener(MapPerDeviceActivity::onPositionMarkerClicked);
        }

        showDeviceDetails(user, device, key, pos, performAnimation);

        // Becomes the position used by sharing, nearby search and the radar button.
        currentPosition = pos;
        // The command button icon shows whether the position reports the device as blocked.
        int icon = pos.getBooleanValue("blocked") ? R.drawable.lock_white : R.drawable.lock_open_white;
        fetchCommandsButton.setImageResource(icon);

        lastPingAddress.setText(pos.getAddress() + "");

        // The address bar speaks the address on tap only when there is address text.
        if (StringUtils.hasText(pos.getAddress()))
            deviceAndAddressInfo.setOnClickListener((s) -> onAddressClicked(pos, s));
        else
            deviceAndAddressInfo.setOnClickListener(null);

        if (isLiveLocationShared() && areGeofencesShown())
            showGeofences(googleMap);

    }

    @Override
    protected void setContentLayout() {
        setMapLayout(R.layout.activity_map_per_device);
    }

    @Override
    public void onDeviceLoaded(Device device) {

    }

    @Override
    public void onShowDialog(String title, String message) {
        makeViewGone(pathSpeedButton);
        // The speed button is hidden before the alert opens.
        showAlertDialog(title, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the base class handler along with this activity.
        handleActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // provide full screen map view
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection has to finish first: initBase needs the injected user, and readIntentExtra
        // uses the injected Gson.
        MapPerDeviceComponent.builder()
                .setParentComponent(appComponent)
                .setNetworkModule(new DaggerModuleProvider())
                .setMapModule(new GeofenceListModule())
                .setEventModule(new PlaybackRouteModule())
                .setDataModule(new CacheModule())
                .setGeofenceModule(new AuthModule())
                .setAlertModule(new ExecutorModule())
                .setDeviceModule(new RxLocationModule())
                .setSettingsModule(new ParkingModule())
                .setCommandModule(new NotificationModule())
                .build()
                .inject(this);

        initBase(appComponent, user);

        // Nearly every later step reads the device, so it must be set before the views and
        // presenters are set up.
        device = readIntentExtra(database, Device.class);

        SupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is configured asynchronously in onMapInitialized.
        if (mapFragment != null)
            mapFragment.getMapAsync(this::onMapInitialized);

        // set device name
        String deviceDriverName = device.getString("driverName");
        // Shows the name with the driver in parentheses when a driver name is set, e.g. "Name
        // (Driver)".
        deviceName.setText("" + device.getName() + (StringUtils.hasText(deviceDriverName) ? (" (" + deviceDriverName + ")") : ""));

        backButton.setOnClickListener(this::onBackClicked);
        // buttons init
        if (!device.getBoolean("commandPermission"))
            makeViewInvisible(fetchCommandsButton);
        // The same permission hiding is applied again in setPlaybackControls(false).
        if (user.getBoolean("ui.disableReport")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
        }
        if (user.getBoolean("ui.trackingOnly")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
            makeViewInvisible(parkingButton);
            makeViewInvisible(fetchCommandsButton);
        }

        // initialize button callbacks
        currentButton.setOnClickListener(this::onCurrentClicked);
        pathButton.setOnClickListener(this::onPathClicked);
        pathSpeedButton.setOnClickListener(this::onPathSpeedClicked);
        mapStyleButton.setOnClickListener(this::onMapStyleClicked);
        fetchCommandsButton.setOnClickListener(this::onFetchCommandsClicked);
        radarLocButton.setOnClickListener(this::onRadarClicked);
        eventButton.setOnClickListener(this::onEventClicked);

        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(this::onMapTypeClicked);

        initDetailsView(user);
        configureBottomSheet(false, 4, 48);

        // provide managers
        initManagers();
        // The parking button needs the device already read from the intent.
        setupParkingButton();
        // provide the controls panel
        // and speed dial options
        setupSpeedDial();
        setupTrafficButton();
    }

    @Override
    protected void onDestroy() {
        // Pending playback steps are removed before the presenters are detached and the activity
        // is torn down.
        stopAnimationHandler();
        speechHelper.unsubscribe();

        routeManager.cancelRequest();

        mapManager.stopTracking();
        commandPresenter.detachView();
        geofenceController.detachView();
        commandManager.detachView();
        liveLocationManager.detachView();
        reportManager.detachView();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A shown position means the map is not in a fresh state, so resuming returns it to live
        // tracking.
        if (currentPosition != null) {
            stopPlayback();
        }
    }

    @Override
    public void onGeofenceReady(List<Geofence> geofences) {

    }

    @Override
    public void onIgnitionReportsReady(List<IgnitionDurationReport> ignitionReports) {

    }

    @Override
    protected void onDeviceSelected(Device device) {
        // Fetches the summary report for the selected device.
        requestReport(device);
    }

    protected void showParkingModeDialog(boolean mode) {
        // The label names the inverse action, Enable when parking mode is off.
        String posBtnLabel = mode ? "Disable" : "Enable";
        showConfirmDialog(posBtnLabel + " Parking Mode?", "Works only if you are eligible for it.",
                posBtnLabel, "Cancel", (dialog) -> onParkingModeConfirmed(mode, dialog),
                Dialog::dismiss);
    }

    @Override
    public void onPositionsLoaded(List<Position> positions) {

    }

    @Override
    public void stopPlayback() {
        // Returns to live mode: hides the playback controls, stops stepping, restores the traffic
        // and type settings, clears the map and restarts tracking.
        makeViewGone(pathSpeedButton);
        setPlaybackControls(false);
        stopAnimationHandler();
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
            googleMap.setMapType(getMapType());
        }
        // Forgetting the position makes onResume skip a second reset until a new position is
        // shown.
        currentPosition = null;
        mapManager.clearMap();
        resetMapState();
        mapManager.setFollowMarker(true);

        routeManager.cancelRequest();

        mapManager.setLiveMode(true);
        mapManager.setUser(user);
        mapManager.setDevice(device);
        mapManager.trackDevice(device.getId());
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void onDeviceChanged(Device device) {

    }

    @Override
    public void onIgnitionReportsChanged(List<IgnitionDurationReport> ignitionReports) {

    }

    @Override
    public void onLocationReceived(Location loc) {
        if (loc != null) {
            // Kept for future adapters and pushed into the current one when it exists.
            lastLocation = loc;
            if (infoWindowAdapter != null)
                infoWindowAdapter.setCurrentLocation(loc);
        } else {
            showMessage("Current location not available, enable GPS!");
        }
    }

    @OnClick
    public void onViewClicked() {
    }

    public void toggleMapStyle() {
        // The base class switches the stored style, which is applied to the map if it is ready.
        switchMapStyle();
        if (googleMap != null) {
            googleMap.setMapStyle(getMapStyle());
        }
    }
}
