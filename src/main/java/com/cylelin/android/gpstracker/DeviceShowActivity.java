/*
 * Shows one device's details and lets the user edit or delete it. In onCreate the views are bound,
 * a DeviceShowComponent injects the presenters, the current user and app state, and the device is
 * read from the launching intent. The views are then filled and seven presenters are attached with
 * this activity as their view. Those presenters reach back through the view callbacks below: some
 * callbacks are empty, some pass lists to the inherited property list, some open attach dialogs,
 * and some replace the held device. onStop detaches every presenter. Deleting goes through a
 * confirm dialog, then the presenter's delete and sync, and ends in onDeviceDeleted.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.injection.AppComponent;
import app.injection.DeviceShowComponent;
import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.UserDriversPresenter;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import modules.AuthModule;
import modules.CacheModule;
import modules.ContextModule;
import modules.DaggerModuleProvider;
import modules.ExecutorModule;
import modules.NetworkModule2;
import modules.RetrofitModule;
import modules.SchedulerModule;

import views.FcmView;
import views.UserAttributesView;
import views.UserCalendarsView;
import views.UserDevicesView;
import views.UserDriversView;
import views.UserGeofencesView;
import views.UserGroupsView;

import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class DeviceShowActivity extends BaseDetailActivity implements FcmView, UserDriversView, UserAttributesView
        , UserCalendarsView, UserGeofencesView, UserGroupsView, UserDevicesView, DeviceActionListener {
    /**
     * Read from the intent in onCreate and later replaced by onDeviceLoaded or onDeviceRefreshed;
     * replacing it does not refill the views, so they keep showing the values bound in onCreate.
     */
    Device device;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtDeviceContact)
    TextView txtDeviceContact;
    @BindView(R.id.txtDeviceModel)
    TextView txtDeviceModel;
    @BindView(R.id.btnDelete)
    CardView btnDelete;
    @BindView(R.id.btnEdit)
    CardView btnEdit;
    @BindView(R.id.txtZoom)
    TextView txtZoom;
    @BindView(R.id.txtIMEI)
    TextView txtIMEI;
    @BindView(R.id.txtVehicleCategory)
    TextView txtVehicleCategory;
    @BindView(R.id.onlineToggle)
    ImageView onlineToggle;
    @BindView(R.id.lastPingTime)
    TextView lastPingTime;
    @BindView(R.id.userProperties)
    LinearLayout userProperties;
    @BindView(R.id.txtExpiration)
    TextView txtExpiration;
    @BindView(R.id.txtPreExpiration)
    TextView txtPreExpiration;
    @BindView(R.id.txtCreation)
    TextView txtCreation;

    /**
     * The fields below are filled by the component's inject call in onCreate, so none of them can
     * be used before that call. Each presenter is attached in attachPresenters and detached in
     * onStop.
     */
    @Inject
    public NotificationModel devicePresenter;
    @Inject
    public MapMarkerModel geofencePresenter;
    @Inject
    public UserDriversPresenter driverPresenter;
    @Inject
    public CommandPresenter commandPresenter;
    @Inject
    public CommandModel attributePresenter;
    @Inject
    public GroupModel permissionPresenter;
    @Inject
    public CommandService sharePresenter;
    /**
     * The same Gson instance reads the device from the intent and passes it on to the edit screen.
     */
    @Inject
    public Gson navParams;
    @Inject
    public User currentUser;
    @Inject
    public AppStates appStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_device);
        // Binding runs before any view is touched, because bindDeviceDetails and makeViewGone
        // write to these fields.
        ButterKnife.bind(this);
        initToolbar(toolbar, "", null, Boolean.TRUE);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceShowComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule2())
                .authModule(new AuthModule())
                .contextModule(new ContextModule())
                .cacheModule(new CacheModule())
                .schedulerModule(new SchedulerModule())
                .retrofitModule(new RetrofitModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .executorModule(new ExecutorModule())
                .build().inject(this);
        // Runs after inject, because it takes the injected currentUser.
        setupSingletons(appComponent, currentUser);
        device = getFromIntent(navParams, Device.class);
        // Needs both device and currentUser in place: currentUser is used for date formatting and
        // for the delete permission check.
        bindDeviceDetails();
        // Presenters are attached only once, here, while onStop detaches them, so after a stop and
        // restart they stay detached.
        attachPresenters();
        // The properties section stays hidden whatever the device holds.
        makeViewGone(userProperties);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes this screen, without starting a new parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detach mirrors attachPresenters, so that no presenter keeps calling back into a stopped
        // activity.
        devicePresenter.detach();
        commandPresenter.detach();
        permissionPresenter.detach();
        attributePresenter.detach();
        sharePresenter.detach();
        driverPresenter.detach();
        geofencePresenter.detach();
    }

    /**
     * Admins always see Delete. A manager sees it only if neither the user nor their devices are
     * read-only, and the user is either not prepaid or isDeleteRestricted is true. Every other
     * user gets the button hidden.
     */
    private void updateDeleteButtonVisibility() {
        if (UserPermissions.isAdmin(currentUser) || (UserPermissions.isManager(currentUser) && !currentUser.isDeviceReadonly()
                && !currentUser.isReadonly() && (!currentUser.isPrepaid() || isDeleteRestricted()))) {
            makeViewVisible(btnDelete);
        } else {
            makeViewGone(btnDelete);
        }
    }

    private void attachPresenters() {
        devicePresenter.attach(this);
        commandPresenter.attach(this);
        permissionPresenter.attach(this);
        attributePresenter.attach(this);
        sharePresenter.attach(this);
        driverPresenter.attach(this);
        geofencePresenter.attach(this);
    }

    /**
     * The View argument is unused; the method signature only has to match the click listener
     * reference in bindDeviceDetails.
     */
    private void openEditScreen(View v) {
        startActivityWithObjects(navParams, device, null, DeviceActivity.class, true);
    }

    private void deleteDevice() {
        // Delete is followed by sync. The outcome arrives later through onDeviceDeleted, or
        // through onShowError or onShowMessage.
        devicePresenter.delete(device);
        devicePresenter.sync();
    }

    private void confirmDeleteDevice(View v) {
        // Nothing is deleted until the dialog's confirm button runs this lambda. That lambda
        // deletes first and only then dismisses the dialog.
        showConfirmDialog("Are you sure?", "Can't recover the device.", "Delete!", dialog -> {
            deleteDevice();
            dialog.dismiss();
        });
    }

    private void bindDeviceDetails() {
        setText(txtName, device.getName());
        setText(txtIMEI, device.getUniqueId());
        // String concatenation turns a null phone, model, contact or category into the text "null"
        // after the label.
        setText(txtDeviceContact, "VTS: " + device.getPhone());
        setText(txtDeviceModel, "Model: " + device.getModel());
        setText(txtContact, "Contact: " + device.getContact());
        setText(txtVehicleCategory, "Category: " + device.getCategory());
        // Only the exact, case-sensitive value "online" shows the online icon; a null or any other
        // status shows the offline icon.
        boolean onlineStatus = device.getStatus() != null && device.getStatus().equals("online");
        onlineToggle.setImageResource(onlineStatus ? R.drawable.ic_device_online : R.drawable.ic_device_offline);
        // Each optional date line is shown only when its value is present and hidden otherwise, so
        // a device without the date leaves no empty label.
        if (!StringUtils.isNull(device.getCreationTime())) {
            makeViewVisible(txtCreation);
            setText(txtCreation, "Creation Time: " + DateFormatter.format(currentUser, device.getCreationTime()));
        } else {
            makeViewGone(txtCreation);
        }
        if (StringUtils.isNotNull(device.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setText(txtExpiration, "Expiry: " + DateFormatter.format(currentUser, device.getExpirationTime()));
        } else {
            makeViewGone(txtExpiration);
        }
        if (StringUtils.isNotNull(device.fetchPreExpiryTime())) {
            makeViewVisible(txtPreExpiration);
            setText(txtPreExpiration, "Pre Expiry: " + DateFormatter.format(currentUser, device.fetchPreExpiryTime()));
        } else {
            makeViewGone(txtPreExpiration);
        }
        // With no last update the label is left as it was, neither filled nor hidden.
        if (device.getLastUpdate() != null) {
            setText(lastPingTime, "Last Ping: " + DateFormatter.format(currentUser, device.getLastUpdate()));
        }
        btnEdit.setOnClickListener(this::openEditScreen);
        btnDelete.setOnClickListener(this::confirmDeleteDevice);
        // Run last so the permission check sees the device that was just bound.
        updateDeleteButtonVisibility();
    }

    // True once the expiry date, moved back by the prepaid restriction days, has passed.
    private boolean isDeleteRestricted() {
        // For example, with an expiry 10 days away and 15 restriction days, the shifted date falls
        // 5 days in the past and the method returns true. With 5 restriction days it falls 5 days
        // ahead and the method returns false. A null expiry always returns false.
        return device.getExpirationTime() != null && device.getExpirationTime()
                .minusDays(AppConstants.getDeviceDeleteRestrictionDaysForPrepaidUser()).isBeforeNow();
    }

    @Override
    public void onGeofencesLoaded(List<Geofence> geofences) {

    }

    @Override
    public void onDriversLoaded(List<Driver> drivers) {

    }

    @Override
    public void onPermissionAdded(Permission permission) {
        // Adding and removing here only forwards to the permission presenter; the property list is
        // updated later by onPropertyPermissionAdded or onPropertyPermissionRemoved.
        permissionPresenter.addPermission(permission);
    }

    @Override
    public void onRetry() {
        dismissProgress();
    }

    @Override
    public void onDriversAttached(List<Driver> drivers) {

    }

    @Override
    public void onCommandsLoaded(List<Command> commands) {
        // Commands, drivers, geofences and attributes all go through the same inherited helper,
        // along with this activity as listener.
        updatePropertyList(propertyFragment, propertyDialog, commands, this);
    }

    @Override
    public void onDeviceLoaded(Device device) {
        this.device = device;
    }

    @Override
    public void onAttributesAttached(List<Attribute> attributes) {

    }

    @Override
    public void onDriversLoaded2(List<Driver> items) {
        updatePropertyList(propertyFragment, propertyDialog, items, this);
    }

    @Override
    public void onCommandsAttached(List<Command> commands) {
    }

    @Override
    public void onLocationShared(LiveLocationShareResponse response) {

    }

    @Override
    public void onGeofencesAttachable(List<Geofence> data) {
        // An empty list shows an info message and opens no dialog. Otherwise the dialog is shown
        // before the presenter gets this device and is told to show, and the other three
        // attachable callbacks follow the same pattern.
        if (data.isEmpty()) {
            showInfo("You don't have Geofence!");
            return;
        }
        showAttachDialog(currentUser, "Attach Geofences", data);
        geofencePresenter.setSelectionEnabled(false);
        geofencePresenter.setDevice(device);
        geofencePresenter.show();
    }

    @Override
    public void onGeofencesAttached(List<Geofence> geofences) {
        updatePropertyList(propertyFragment, propertyDialog, geofences, this);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onCommandsLoadedAgain(List<Command> maps) {

    }

    @Override
    public void onAttributesAttachable(List<Attribute> templates) {
        if (templates.isEmpty()) {
            showInfo("You don't have Attributes!");
            return;
        }
        showAttachDialog(currentUser, "Attach Attributes", templates);
        attributePresenter.setDevice(device);
        attributePresenter.setSelectionEnabled(false);
        attributePresenter.show();
    }

    @Override
    public void onDeviceUpdated(Device device) {
    }

    @Override
    public void onCommandsAttachable(List<Command> data) {
        if (data.isEmpty()) {
            showInfo("You don't have Commands!");
            return;
        }
        showAttachDialog(currentUser, "Attach Commands", data);
        commandPresenter.setDevice(device);
        commandPresenter.setSelectionEnabled(false);
        commandPresenter.show();
    }

    @Override
    public void onDriversAttachable(List<Driver> data) {
        if (data.isEmpty()) {
            showInfo("You don't have Drivers!");
            return;
        }
        showAttachDialog(currentUser, "Attach Drivers", data);
        driverPresenter.setSelectionEnabled(false);
        driverPresenter.setDevice(device);
        driverPresenter.show();
    }

    @Override
    public void onDeviceRefreshed(Device device) {
        this.device = device;
    }

    @Override
    public void onShowMessage(String message, String balloonMessage) {
        showMessage(message, balloonMessage);
    }

    @Override
    public void onAttributesLoaded(List<Attribute> attributes) {
    }

    @Override
    public void onGeofencesRemoved(List<Geofence> items) {
    }

    @Override
    public void onAttributesDisplayed(List<Attribute> attributes) {
        updatePropertyList(propertyFragment, propertyDialog, attributes, this);
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void onPropertyPermissionAdded(Permission permission) {
        // propertyFragment is an inherited field that may still be null, so the null check comes
        // before the selection update.
        if (propertyFragment != null) propertyFragment.selectId(permission.getPropertyId());
    }

    @Override
    public void onPropertyPermissionRemoved(Permission permission) {
        if (propertyFragment != null) propertyFragment.deselectId(permission.getPropertyId());
    }

    @Override
    public void onShowError(String message, String balloonMessage) {
        showError(message, balloonMessage);
    }

    @Override
    public void onDeviceDeleted(Device device) {
        // The delete event is posted before finish so other screens can drop the device, and it
        // carries the device returned by the presenter, not the field.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.DELETE, device));
        showSuccess("Device deleted successfully!");
        finish();
    }
}
