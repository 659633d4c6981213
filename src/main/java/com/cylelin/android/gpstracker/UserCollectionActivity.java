/*
 * Lists users in a RecyclerView. After the component fills the injected fields, the activity
 * attaches itself to the UserCollectionModel, then asks it for either the users linked to a device
 * passed in the intent or all users. The model reports back through attachUsers or
 * onUsersReceived, and both rebuild the adapter. Tapping a row opens DeviceShiftActivity with that
 * user. The view is detached in onDestroy so the model stops calling back into a finished
 * activity.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.UserQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.List;

import app.injection.AppComponent;
import app.injection.UserCollectionComponent;
import app.mapping.presenter.UserCollectionModel;
import app.modules.ApiModule;
import app.modules.DaggerModuleProvider;
import views.UserListView;

/**
 * Users: with a device in "data" the users that device is linked to, otherwise every user the
 * session user may see. A user opens that user's device shifts.
 */
public class UserCollectionActivity extends BaseToolbarActivity implements UserListView {

    /**
     * Both views are looked up by hand in onCreate, right after setContentView.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * These fields are public so the injector can assign them, and they are null until
     * injectUserCollectionActivity runs.
     */
    public AppStates appStates;
    public Gson jsonParser;
    public User user;
    public UserCollectionModel userCollectionModel;

    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        setupToolbar(toolbar, "All Users", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must come first: setupSession reads the injected user, and the lines after it
        // use userCollectionModel, which would otherwise still be null.
        UserCollectionComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build()
                .injectUserCollectionActivity(this);
        setupSession(appComponent, user);
        // The view is attached before any load call, so results coming back from the model have a
        // view to reach.
        userCollectionModel.attachView(this);

        // A null result means the intent carried no device and selects the all-users branch.
        device = getFromIntent(jsonParser, Device.class);
        if (device != null) {
            setToolbarTitle("Device Users");
            setToolbarSubtitle(device.getName());
            userCollectionModel.setDevice(device);
            userCollectionModel.loadDeviceUsers();
        } else {
            userCollectionModel.loadUsers(USER_TYPE.ALL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        userCollectionModel.detachView();
        super.onDestroy();
    }

    @Override
    public void attachUsers(List<User> users) {
        showUsers(users);
    }

    @Override
    public void onUsersReceived(List<User> users) {
        showUsers(users);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    /**
     * An empty list still gets a fresh adapter, so old rows are cleared and the toast explains the
     * blank list. Each call builds a new adapter and layout manager rather than updating the old
     * ones.
     */
    private void showUsers(List<User> users) {
        if (users.isEmpty()) {
            showInfoToast("No users found");
        }
        UserQuickAdapter adapter = new UserQuickAdapter(user, users, null, false);
        // The click lambda captures this call's users list, so position indexes the same list the
        // adapter was given.
        adapter.setOnItemClickListener((a, view, position) -> openShifts(users.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** A user's device shifts: the devices moved to or from that user. */
    private void openShifts(User selected) {
        startActivityWithObjects(jsonParser, selected, null, DeviceShiftActivity.class, false);
    }
}
