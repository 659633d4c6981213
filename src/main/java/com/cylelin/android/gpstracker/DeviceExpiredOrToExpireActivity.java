/*
 * Lists the devices whose ids arrive as a JSON array in the intent's "data" extra, sorted by
 * DeviceExpiryComparator and filterable through the search bar. No request is made here. The
 * devices are picked from DashboardActivity.allDevicePositions, so that list must already be
 * filled when this screen opens. The list is display-only, because no click handlers are set on
 * the adapter.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.adapters.DeviceExpireAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DeviceExpiryComparator;
import com.cylelin.android.gpstracker.utils.StringUtils;

import app.injection.AppComponent;
import app.injection.DeviceExpiredComponent;

import fa.DaggerModuleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

public class DeviceExpiredOrToExpireActivity extends BaseActivity2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @Inject
    public Gson intentHelper;
    @Inject
    public User currentUser;
    @Inject
    public AppStates appState;
    /**
     * Ids decoded from the "data" extra; only devices with these ids are shown.
     */
    List<Long> expiredDeviceIds;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until onCreate builds it; the search listeners check for null before filtering.
     */
    DeviceExpireAdapter expireAdapter;


    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        // Opens the search bar about 100 ms later on the main thread, then drops its focus; unlike
        // the device list screen, no hint is set.
        new Handler().postDelayed(this::focusSearchField, 100);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (StringUtils.isNotNull(expireAdapter)) {
                    expireAdapter.filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (StringUtils.isNotNull(expireAdapter)) {
                    expireAdapter.filter(newText);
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
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_collection_with_search);
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Expiration Alert", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Fills currentUser, the Gson instance and appState, which the lines below depend on.
        DeviceExpiredComponent.builder()
                .setParentComponent(appComponent)
                .setAppModule(new DaggerModuleProvider())
                .build()
                .inject(this);

        // parseList decodes the extra with the injected Gson into a list of Long ids.
        expiredDeviceIds = parseList(intentHelper, Long.class, getIntent().getStringExtra("data"));
        initPresenters(appComponent, currentUser);
        setupSearchView();

        List<Device> devices = new ArrayList<>();
        // Entries without a device are skipped; a device that appears in several entries is added
        // once per entry.
        for (DeviceCumPosition devicePosition : DashboardActivity.allDevicePositions) {
            if (devicePosition.getDevice() != null && expiredDeviceIds.contains(devicePosition.getDevice().getId())) {
                devices.add(devicePosition.getDevice());
            }
        }
        showExpiredDeviceList(devices);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showExpiredDeviceList(List<Device> devices) {
        // Sorts in place before the adapter is built, so rows follow the comparator's order.
        Collections.sort(devices, new DeviceExpiryComparator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No item click listeners are set, so rows only display.
        expireAdapter = new DeviceExpireAdapter(currentUser, devices);
        expireAdapter.openLoadAnimation();
        recyclerView.setAdapter(expireAdapter);
    }

}
