/*
 * Shows a list of devices with their positions, taken from lists that DashboardActivity keeps in
 * static fields. onCreate injects its dependencies and picks the source. Ready positions are
 * listed at once, while picked ids go to deviceListPresenter, which answers through
 * onPositionLoaded. With neither, an empty list is shown. Every path ends in listDevices, which
 * builds the adapter and sends taps to openDevice, and onStop cancels any pending presenter
 * request.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.HomeDeviceQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.injection.AppComponent;
import app.injection.DeviceCollectionComponent;
import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.NotificationModel;
import views.UserUsersView;

/**
 * The devices of one dashboard slice, titled with its category ("data"): the devices the dashboard
 * picked (DashboardActivity.filteredDevicePositions), or, on the custom dashboard, the positions
 * of the ids it picked (selectedDeviceIds). A device with a position opens on the map.
 */
public class DeviceStateWiseCollectionActivity extends BaseDetailActivity implements UserUsersView {

    Toolbar toolbar;
    RecyclerView recyclerView;

    public AppStates appStates;
    public CommandModel commandModel;
    public CommandPresenter commandPresenter;
    public CommandService commandService;
    public DeviceListPresenter deviceListPresenter;
    public NotificationModel notificationModel;
    public Gson jsonParser;
    public GroupModel groupModel;
    public User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        setupToolbar(toolbar, getIntent().getStringExtra("data"), null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection fills user and deviceListPresenter, which the next two lines use, so it must
        // come first.
        DeviceCollectionComponent.builder().setParentComponent(appComponent).build().injectStateWiseCollection(this);
        setupSession(appComponent, user);
        deviceListPresenter.setView(this);

        // Ready positions take precedence over ids, and both lists are copied so later changes to
        // the dashboard's static lists leave this screen's list as it was.
        if (!DashboardActivity.filteredDevicePositions.isEmpty()) {
            listDevices(new ArrayList<>(DashboardActivity.filteredDevicePositions));
        } else if (!DashboardActivity.selectedDeviceIds.isEmpty()) {
            // Only ids are known here, so their positions are fetched; the result comes back in
            // onPositionLoaded.
            deviceListPresenter.setDeviceIds(new ArrayList<>(DashboardActivity.selectedDeviceIds));
            deviceListPresenter.loadDevicePositions();
        } else {
            // With nothing picked, an empty list still installs the adapter and triggers the "No
            // devices" toast.
            listDevices(new ArrayList<>());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps a late answer from rebuilding the list of a screen no longer
        // visible.
        deviceListPresenter.cancelRequest();
    }

    @Override
    public void onPositionLoaded(List<DeviceCumPosition> devicePositions) {
        listDevices(devicePositions);
    }

    private void listDevices(List<DeviceCumPosition> devicePositions) {
        // There is no early return, so the adapter is still set and an empty result replaces any
        // earlier list.
        if (devicePositions.isEmpty()) {
            showInfoToast("No devices");
        }
        HomeDeviceQuickAdapter adapter = new HomeDeviceQuickAdapter(this, user, devicePositions);
        // The click position indexes the same list given to the adapter, so both must stay the
        // same list.
        adapter.setOnItemClickListener((a, view, position) -> openDevice(devicePositions.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void openDevice(DeviceCumPosition devicePosition) {
        // A device that never reported a position has nothing to show on a map; otherwise the
        // device is passed as JSON through jsonParser to MapPerDeviceActivity.
        if (devicePosition.getPosition() == null) {
            showWarningToast("No Data available.");
        } else {
            startActivityWithObjects(jsonParser, devicePosition.getDevice(), null, MapPerDeviceActivity.class, false);
        }
    }
}
