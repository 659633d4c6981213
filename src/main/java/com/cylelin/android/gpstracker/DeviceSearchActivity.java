/*
 * Searches devices by text typed into a search view and lists the matches. Typed queries flow
 * through the Rx chain in bindSearch to the injected presenter, whose results return through the
 * DeviceView callbacks such as onDevicesFound and onPositionsLoaded. deviceAdapter is rebuilt for
 * every result set and is also edited in place by EventBus device events received between onCreate
 * and onDestroy. pickingDevice, set once in onCreate, decides whether a tap returns the chosen
 * device's position to the calling screen or opens another screen.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.adapters.DeviceQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.SearchViewObservable;

import app.injection.AppComponent;
import app.injection.DeviceSearchComponent;

import app.mapping.presenter.DeviceListPresenter;

import modules.DaggerModuleProvider;
import modules.ErrorHandlingModule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.observers.BaseViewObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import views.DeviceView;

import listeners.OnUserClickListener;

public class DeviceSearchActivity extends BaseActivity2 implements DeviceView, OnUserClickListener<Device> {
    private static final String TAG = DeviceSearchActivity.class.getName();
    @BindView(R.id.searchRecyclerView) RecyclerView searchRecyclerView;
    @BindView(R.id.searchView) MaterialSearchView searchView;
    @Inject public DeviceListPresenter presenter;
    @Inject public Gson gson;
    @Inject public User user;
    @Inject public AppStates appStates;
    /**
     * True when another activity started this one for a result; a tap then returns the chosen
     * device's position instead of opening other screens.
     */
    boolean pickingDevice = false;
    /**
     * Replaced by showDevices for each result list and null until the first results arrive, so
     * code that reads it checks for null first.
     */
    DeviceQuickAdapter deviceAdapter;

    /**
     * Despite its name, this asks the presenter for the latest position of this one device. The
     * answer arrives in onPositionsLoaded, which either returns it to the caller or opens the map.
     */
    private void deleteDevice(Device device) {
        List<Long> ids = new ArrayList<>();
        ids.add(device.getId());
        presenter.setDeviceIds(ids);
        presenter.loadDevicePositions();
    }

    private void attachView() {
        presenter.setView(this);
    }

    /**
     * Android reports a calling activity only when this screen was started for a result, so a
     * non-null value means the screen is in picker mode.
     */
    private void checkCallingActivity() {
        if (getCallingActivity() != null) {
            pickingDevice = true;
        }
    }

    @Override public void onDevicesLoaded(List<Device> devices) {
        showDevices(devices);
    }

    @Override public void showProgressDialog() {
        progressDialog.show();
    }

    @Override public void onDeviceSelected(Device device) {
        startActivityWithObject(gson, device, null, DeviceActivity.class, false);
    }

    @Override public void onDeviceUsersRequested(Device device) {
        startActivityWithObject(gson, device, null, UserCollectionActivity.class, false);
    }

    @Override
    public void onDevicesFound(List<Device> devices) {
        showDevices(devices);
    }

    @Override public void showLoadError() {
        hideProgressDialog();
    }

    @Override public void showMessage(String title, String message) {
        showAlertDialog(title, message);
    }

    @Override public void onDevicesRefreshed(List<Device> devices) {

    }

    @Override public void onDevicesChanged(List<Device> devices) {
        //Do nothing
    }

    @Override public void onDevicesUpdated(List<Device> devices) {
    }

    /**
     * Only the first entry is read, since deleteDevice requests exactly one id. When the position
     * is missing, a toast is shown, and in picker mode the caller receives RESULT_CANCELED instead
     * of a position.
     */
    @Override public void onPositionsLoaded(List<DeviceCumPosition> deviceCumPositions) {
        DeviceCumPosition cumPosition = deviceCumPositions.get(0);
        if (StringUtils.isNull(cumPosition.getPosition())) {
            showToast("No Data");
            if (pickingDevice) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            return;
        }
        if (pickingDevice) {
            Position position = cumPosition.getPosition();
            // The caller receives the latitude, longitude and device id as JSON under the
            // "result_data" extra.
            DeviceForGeofenceCreation device = new DeviceForGeofenceCreation(position.getLatitude(), position.getLongitude(), position.getDeviceId());
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result_data", gson.toJson(device));
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            // SHOW MAP
            startActivityWithObject(gson, cumPosition.getDevice(), null, MapPerDeviceActivity.class, false);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online);
        ButterKnife.bind(this);
        setupActionBar("Search Devices", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must come before setupSession and attachView, which use the injected user and
        // presenter.
        DeviceSearchComponent.builder().setParentComponent(appComponent).setPresenterModule(new ErrorHandlingModule()).setAppModule(new DaggerModuleProvider()).build().inject(this);
        setupSession(appComponent, user);
        attachView();
        checkCallingActivity();
        setupSearchView();
        // This registration is paired with the unregister in onDestroy, so events keep updating
        // the list for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Removes every list entry whose id matches the event's device, and an EDIT event then puts
     * the new version at the top. Any other operation leaves the device removed. An event for a
     * device that is not shown changes nothing and skips the redraw.
     */
    @Subscribe
    public void onMessageEvent(DeviceEvent deviceEvent) {
        if (!StringUtils.isNull(deviceAdapter)) {
            boolean found = false;
            // An iterator is used so that entries can be removed from the adapter's backing list
            // while walking it.
            Iterator<Device> iterator = deviceAdapter.getData().listIterator();
            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device.getId() == deviceEvent.getDevice().getId()) {
                    iterator.remove();
                    found = true;
                }
            }
            if (found) {
                if (deviceEvent.getOperation().equals(OBJECT_OPERATION.EDIT))
                    deviceAdapter.getData().add(0, deviceEvent.getDevice());
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openApiCheck(Device device, SweetAlertDialog dialog) {
        dialog.dismiss();
        startActivityWithObject(gson, device, null, DeviceCheckAPIActivity.class, false);
    }

    private void removeFromDialog(Device device, SweetAlertDialog dialog) {
        dialog.dismiss();
        deleteDevice(device);
    }

    /**
     * items is the list captured when the adapter was built, so position indexes the same data the
     * adapter shows.
     */
    private void onDeviceClicked(List items, BaseQuickAdapter adapter, View view, int position) {
        if (pickingDevice) {
            deleteDevice((Device) items.get(position));
        } else {
            startActivityWithObject(gson, (Device) items.get(position), null, DeviceShowActivity.class, false);
        }
    }

    /**
     * Does nothing in picker mode. Managers get a choice dialog, and other users go straight to
     * the position lookup, which opens the map. The method returns true to report the long press
     * as handled.
     */
    private boolean onDeviceLongClicked(List items, BaseQuickAdapter adapter, View view, int position) {
        if (!pickingDevice) {
            boolean manager = UserPermissions.isManager(user);
            final Device device = (Device) items.get(position);
            if (manager) {
                showDeviceActions(device);
            } else {
                deleteDevice(device);
            }
        }
        return true;
    }

    /**
     * Opens the search view and then drops its focus, so the bar is visible without holding input
     * focus.
     */
    private void clearSearchFocus() {
        searchView.showSearch();
        searchView.clearFocus();
    }

    private static void logSearch(String query) throws Exception {
        Log.v(TAG, "Searching: " + query);
    }

    /**
     * Serves as the stream's filter. A query shorter than four characters, such as "abc", returns
     * false and clears any list on screen so that stale matches disappear. A query such as "abcd"
     * passes on to searchDevices.
     */
    private boolean handleEmptyQuery(String query) throws Exception {
        boolean empty = TextUtils.isEmpty(query) || (query.length() < 4);
        if (empty) {
            Log.v(TAG, "empty view");
            if (deviceAdapter != null) {
                deviceAdapter.getData().clear();
                deviceAdapter.notifyDataSetChanged();
            }
        }
        return !empty;
    }

    /**
     * Always requests the first page, with at most ten matches.
     */
    private ObservableSource<List<Device>> searchDevices(String query) throws Exception {
        Log.v(TAG, "requesting " + query);
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setPage(0);
        searchQuery.setSize(10);
        searchQuery.setSearch(query);
        // A failed search is shown and ends with no devices, so later queries still search.
        return presenter.searchDevices(searchQuery)
                .doOnError(error -> showError("Error", BaseViewObserver.errorMessageOf(error)))
                .onErrorResumeNext(Observable.empty());
    }

    private static void logResults(List devices) throws Exception {
        Log.v(TAG, "Got data");
    }

    /**
     * An empty result keeps the previous list on screen and only shows a toast.
     */
    private void onSearchResults(List devices) throws Exception {
        if (!devices.isEmpty()) {
            showDevices(devices);
        } else {
            showInfoToast("No result found");
        }
    }

    /**
     * An error that reaches here ends the subscription. searchDevices turns search failures into
     * empty results so that they never get this far.
     */
    private static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void showDeviceActions(Device device) {
        // The "Map" button calls removeFromDialog, which looks up the position and opens the map.
        // The "API's" button opens the API check screen.
        showChoiceDialog("Action", "Show on map or call API", "Map", "API's", dialog -> removeFromDialog(device, dialog), dialog -> openApiCheck(device, dialog));
    }

    /**
     * Sorts the given list in place and then builds a new adapter over it. In picker mode the
     * adapter gets no user-click listener.
     */
    public void showDevices(List<Device> devices) {
        Collections.sort(devices, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = pickingDevice ? new DeviceQuickAdapter(user, devices, null) : new DeviceQuickAdapter(user, devices, this);
        deviceAdapter.openLoadAnimation();
        searchRecyclerView.setAdapter(deviceAdapter);
        // Both listeners capture this same list, so click positions index what the adapter shows
        // until the next call replaces the list and the adapter together.
        deviceAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onDeviceClicked(devices, baseQuickAdapter, view, i));
        deviceAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> onDeviceLongClicked(devices, baseQuickAdapter, view, i));
    }

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.search_hint_device));
        View upButton = findViewById(R.id.action_up_btn);
        // Removes any click handler from the up button inside the search layout.
        upButton.setOnClickListener(null);
        Handler handler = new Handler();
        // The Handler is created on the main thread during onCreate, so the focus change runs
        // there 100 ms later, after onCreate has returned.
        handler.postDelayed(() -> clearSearchFocus(), 100);
        bindSearch(searchView);
    }

    // Queries of at least four characters are searched on the server; shorter ones clear the list.
    private void bindSearch(MaterialSearchView searchView) {
        // The first emitted query is dropped. throttleLast keeps the last query in each 100 ms
        // window, and debounce then waits for 200 ms without input, so quickly typing "pump" sends
        // a single search. Work switches to the main thread before the filter touches the adapter.
        SearchViewObservable.queryChanges(searchView)
                .skip(1)
                .doOnNext(query -> logSearch(query))
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(query -> handleEmptyQuery(query))
                .flatMap(query -> searchDevices(query))
                .doOnNext(devices -> logResults(devices))
                .subscribe(devices -> onSearchResults(devices), throwable -> printError(throwable));
    }

    @Override protected void onStop() {
        super.onStop();
        // Cancels the presenter's pending request whenever the activity stops.
        presenter.cancelRequest();
    }
}
