/*
 * Creates a device, or edits the device passed in "data". The form fields are read into that
 * Device object only after Saripaar's Validator accepts the @NotEmpty fields. The object then goes
 * to notificationModel.save. onDeviceSaved and onDeviceUpdated close the screen, and an update is
 * also posted on the EventBus. The group is picked in a separate flow: userGeofencesPresenter
 * loads the groups, GroupSelectActivity is started, and its result sets the group id on the same
 * Device.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.injection.AppComponent;
import app.injection.DeviceComponent;
import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import views.LinkedItemsView;
import views.ParkingModeView;

/**
 * Creates a device (no extras) or edits the device in "data". Name and IMEI are required. An
 * edited device is announced on the EventBus (DeviceEvent EDIT), so the device lists show it.
 * The group button loads the groups and opens GroupSelectActivity; the picked group becomes the
 * device's group.
 */
public class DeviceActivity extends BaseDetailActivity implements Validator.ValidationListener, ParkingModeView, LinkedItemsView {

    /**
     * This request code is how onActivityResult tells the group picker's result apart from any
     * other.
     */
    private static final int REQUEST_GROUP = 1;

    Toolbar toolbar;
    /**
     * Saripaar reads these annotations from the fields when validate runs. The fields must already
     * hold their views by then, which onCreate makes sure of before the save listener can fire.
     */
    @NotEmpty
    EditText txtName;
    @NotEmpty
    EditText txtUniqueId;
    EditText txtPhone;
    EditText txtModel;
    EditText txtContact;
    EditText txtCategory;
    Button btnGroup;
    Button btnSave;

    public CommandModel commandModel;
    public CommandPresenter commandPresenter;
    public CommandService commandService;
    public DeviceEventModel deviceEventModel;
    public User user;
    public AppStates appStates;
    public MapMarkerModel mapMarkerModel;
    public GeofenceListModel geofenceListModel;
    public Gson gson;
    public NotificationModel notificationModel;
    public GroupModel groupModel;
    public UserGeofencesPresenter userGeofencesPresenter;
    public UserDriversPresenter userDriversPresenter;
    public DeviceGenericModel deviceGenericModel;

    Device device;
    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        toolbar = findViewById(R.id.toolbar);
        txtName = findViewById(R.id.txtName);
        txtUniqueId = findViewById(R.id.txtUniqueId);
        txtPhone = findViewById(R.id.txtPhone);
        txtModel = findViewById(R.id.txtModel);
        txtContact = findViewById(R.id.txtContact);
        txtCategory = findViewById(R.id.txtCategory);
        btnGroup = findViewById(R.id.btnGroup);
        btnSave = findViewById(R.id.btnSave);
        setupToolbar(toolbar, "Create Device", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection fills the public presenter and model fields. setupSession and the attachView
        // calls depend on them, so this step has to come first.
        DeviceComponent.builder().setParentComponent(appComponent).build().inject(this);
        setupSession(appComponent, user);
        notificationModel.attachView(this);
        userGeofencesPresenter.attachView(this);

        // A null result means no device was passed in, so the screen stays in create mode with a
        // new Device. Otherwise the passed object is kept, and any of its values not shown on the
        // form are carried into the save.
        device = getFromIntent(gson, Device.class);
        if (device != null) {
            setToolbarTitle("Edit Device");
            setFieldText(txtName, device.getName());
            setFieldText(txtUniqueId, device.getUniqueId());
            setFieldText(txtPhone, device.getPhone());
            setFieldText(txtModel, device.getModel());
            setFieldText(txtContact, device.getContact());
            setFieldText(txtCategory, device.getCategory());
        } else {
            device = new Device();
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Saving goes through validation. validate calls onValidationSucceeded or
        // onValidationFailed, and only the success path writes the fields and saves.
        btnSave.setOnClickListener(v -> validator.validate());
        btnGroup.setOnClickListener(v -> userGeofencesPresenter.loadGroups());
    }

    @Override
    public void displayGroupsFromServer(List<Group> groups) {
        // The groups are serialized with gson for GroupSelectActivity, and REQUEST_GROUP ties the
        // reply back to onActivityResult.
        startActivityForResultWithObjects(gson, groups, null, GroupSelectActivity.class, REQUEST_GROUP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any result other than RESULT_OK) leaves the device's group
        // unchanged.
        if (requestCode == REQUEST_GROUP && resultCode == RESULT_OK) {
            // The chosen group comes back as JSON under "result_data". Only its id is stored on
            // the device, and its name labels the button. Neither is sent anywhere until the next
            // save.
            Group group = gson.fromJson(data.getStringExtra("result_data"), Group.class);
            device.setGroupId(group.getId());
            btnGroup.setText(group.getName());
        }
    }

    @Override
    protected void onDestroy() {
        notificationModel.detachView();
        userGeofencesPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onValidationSucceeded() {
        // Each field is trimmed before it is stored. An optional field left empty is stored as
        // whatever getTrimmedText returns for empty input.
        device.setName(getTrimmedText(txtName));
        device.setUniqueId(getTrimmedText(txtUniqueId));
        device.setPhone(getTrimmedText(txtPhone));
        device.setModel(getTrimmedText(txtModel));
        device.setContact(getTrimmedText(txtContact));
        device.setCategory(getTrimmedText(txtCategory));
        notificationModel.save(device);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The errors are passed on to the base class handler, and nothing is saved.
        super.onValidationFailed(errors);
    }

    @Override
    public void onDeviceSaved(Device device) {
        showSuccessToast("Device created successfully!");
        finish();
    }

    @Override
    public void onDeviceUpdated(Device device) {
        // Only updates are posted as a DeviceEvent with EDIT, so screens listening on the default
        // EventBus can refresh that device. A newly created device is not posted here.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, device));
        showSuccessToast("Device updated successfully!");
        finish();
    }
}
