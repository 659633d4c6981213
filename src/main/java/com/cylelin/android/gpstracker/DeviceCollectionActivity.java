/*
 * Shows a searchable, sorted list of devices and lets the user open, map or check each one.
 * onCreate injects the fields, attaches the presenters and reads an optional user from the intent.
 * When a user was passed, or the current user cannot manage devices, the period form is hidden and
 * devices load at once. Otherwise loading waits for a chosen period and the View button or
 * refresh. Loaded lists come back through onDeviceListLoaded or onDeviceListChanged into
 * showDeviceList, which rebuilds the adapter; DeviceEvent messages from EventBus then patch that
 * list in place.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.adapters.DeviceQuickAdapter;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DateConverter;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.TimeIntervalSpinner;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import app.injection.AppComponent;
import app.injection.DeviceCollectionComponent;

import fa.AuthModule;
import fa.ContextModule;
import fa.DaggerModuleProvider;
import fa.ErrorHandlingModule;
import fa.RetrofitModule;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ja.UserAttributesView;
import ja.UserCalendarsView;
import ja.UserDriversView;
import ja.UserUsersView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import listeners.OnUserClickListener;

import org.joda.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements several presenter view interfaces, but only some callbacks do work here; the
 * attribute, command and permission callbacks, among others, are empty.
 */
public class DeviceCollectionActivity extends BaseActivity2 implements UserUsersView, UserAttributesView, UserDriversView,
        UserCalendarsView, BaseActivity2.ActionListener, OnUserClickListener<Device> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.formOptions)
    LinearLayout formOptions;
    @BindView(R.id.view)
    Button view;
    @BindView(R.id.timeMaterialSpinner)
    MaterialSpinner timeMaterialSpinner;
    /**
     * Period chosen in the spinner or the custom dialog. It is null until then and again after the
     * spinner is cleared; in that case loadReportForRange only shows a warning.
     */
    CustomDateTimeInterval dateInterval;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until the first list arrives, and replaced by a new instance on every list; the search
     * and event handlers check for null before using it.
     */
    DeviceQuickAdapter deviceAdapter;
    @Inject
    public Gson intentHelper;
    @Inject
    public User currentUser;
    @Inject
    public AppStates appState;
    @Inject
    public DeviceListPresenter deviceLoader;
    @Inject
    public CommandPresenter attributeLoader;
    @Inject
    public GroupModel commandPresenter;
    @Inject
    public CommandModel alertPresenter;
    /**
     * User passed in the intent. When it is set, the screen lists that user's devices, skips the
     * period form, and the adapter gets no click listener from this activity.
     */
    User assignedUser;

    /**
     * Both submitting and every text change filter the adapter, so the list narrows as the user
     * types; text typed before the first list arrives filters nothing.
     */
    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        // Runs on the main thread about 100 ms later, after onCreate has returned, opening the
        // search bar and then dropping its focus.
        new Handler().postDelayed(this::focusSearchField, 100);
        searchView.setHint(getString(R.string.search_hint_device));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (StringUtils.isNotNull(deviceAdapter)) {
                    deviceAdapter.filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (StringUtils.isNotNull(deviceAdapter)) {
                    deviceAdapter.filter(newText);
                }
                return true;
            }
        });
    }

    private void focusSearchField() {
        searchView.showSearch();
        searchView.clearFocus();
    }

    @Override
    public void onRetry() {
        reloadData();
    }

    /**
     * Sends a list holding one id to deviceLoader, and the answer arrives in onPositionLoaded;
     * users without view permission get nothing and see no message.
     */
    private void loadDeviceData(Device selectedDevice) {
        //load the device position to show it on the map
        if (UserPermissions.canViewDevices(currentUser)) {
            List<Long> deviceIds = new ArrayList<>();
            deviceIds.add(selectedDevice.getId());
            deviceLoader.setDeviceIds(deviceIds);
            deviceLoader.loadDevicePositions();
        }
    }

    @Override
    public void onAttributesLoaded(List<Attribute> attributes) {
        //Not used
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {
        //Not used
    }

    @Override
    public void onAttributesAttachable(List<Attribute> attributes) {
        //Not used
    }

    @Override
    public void onAttributesAttached(List<Attribute> permValues) {
        //Not used
    }

    @Override
    public void onAttributesDisplayed(List<Attribute> color) {
        //Not used
    }

    @Override
    public void onCommandsAttachable(List<Command> commands) {

    }

    @Override
    public void onCommandList(List<Command> permematValues) {

    }

    @Override
    public void onPropertyPermissionAdded(Permission property) {
        //Not used
    }

    @Override
    public void onPropertyPermissionRemoved(Permission property) {
        //Not used
    }

    @Override
    public void onCommandsUpdated(List<Command> models) {
        //not used
    }

    @Override
    public void onCommandReports(List<Command> models) {
        //not used
    }

    /**
     * Hands the device and the injected Gson to navigateTo, the same call used for every screen
     * this activity opens.
     */
    @Override
    public void onDeviceOpened(Device device) {
        navigateTo(intentHelper, device, null, DeviceActivity.class, false);
    }

    @Override
    public void onDeviceListChanged(List<Device> devices) {
        showDeviceList(devices);
    }

    @Override
    public void onDeviceListLoaded(List<Device> devices) {
        showDeviceList(devices);
    }

    @Override
    public void onDevicesFiltered(List<Device> devices) {
        //Not used
    }

    @Override
    public void onDeviceUsersRequested(Device device) {
        navigateTo(intentHelper, device, null, UserCollectionActivity.class, false);
    }

    /**
     * Reads only the first entry, matching the single id sent by loadDeviceData; an empty list
     * would throw IndexOutOfBoundsException. A device with no position gets a warning instead of
     * the map.
     */
    @Override
    public void onPositionLoaded(List<DeviceCumPosition> models) {
        DeviceCumPosition devicePosition = models.get(0);
        if (StringUtils.isNull(devicePosition.getPosition())) {
            showWarning("No Data");
        } else {
            navigateTo(intentHelper, devicePosition.getDevice(), null, MapPerDeviceActivity.class, false);
        }
    }

    @Override
    public void onDateRangeSelected(CustomDateTimeInterval interval) {
        // Empties the shown list so rows from the previous period do not stay on screen; nothing
        // new loads until View or refresh is pressed.
        if (deviceAdapter != null) {
            deviceAdapter.getData().clear();
            deviceAdapter.notifyDataSetChanged();
        }
        dateInterval = interval;
    }

    @Override
    public void onDeviceListUpdated(List<Device> devices) {
        //not used
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onShowMessage(String message, String type) {
        showMessageDialog(message, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Passes this activity on to the shared result handler in the base class.
        handleActivityResult(requestCode, resultCode, resultIntent, this);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_collection_with_search);
        // Views must be bound before setupToolbar reads the toolbar field.
        ButterKnife.bind(this);

        setupToolbar(toolbar, "All Devices", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Fills the @Inject fields; this must run before initPresenters and registerListeners,
        // which read currentUser and the presenters.
        DeviceCollectionComponent.builder()
                .setParentComponent(appComponent)
                .setPresenterModule(new ErrorHandlingModule())
                .setStorageModule(new AuthModule())
                .setNetworkModule(new ContextModule())
                .setRepositoryModule(new RetrofitModule())
                .setAppModule(new DaggerModuleProvider())
                .build()
                .injectCollection(this);

        initPresenters(appComponent, currentUser);
        registerListeners();

        // Decoded with the injected Gson; null when no user was passed.
        assignedUser = getIntentExtra(intentHelper, User.class);
        setToolbarTitle(assignedUser != null ? "Assigned Devices" : "All Devices");
        setupSearchView();

        //check if assigned user or from menu
        if (assignedUser != null || !UserPermissions.canManageDevices(currentUser)) {
            // These two cases need no period, so the form is hidden and the list loads straight
            // away.
            makeViewGone(formOptions);
            loadUserDevices();
        } else {
            //show time interval
            makeViewVisible(formOptions);
            // Managers pick a period first; the list stays empty until View or refresh calls
            // loadReportForRange.
            setupTimeSpinner();
        }
        // Registered last, after views and presenters exist; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * reset runs first in both branches so values left over from a period search do not carry
     * over. Only the current-user branch asks for a refresh; the assigned-user branch keeps
     * whatever reset leaves.
     */
    private void loadUserDevices() {
        if (assignedUser == null) {
            //load the current user's devices
            deviceLoader.reset();
            deviceLoader.setUser(currentUser);
            deviceLoader.setNeedsRefresh(true);
        } else {
            //load the assigned users devices
            deviceLoader.reset();
            deviceLoader.setUser(assignedUser);
        }
        deviceLoader.loadDevices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(DeviceEvent event) {
        if (!StringUtils.isNull(deviceAdapter)) {
            boolean isValid = false;
            for (Iterator<Device> iterator = deviceAdapter.getData().listIterator(); iterator.hasNext(); ) {
                Device device = iterator.next();
                if (device.getId() == event.getDevice().getId()) {
                    isValid = true;
                    iterator.remove();
                }
            }
            if (isValid) {
                if (event.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                    deviceAdapter.getData().add(0, event.getDevice());
                }
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_refresh:
                // Same choice as in onCreate; the manager branch reruns the period search, which
                // only warns if no period is set.
                if (assignedUser != null || !UserPermissions.canManageDevices(currentUser)) {
                    makeViewGone(formOptions);
                    loadUserDevices();
                } else {
                    loadReportForRange();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Cancels the pending device request and detaches the three presenters attached in
     * registerListeners, which is only called from onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //detach the presenters
        deviceLoader.cancelRequest();
        attributeLoader.detachView();
        commandPresenter.detachView();
        alertPresenter.detachView();
    }

    public void showDeviceList(List<Device> devices) {
        // Sorts the caller's list in place with BaseModel's compareTo; the click lambdas below
        // index into this same sorted list by adapter position.
        Collections.sort(devices, BaseModel::compareTo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // For an assigned user, null is passed instead of this activity as the adapter's click
        // listener.
        deviceAdapter = new DeviceQuickAdapter(currentUser, devices, assignedUser != null ? null : this);
        deviceAdapter.openLoadAnimation();
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position)
                -> onDeviceClicked(devices, adapter, view, position));
        deviceAdapter.setOnItemLongClickListener((adapter, view, position)
                -> onDeviceLongClicked(devices, adapter, view, position));
    }

    /**
     * Returns true so the long press counts as handled. Managers choose between the map and the
     * API check; other users go straight to the position load.
     */
    private boolean onDeviceLongClicked(List<Device> devices, BaseQuickAdapter adapter, View view, int position) {
        boolean is_admin = UserPermissions.canManageDevices(currentUser);
        Device selectedDevice = devices.get(position);
        if (is_admin) {
            showDeviceActionDialog(selectedDevice);
        } else {
            loadDeviceData(selectedDevice);
        }
        return true;
    }

    private void showDeviceActionDialog(Device selectedDevice) {
        // The first button ("Map") loads the position for the map and the second opens
        // DeviceCheckAPIActivity; each handler dismisses the dialog itself.
        showTwoButtonDialog("Action", "Show on map or call API", "Map", "API's",
                dialog -> this.onShowOnMapChosen(selectedDevice, dialog),
                dialog -> this.onCallApiChosen(selectedDevice, dialog));
    }

    private void onCallApiChosen(Device selectedDevice, SweetAlertDialog dialog) {
        dialog.dismiss();
        navigateTo(intentHelper, selectedDevice, null, DeviceCheckAPIActivity.class, false);
    }

    private void onShowOnMapChosen(Device selectedDevice, SweetAlertDialog dialog) {
        dialog.dismiss();
        loadDeviceData(selectedDevice);
    }

    private void onDeviceClicked(List<Device> devices, BaseQuickAdapter adapter, View view, int position) {
        //go to device details
        Device selectedDevice = devices.get(position);
        navigateTo(intentHelper, selectedDevice, null, DeviceShowActivity.class, false);
    }

    //==============================================Time Interval========================================================
    private void setupTimeSpinner() {
        // Spinner selections go to onDateRangeSelected. Clearing sets the period to null without
        // emptying the list, and the custom entry opens the date range dialog.
        new TimeIntervalSpinner(timeMaterialSpinner, new TimeIntervalSpinner.OnIntervalChangeListener() {
            @Override
            public void onDateRangeSelected(CustomDateTimeInterval timeInterval) {
                DeviceCollectionActivity.this.onDateRangeSelected(timeInterval);
            }

            @Override
            public void onIntervalCleared() {
                DeviceCollectionActivity.this.setDateInterval(null);
            }

            @Override
            public void onCustomSelected() {
                showCustomRange();
            }
        }, DateFormatter.forUser(currentUser), true, true);
    }

    /**
     * Checks run in order: a period must exist, from must not be after to, and the span may be at
     * most 31 whole days; only then is the load sent. getStandardDays truncates, so 31 days and 23
     * hours passes while 32 days is refused; from equal to to gives 0 and passes.
     */
    private void loadReportForRange() {
        if (dateInterval == null) {
            showWarning("Start and end time not selected");
        } else {
            if (dateInterval.getFrom().getMillis() > dateInterval.getTo().getMillis()) {
                showError("From date is larger than To date!");
            } else {
                //check if dates difference is not more than one month
                Duration span = new Duration(dateInterval.getFrom(), dateInterval.getTo());
                if (span.getStandardDays() > 31) {
                    showWarning("Dates difference can't be more than 1 month");
                } else {
                    org.joda.time.DateTime from = dateInterval.getFrom();
                    org.joda.time.DateTime to = dateInterval.getTo();

                    // reset clears earlier values, then the start and end times are sent as
                    // DateConverter.format strings through setSearchText and setFilter.
                    deviceLoader.reset();
                    deviceLoader.setUser(currentUser);
                    deviceLoader.setNeedsRefresh(true);
                    deviceLoader.setSearchText(DateConverter.format(from));
                    deviceLoader.setFilter(DateConverter.format(to));
                    deviceLoader.loadDevices();
                    // The subtitle shows the range just requested.
                    setToolbarSubtitle(DateConverter.toDisplayFormat(from) + "-" + DateConverter.toDisplayFormat(to));
                }
            }
        }
    }
    /** Loads the list again the way the refresh button does. */
    private void reloadData() {
        // Unlike the refresh menu, this path does not hide formOptions first.
        if (assignedUser != null || !UserPermissions.canManageDevices(currentUser)) {
            loadUserDevices();
        } else {
            loadReportForRange();
        }
    }

    /**
     * Used when the spinner is cleared; unlike onDateRangeSelected, it leaves the shown list as it
     * is.
     */
    void setDateInterval(CustomDateTimeInterval interval) {
        dateInterval = interval;
    }

    /** "Custom" in the period list: the creation-time range is typed in a dialog. */
    private void showCustomRange() {
        // Uses the same user date formatter as the spinner, and the chosen range takes the same
        // onDateRangeSelected path, which clears the list.
        DateRangeFragment fragment = DateRangeFragment.newInstance();
        fragment.setFormatter(DateFormatter.forUser(currentUser));
        fragment.setListener(new DateRangeFragment.DateRangeListener() {
            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                DeviceCollectionActivity.this.onDateRangeSelected(interval);
            }
        });
        showDialogFragment(fragment);
    }

    //===========================================Presenters=============================================
    private void registerListeners() {
        // Needs the injected presenters, so it runs after injection in onCreate; onStop undoes it.
        deviceLoader.setView(this);
        attributeLoader.attachView(this);
        commandPresenter.attachView(this);
        alertPresenter.attachView(this);
    }

    /**
     * Wired to the View button by the generated binding; loads the list for the chosen period.
     */
    @OnClick(R.id.view)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view) {
            loadReportForRange();
        }
    }
}
