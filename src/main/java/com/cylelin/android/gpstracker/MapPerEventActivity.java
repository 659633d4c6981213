/*
 * Shows one event's position for one device on a Google map, with map-type, traffic and back
 * controls, and shows a fuel toast from a summary report when a device is selected. onCreate
 * injects the dependencies, attaches the presenters, parses a Position and a Device from the
 * intent's JSON extras and requests the map. When the map arrives, onMapReady applies the stored
 * style, type and traffic settings, and setupMap places a single flag marker and zooms to it. Map
 * type and traffic state are read and written through the base class getters and setters, and the
 * button icons are updated to match. Most view callbacks here are empty.
 */
package com.cylelin.android.gpstracker;

import android.location.Address;
import app.modules.GeofenceListModule;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.adapters.DeviceListAdapter;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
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
import com.cylelin.android.gpstracker.utils.DateConverter;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.StringUtils;

import app.injection.AppComponent;
import app.injection.MapActivitiesComponent;

import fa.DaggerModuleProvider;
import app.modules.RxLocationModule;
import fa.ErrorHandlingModule;
import fa.MapModule;
import fa.ParkingModule;
import app.modules.PlaybackRouteModule;
import fa.SessionModule;

import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.DeviceDetailModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;

import ja.DevicesView;
import ja.DurationReportsView;
import ja.MapDataView;
import ja.ReportsView;
import ja.UserUsersView;

import java.util.ArrayList;
import java.util.List;

public class MapPerEventActivity extends MapBottomDetailsActivity implements MapDataView, DevicesView, DurationReportsView, ReportsView, UserUsersView {
    /**
     * Set by the component's inject call in onCreate, like the other public fields below; onCreate
     * uses it to parse the intent extras.
     */
    public com.google.gson.Gson jsonParser;
    public AppStates appStates;
    public DeviceDetailModel positionPresenter;
    public GeofenceListModel devicePresenter;
    public DeviceListPresenter eventPresenter;
    public ReportPresenter historyPresenter;
    public PlaybackRoutePresenter durationPresenter;
    public DashboardPresenter fuelReportPresenter;
    /**
     * Injected, then passed to initBase, setUser, the info-window adapter and the fuel formatter
     * in onSummaryReport.
     */
    public User user;
    @BindView(R.id.backButton)
    FloatingActionButton backButton;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    DeviceListAdapter locationAdapter;
    /**
     * Null until onLocationChanged delivers a fix; setupMap hands the adapter whatever value this
     * holds when the map becomes ready.
     */
    Location lastLocation;
    /**
     * Guards startUpdates, so the position presenter is attached and started only once until
     * stopUpdates or onStop clears it.
     */
    boolean started;
    /**
     * Parsed from the "data" extra; when it is null, setupMap adds no marker and leaves the camera
     * where it is.
     */
    private Position position;
    private Device device;
    private com.google.android.gms.maps.GoogleMap googleMap;
    private com.google.maps.android.clustering.ClusterManager<MyClusterItem> clusterManager;

    public MapPerEventActivity() {
        new ArrayList<>();
    }

    // Map types: 1 = normal, 4 = hybrid
    private void updateMapType() {
        // Only types 1 and 4 alternate; any other stored type, e.g. 2, is reset to 1. The icon
        // shows the type the next click will switch to, so switching to 4 shows normal_map.
        if (getMapType() == 1 || getMapType() == 4) {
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
        // Before the map is ready, googleMap is null; the new type is still stored, and onMapReady
        // applies it later.
        if (googleMap != null) {
            googleMap.setMapType(getMapType());
        }
    }

    /**
     * Any type other than 1 shows normal_map, including types that updateMapType would reset to 1.
     */
    private void refreshMapTypeIcon() {
        if (getMapType() == 1) mapTypeButton.setImageResource(R.drawable.satellite_map);
        else mapTypeButton.setImageResource(R.drawable.normal_map);
    }

    /**
     * Builds a summary-report request for one device over the base class's from/to dates,
     * converted to server format, with no group filter and the daily flag set to false. The result
     * arrives in onSummaryReport.
     */
    private void requestDeviceReport(Device device) {
        List<Long> ids = new ArrayList<>();
        ids.add(device.getId());

        // The presenter is reset before the filters are set, so each request starts from the
        // presenter's reset state.
        historyPresenter.reset();
        historyPresenter.setDeviceIds(ids);
        historyPresenter.setFrom(DateConverter.toServerDate(getFromDate()));
        historyPresenter.setTo(DateConverter.toServerDate(getToDate()));
        historyPresenter.setGroupIds(null);
        historyPresenter.setDaily((false));
        historyPresenter.fetchSummaryReport("application/json");
    }

    /**
     * positionPresenter is not attached here; startUpdates attaches it when updates begin.
     */
    private void bindPresenters() {
        devicePresenter.attachView(this);
        durationPresenter.attachView(this);
        fuelReportPresenter.attachView(this);
        eventPresenter.attachView(this);
        historyPresenter.attachView(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMapTypeClick(View view) {
        updateMapType();
    }

    private void onTrafficClick(View view) {
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    /**
     * Returning false lets the map's default marker-click handling run too, so the info window can
     * still open after the bottom sheet shows this item's device and position.
     */
    private boolean onClusterItemClick(MyClusterItem item) {
        showDeviceDetails(item.getDevice(), item.getDevicePosition(), false);
        showBottomSheet();
        return false;
    }

    private void onInfoWindowClicked(com.google.android.gms.maps.model.Marker marker) {
        hideBottomSheet();
    }

    private void updateTrafficButton() {
        // The icon reflects the action a click will take: with traffic on, the "off" icon shows.
        // The click listener is set again on every call.
        int iconRes = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(iconRes);
        trafficButton.setOnClickListener(this::onTrafficClick);
    }

    private void setupMap(Position position) {
        // Registering the cluster manager as the camera-idle listener lets it re-cluster whenever
        // the camera stops, and registering it as the marker-click listener routes marker taps to
        // onClusterItemClick.
        clusterManager = new com.google.maps.android.clustering.ClusterManager<>(this, googleMap);

        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);

        com.cylelin.android.gpstracker.utils.ClusterRenderer renderer = new com.cylelin.android.gpstracker.utils.ClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(renderer);
        clusterManager.setOnClusterItemClickListener(this::onClusterItemClick);

        locationAdapter = new DeviceListAdapter(this, lastLocation, user);
        googleMap.setInfoWindowAdapter(locationAdapter);
        googleMap.setOnInfoWindowClickListener(this::onInfoWindowClicked);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;

        // When position is non-null, device must be non-null too, because its name labels the
        // marker.
        if (position != null) {
            MyClusterItem item = new MyClusterItem(position.getLatitude(), position.getLongitude(), device.getName(), position.getAddress());
            item.setDevice(device);
            item.setDevicePosition(position);
            item.setImageName("flag_green");
            clusterManager.addItem(item);
            builder.include(item.getPosition());
            count++;
        }

        // cluster() renders the item just added, so it appears without waiting for the camera to
        // go idle.
        clusterManager.cluster();

        // count can only be 0 or 1 here; with one point, the camera centers on that point at zoom
        // level 15.
        if (count == 1 && position != null) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), 15));
        }
    }

    @Override
    public void onUserAndDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceBaseReport) {

    }

    @Override
    public void onAddressResolved(Address address) {

    }

    @Override
    public void onRefreshRequested() {
        // A refresh request here only hides the progress indicator.
        hideProgress();
    }

    @Override
    public void onPositionUpdated(Position position) {

    }
    @Override
    public void onDevicesLoaded(List<Device> devices) {
    }

    @Override
    public void onPlaybackDataLoaded(PlayBackHistoryData data) {

    }

    @Override
    public void onDevicePositionsLoaded(List<DeviceCumPosition> devices) {

    }

    @Override
    public void enableMyLocation() {
        // The Maps call requires location permission to be held already; before the map is ready,
        // nothing happens.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public void onDevicePositionsUpdated(List<DeviceCumPosition> devices) {

    }

    @Override
    public void stopUpdates() {
        // Clearing started lets a later startUpdates attach and start the presenter again.
        started = false;
        positionPresenter.stopUpdates();
    }

    @Override
    public void setPlaybackControls(boolean playback) {

    }

    @Override
    public void startUpdates() {
        // Without this guard, repeated startUpdates calls would attach and start the position
        // presenter again.
        if (!started) {
            positionPresenter.attachView(this);
            positionPresenter.startUpdates();
        }
        started = true;
    }

    @Override
    public void onServerLoaded(Server server) {

    }

    @Override
    public void onAcDurationsFetched(List<AcDurationReport> items) {

    }

    @Override
    public void onAcDurationsUpdated(List<AcDurationReport> items) {

    }

    protected void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            // Padding is given in dp and converted to pixels; the 78 dp top inset shifts the map's
            // built-in controls and camera center below that band.
            googleMap.setPadding(dpToPx(4.0f), dpToPx(78.0f), dpToPx(5.0f), dpToPx(5.0f));
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.setMapStyle(getMapStyle());
            googleMap.setMapType(getMapType());
            googleMap.setTrafficEnabled(isTrafficEnabled());
            // setupMap uses googleMap directly, so it runs only after the map exists and all
            // settings have been applied.
            setupMap(position);
        }
    }

    @Override
    public void onIgnitionDurationsFetched(List<IgnitionDurationReport> items) {

    }

    @Override
    public void stopPolling() {
        positionPresenter.stopUpdates();
    }

    @Override
    public void onDevicesRefreshed(List<Device> devices) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onUserDevicesState(UserDevicesState state) {

    }

    @Override
    public void onDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void onSummaryReport(List<SummaryReport> entries) {
        // Empty entries, as StringUtils.isEmpty judges them, show a warning and skip the fuel
        // toast.
        if (StringUtils.isEmpty(entries)) {
            showWarningToast("No data found");
            return;
        }

        // Only the first entry is read; the request from requestDeviceReport covers a single
        // device.
        SummaryReport report = entries.get(0);
        showToast("Today Fuel: ~ " + DateFormatter.formatFuel(user, report.getSpentFuel(), false));
    }

    @Override
    public void onUserDevicesLoaded(List<Device> devices) {

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onAcDurationsLoaded(List<AcDurationReport> items) {

    }

    @Override
    public void onSharedDevicesLoaded(List<Device> devices) {

    }

    @Override
    public void onPositionAddress(String message, Position position2, boolean withMarker) {

    }

    @Override
    protected void setContentLayout() {
        setActivityLayout(R.layout.activity_map_for_events);
    }

    @Override
    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the layout extend under the status bar while keeping insets stable as
        // system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppComponent component = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // inject(this) fills the public fields and presenters, so it must finish before initBase,
        // setUser and bindPresenters use them.
        MapActivitiesComponent.builder().setParentComponent(component)
                .setNetworkModule(new DaggerModuleProvider())
                .setMapModule(new GeofenceListModule())
                .setLocationModule(new SessionModule())
                .setVendorModule(new ErrorHandlingModule())
                .setEventModule(new PlaybackRouteModule())
                .setDeviceModule(new RxLocationModule())
                .setSettingsModule(new ParkingModule())
                .build()
                .inject(this);

        initBase(component, user);
        setUser(user);
        configureBottomSheet(true, 5, 0);
        bindPresenters();

        // A missing extra gives Gson a null string, which yields null here; for position, that
        // means no marker is drawn.
        this.position = jsonParser.fromJson(getIntent().getStringExtra("data"), Position.class);
        this.device = jsonParser.fromJson(getIntent().getStringExtra("ex_data"), Device.class);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives asynchronously, and position and device are already assigned by
            // then, so setupMap sees them.
            mapFragment.getMapAsync(this::onMapReady);
        }

        backButton.setOnClickListener(this::onBackClick);
        // Sets the initial icon from the stored type without changing the type; clicks then go
        // through updateMapType.
        refreshMapTypeIcon();
        this.mapTypeButton.setOnClickListener(this::onMapTypeClick);
        updateTrafficButton();
    }

    @Override
    protected void onStop() {
        // Stops position updates before the presenters are detached, so no update arrives at a
        // detached view.
        positionPresenter.stopUpdates();
        // Updates start again when the screen comes back.
        started = false;
        eventPresenter.detachView();
        devicePresenter.detachView();
        durationPresenter.detachView();
        historyPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onIgnitionDurationsUpdated(List<IgnitionDurationReport> items) {

    }

    @Override
    protected void onDeviceSelected(Device device) {
        // Selecting a device triggers a summary-report request; its result is shown by
        // onSummaryReport.
        requestDeviceReport(device);
    }

    @Override
    public void onPositionsLoaded(List<Position> positions) {

    }

    @Override
    public void onRequestCompleted() {

    }

    @Override
    public void onAllDevicesLoaded(List<Device> devices) {

    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void onIgnitionDurationsLoaded(List<IgnitionDurationReport> items) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location keeps the previous lastLocation and only shows a toast; a non-null one
        // also updates the info-window adapter once it exists.
        if (location != null) {
            this.lastLocation = location;
            if (locationAdapter != null) {
                locationAdapter.setLocation(location);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }
}
