/*
 * Shows the user's devices as clustered markers on a Google Map. Floating buttons toggle map type,
 * style, traffic and geofences, reload positions, or close the screen. onCreate injects the
 * presenters through MapActivitiesComponent, attaches them and calls resetMap, which asks
 * markerPresenter to load positions, while the map itself arrives later through getMapAsync.
 * Position lists that return before the map is ready wait in pendingPositions until onMapReady
 * replays them. Map type, style and traffic are saved through base-class settings and reapplied
 * when the map appears. Selecting a device requests its summary report, which ends in a fuel
 * toast.
 */
package com.cylelin.android.gpstracker;

import android.location.Address;
import app.modules.PlaybackRouteModule;
import app.modules.GeofenceListModule;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.cylelin.android.gpstracker.adapters.DeviceListAdapter;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.ClusterRenderer;
import com.cylelin.android.gpstracker.utils.DateConverter;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.MarkerIconUtils;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import app.injection.AppComponent;
import app.injection.MapActivitiesComponent;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.maps.android.clustering.ClusterManager;

import com.google.android.gms.maps.model.Marker;

import modules.CacheModule;
import modules.DaggerModuleProvider;
import app.modules.RxLocationModule;
import modules.ErrorHandlingModule;
import modules.MapModule;
import modules.ParkingModule;
import modules.PlaybackModule;
import modules.SessionModule;

import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import com.google.gson.Gson;

import views.DevicePositionsView;
import views.GeofencesView;
import views.ProgressView;
import views.ReportsView;
import views.UserDevicesView;
import views.UserUsersView;

import java.util.ArrayList;
import java.util.List;

public class MapAllDevicesActivity extends MapBottomDetailsActivity implements DevicePositionsView,
        GeofencesView, ProgressView, ReportsView, UserUsersView, UserDevicesView {

    @BindView(R.id.devicesList)
    MultiSnapRecyclerView recyclerView;

    @BindView(R.id.backButton)
    FloatingActionButton backButton;

    @BindView(R.id.currentButton)
    FloatingActionButton currentButton;

    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;

    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;

    @BindView(R.id.geofenceButton)
    FloatingActionButton geofenceButton;

    @BindView(R.id.mapStyleButton)
    FloatingActionButton mapStyleButton;

    /**
     * Created anew by onDevicePositions and null until the first list is drawn, which
     * onCurrentLocation checks.
     */
    DeviceListAdapter deviceAdapter;

    private ClusterManager<MyClusterItem> clusterManager;
    /**
     * Lets the camera fit all located devices only for the first drawn list; later lists keep the
     * current viewport.
     */
    boolean shouldFitBounds = true;

    /**
     * Guards loadingPresenter so repeated onLoadingStarted calls attach and show the loading
     * indicator once until onLoadingFinished.
     */
    boolean isLoading;

    private GoogleMap googleMap;

    public User user;

    public DashboardPresenter markerPresenter;

    public DeviceListPresenter alertPresenter;

    public DeviceDetailModel loadingPresenter;

    public Gson gson;

    public GeofenceListModel devicePresenter;

    public ReportPresenter summaryPresenter;

    public MapMarkerModel geofencePresenter;

    public PlaybackRoutePresenter reportPresenter;

    public AppStates appStates;

    /**
     * Latest non-null device location, handed to each new DeviceListAdapter.
     */
    Location lastLocation;

    /** Positions that arrived before the map; onMapReady shows them. */
    private List<DeviceCumPosition> pendingPositions;

    /** The position of the one located device when only one has a position. */
    private Position singleLocatedPosition;

    public MapAllDevicesActivity() {
        new ArrayList<>();
    }

    // private methods

    private void toggleMapType() {

        // Cycles NORMAL to HYBRID and HYBRID to NORMAL, and any other saved type falls back to
        // NORMAL. The button then shows the type a tap would switch to: after switching to HYBRID
        // it shows the normal_map icon.
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL || getMapType() == GoogleMap.MAP_TYPE_HYBRID) {

            if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                saveMapType(GoogleMap.MAP_TYPE_HYBRID);
                mapTypeButton.setImageResource(R.drawable.normal_map);

            } else if (getMapType() == GoogleMap.MAP_TYPE_HYBRID) {

                saveMapType((GoogleMap.MAP_TYPE_NORMAL));
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }

        } else {
            saveMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }

        // The choice is saved even before the map exists, and onMapReady applies the saved type
        // then.
        if (googleMap != null) {
            googleMap.setMapType(getMapType());
        }
    }

    private void updateMapTypeIcon() {

        // Map type button
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            // Same icon rule as toggleMapType: satellite icon while NORMAL, normal icon for any
            // other type.
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else {
            mapTypeButton.setImageResource(R.drawable.normal_map);
        }

    }

    /**
     * Full reload. It drops the old cluster manager so the next onDevicePositions builds a new
     * one, clears the map, then has markerPresenter reload positions with polling off.
     * shouldFitBounds is not reset, so a reload with more than one located device keeps the
     * current camera.
     */
    private void resetMap() {

        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager = null;
        }

        clearMap(googleMap);

        alertPresenter.refresh();
        markerPresenter.reset();
        markerPresenter.setPolling(false);
        markerPresenter.loadDevicePositions(user);
    }


    /**
     * Asks for a non-detailed JSON summary of one device between the base-class from and to dates.
     * The answer arrives in onSummaryReports.
     */
    private void requestDeviceData(Device device) {

        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());

        summaryPresenter.reset();
        summaryPresenter.setDeviceIds(deviceIds);
        summaryPresenter.setFrom(DateConverter.format(getFromDate()));
        summaryPresenter.setTo(DateConverter.format(getToDate()));
        summaryPresenter.setFilter(null);
        summaryPresenter.setDetailed(false);
        summaryPresenter.requestReport("application/json");
    }

    /**
     * Loads the user's geofences with refresh set; results arrive in onGeofences.
     */
    private void requestGeofences() {
        geofencePresenter.setUser(user);
        geofencePresenter.setRefresh(true);
        geofencePresenter.loadGeofences();
    }

    // protected methods

    protected void refreshMap() {

        // Advances to the next saved style and applies it if the map is ready. Otherwise
        // onMapReady applies the saved style later.
        nextMapStyle();

        // Set map style
        if (googleMap != null) {
            googleMap.setMapStyle(getMapStyle());
        }
    }

    /**
     * Views are attached before resetMap because resetMap starts loads that report back to this
     * activity. loadingPresenter is attached later, in onLoadingStarted.
     */
    private void initPresenters() {
        devicePresenter.attachView(this);
        reportPresenter.attachView(this);
        markerPresenter.attachView(this);
        geofencePresenter.attachView(this);
        alertPresenter.attachView(this);
        summaryPresenter.attachView(this);

        resetMap();
    }

    // Button Click events

    private void onBackClicked(View view) {
        finish();
    }

    private void onCurrentClicked(View view) {
        resetMap();
    }

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    private void onMapStyleClicked(View view) {
        refreshMap();
    }

    /**
     * Once geofences are held, taps toggle their drawing. The first tap only starts a load, after
     * which onGeofences draws them and updates the button.
     */
    private void onGeofenceClicked(View view) {

        if (hasGeofences()) {

            if (isGeofenceVisible()) {
                hideGeofences();
            } else {
                showGeofences(googleMap);
            }

            updateGeofenceButton();
        } else {
            requestGeofences();
        }
    }

    /**
     * Flips the saved traffic flag, applies it if the map is ready, and swaps the icon.
     */
    private void onTrafficClicked(View view) {
        saveTrafficEnabled(!isTrafficEnabled());

        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }

        updateTrafficButton();
    }

    // On Cluster Item clicked
    private boolean onClusterItemClicked(MyClusterItem clusterItem) {
        // Returning false lets the map's default marker handling, such as opening the info window,
        // run alongside the bottom details.
        showBottomDetails(user, clusterItem.getDevice(), "Idle Time", clusterItem.getDevicePosition(), false);
        expandBottomDetails();
        return false;
    }

    // On Map Clicked
    private void onInfoWindowClicked(Marker marker) {
        // Tapping an info window closes the bottom details panel.
        hideBottomDetails();
    }

    private void updateGeofenceButton() {

        // Geofence icon
        int geofenceIcon = isGeofenceVisible() ? R.drawable.geofence_off : R.drawable.geofence_on;
        // The icon shows what a tap does: geofence_off while the shapes are visible.
        geofenceButton.setImageResource(geofenceIcon);
        geofenceButton.setOnClickListener((view) -> onGeofenceClicked(view));
    }

    private void updateTrafficButton() {

        // Traffic icon
        int trafficIcon = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(trafficIcon);
        trafficButton.setOnClickListener((view) -> onTrafficClicked(view));
    }

    // BaseActivity methods

    @Override
    protected void setupLayout() {
        setLayout(R.layout.activity_map_all_devices);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lay out behind the system bars
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Runs before initPresenters, which dereferences every presenter field.
        MapActivitiesComponent.builder()
                .setParentComponent(appComponent)
                .setNetworkModule(new DaggerModuleProvider())
                .setMapModule(new GeofenceListModule())
                .setLocationModule(new SessionModule())
                .setVendorModule(new ErrorHandlingModule())
                .setDataModule(new CacheModule())
                .setEventModule(new PlaybackRouteModule())
                .setDeviceModule(new RxLocationModule())
                .setSettingsModule(new ParkingModule())
                .build()
                .inject(this);

        setupSession(appComponent, user);

        setDetailsUser(user);
        setupBottomDetails(true, 5, 0);

        // Positions are requested before getMapAsync below; if they return first,
        // onDevicePositions parks them in pendingPositions.
        initPresenters();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        if (mapFragment != null) {
            // onMapReady runs later, once the map instance is available.
            mapFragment.getMapAsync(this::onMapReady);
        }

        backButton.setOnClickListener(view -> onBackClicked(view));
        currentButton.setOnClickListener(view -> onCurrentClicked(view));

        // Map type button
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(view -> onMapTypeClicked(view));

        mapStyleButton.setOnClickListener(view -> onMapStyleClicked(view));

        // Traffic
        updateTrafficButton();

        // Geofence icon
        updateGeofenceButton();
    }

    @Override
    protected void onStop() {
        // Hides any loading indicator and detaches the six presenters attached in initPresenters
        // before the base stop.
        loadingPresenter.hideLoading();
        alertPresenter.detachView();
        markerPresenter.detachView();
        devicePresenter.detachView();
        geofencePresenter.detachView();
        reportPresenter.detachView();
        summaryPresenter.detachView();
        super.onStop();
    }

    /**
     * Applies padding, UI settings and the saved type, style and traffic flag, then replays any
     * positions that arrived early.
     */
    protected void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;

        // The 78dp top padding moves the map's own controls below the area that the fullscreen
        // layout flags set in onCreate let content draw under.
        if (googleMap != null) {

            // Map padding
            googleMap.setPadding(
                    dpToPx(4),
                    dpToPx(78),
                    dpToPx(5),
                    dpToPx(5)
            );

            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

            googleMap.setMapStyle(getMapStyle());
            googleMap.setMapType(getMapType());

            googleMap.setTrafficEnabled(isTrafficEnabled());

            if (pendingPositions != null) {
                List<DeviceCumPosition> positions = pendingPositions;
                // Cleared before replaying so the same list cannot be replayed again.
                pendingPositions = null;
                onDevicePositions(positions);
            }
        }
    }

    @Override
    public void onUserGeofences(List<Geofence> geofences) {

    }

    @Override
    public void onGeofences(List<Geofence> geofences) {

        // An empty list only shows a toast; nothing is stored or drawn.
        if (geofences.isEmpty()) {
            showToast("You don't have Geofence!");
            return;
        }

        setGeofences(geofences);

        // Show Geofence area on map.
        showGeofences(googleMap);

        updateGeofenceButton();
    }

    @Override
    public void onDevicePositions(List<DeviceCumPosition> deviceCumPositions) {
        // Before the map exists only the newest list is kept, and an earlier pending list is
        // overwritten.
        if (googleMap == null) {
            pendingPositions = deviceCumPositions;
            return;
        }

        // setup the clustering here
        clusterManager = new ClusterManager<>(this, googleMap);
        // Each call with a ready map builds a new ClusterManager and re-registers the camera-idle
        // and marker-click listeners, so the latest manager receives these map events.
        googleMap.setOnCameraIdleListener(clusterManager);

        // Let the map forward its events to the cluster manager
        googleMap.setOnMarkerClickListener(clusterManager);

        // Let the cluster render our custom markers.
        ClusterRenderer clusterRenderer = new ClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(clusterRenderer);

        // Cluster item click listener
        clusterManager.setOnClusterItemClickListener(clusterItem -> onClusterItemClicked(clusterItem));

        // The new adapter starts with the lastLocation known now; onCurrentLocation updates it
        // later.
        deviceAdapter = new DeviceListAdapter(this, lastLocation, user);
        googleMap.setInfoWindowAdapter(deviceAdapter);

        googleMap.setOnInfoWindowClickListener(marker -> onInfoWindowClicked(marker));

        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();

        // Counts only devices with a position. Devices without one get no marker and no bounds
        // entry.
        int devicesCountWithLatLng = 0;

        for (DeviceCumPosition deviceCumPosition : deviceCumPositions) {

            Position position = deviceCumPosition.getPosition();
            Device device = deviceCumPosition.getDevice();

            if (position != null) {

                MyClusterItem clusterItem = new MyClusterItem(
                        position.getLatitude(),
                        position.getLongitude(),
                        device.getName(),
                        position.getAddress());

                clusterItem.setDevice(device);

                clusterItem.setDevicePosition(position);

                clusterItem.setCourse((float) position.getCourse());

                clusterItem.setImageName(MarkerIconUtils.getImageName(user, position, device, true, false));

                // Adding marker
                clusterManager.addItem(clusterItem);

                // Marker location
                latLngBuilder.include(clusterItem.getPosition());
                devicesCountWithLatLng++;
                // Overwritten for each located device, so when the count ends at 1 it holds that
                // device's position.
                singleLocatedPosition = position;
            }
        }

        // Ready make the clusters
        clusterManager.cluster();

        // Zoom to current position if there is only one device
        if (devicesCountWithLatLng == 1) {

            // Zooms to level 15 around the one located device's position, kept while counting;
            // it is never null here.
            Position position = singleLocatedPosition;

            if (position != null) {
                LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }

        } else if (devicesCountWithLatLng > 1) {

            // Example: with three devices, two of them located, the count is 2, so the first list
            // animates to their bounds with 100 px padding, while a later list after resetMap
            // leaves the camera alone. LatLngBounds.Builder.build needs at least one point, which
            // this branch guarantees.
            if (shouldFitBounds) {

                LatLngBounds bounds = latLngBuilder.build();
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }

        // Cleared after any first drawn list, even one with zero or one located device, so only
        // that first list can fit bounds.
        shouldFitBounds = false;

        // Geofences set visible are drawn again after the markers are rebuilt.
        if (hasGeofences() && isGeofenceVisible()) {
            showGeofences(googleMap);
        }
    }

    /**
     * Ignored; markers are added only in onDevicePositions.
     */
    @Override
    public void onPositionUpdate(Position position) {
    }

    @Override
    public void onPlaybackHistory(PlayBackHistoryData playBackHistoryData) {

    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onMessageReceived(String device) {

    }

    @Override
    public void showAlert(String title, String body) {
        showAlertDialog(title, body);
    }

    @Override
    public void onAddressResolved(String position, Position reply, boolean isMarkerPosition) {

    }

    @Override
    public void onExpiryState(boolean isExpired) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onDeviceList(List<Device> list) {

    }

    @Override
    protected void onDeviceSelected(Device device) {
        // The selected device's summary request ends in a fuel toast via onSummaryReports.
        requestDeviceData(device);
    }

    // ProgressView

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingPresenter.hideLoading();
    }

    // User view events


    @Override
    public void onUserAndDeviceReports(List<UserAndDeviceBaseReport> userDeviceReports) {

    }

    // Server view event

    @Override
    public void onServer(Server server) {

    }

    @Override
    public void onDeviceReports(List<DeviceBaseReport> reports) {

    }

    // Summary view events

    @Override
    public void onSummaryReports(List<SummaryReport> summary) {

        // When StringUtils.isEmpty reports no summaries, only a message is shown.
        if (StringUtils.isEmpty(summary)) {
            showMessage("No data found");
            return;
        }

        // Only the first report is used, with its spent fuel formatted by DateFormatter.formatFuel
        // for the user.
        String value = "Today Fuel: ~ " + DateFormatter.formatFuel(user, summary.get(0).getSpentFuel(), false);
        showToast(value);
    }

    @Override
    public void onAcDurations(List<AcDurationReport> reports) {

    }

    @Override
    public void onIgnitionDurations(List<IgnitionDurationReport> list) {

    }

    @Override
    public void onLoadingStarted() {

        // Attaches and shows once per loading run; repeated starts while loading only keep the
        // flag set.
        if (!isLoading) {
            loadingPresenter.attachView(this);
            loadingPresenter.showLoading();
        }

        isLoading = true;
    }

    @Override
    public void onLoadingFinished() {

        isLoading = false;
        loadingPresenter.hideLoading();
    }

    @Override
    public void onDevicesRefreshed(List<Device> devices) {

    }

    @Override
    public void onGeofencesUpdated(List<Geofence> geofences) {

    }

    @Override
    public void onAddress(Address address) {

    }

    @Override
    public void onAcDurationsUpdated(List<AcDurationReport> reports) {

    }

    @Override
    public void onAcDurationsLoaded(List<AcDurationReport> acDuration) {

    }

    @Override
    public void onIgnitionDurationsLoaded(List<IgnitionDurationReport> ignitionDuration) {

    }

    @Override
    public void onDetailsDismissed() {

    }

    @Override
    public void onCurrentLocation(Location location) {

        // A null location leaves lastLocation unchanged and asks the user to enable GPS.
        if (location != null) {

            lastLocation = location;

            // The adapter exists only after the first position list was drawn.
            if (deviceAdapter != null) {
                deviceAdapter.updateLocation(location);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }

    @Override
    public void onIgnitionDurationsUpdated(List<IgnitionDurationReport> ignitionDuration) {

    }


    @Override
    public void onUserDevicesState(UserDevicesState userDevicesState) {

    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {

    }

    @Override
    public void onMapFeatureEnabled() {

        // setMyLocationEnabled requires location permission to be granted already. If the map is
        // not ready yet, the layer is not enabled.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onGeofencesAdded(List<Geofence> geofences) {

    }

    /**
     * Ignored; updated position lists are not drawn by this screen.
     */
    @Override
    public void onDevicePositionsUpdated(List<DeviceCumPosition> deviceCumPositions) {

    }

    @Override
    public void onDevicesFound(List<Device> devices) {

    }

    @Override
    public void onDevicesReceived(List<Device> devices) {

    }

    @Override
    public void showError(String title, String body) {
        showErrorDialog(title, body);
    }

    @Override
    public void onPositions(List<Position> positions) {

    }
}
