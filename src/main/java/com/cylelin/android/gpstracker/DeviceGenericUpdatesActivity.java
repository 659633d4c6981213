/*
 * Lists a device's attributes as text rows and lets the user store one more name and value pair on
 * it. onCreate injects the models, reads the device from the intent and fills the list. The save
 * button runs the Saripaar validator, and a passing check builds a one-entry update for
 * deviceGenericModel. The model answers through onDeviceAttributesUpdated with the updated device,
 * which replaces the field and rebuilds the list, and through the progress and error callbacks.
 * The view is attached to deviceGenericModel in onCreate and detached in onDestroy.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.StringQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.injection.AppComponent;
import app.injection.DeviceGenericUpdatesComponent;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.NotificationModel;
import views.UserCalendarsView;

/**
 * The documents of the device in "data": its attributes, one "name: value" row each, and a name
 * and value to store on it (the device's own user may do so).
 */
public class DeviceGenericUpdatesActivity extends BaseToolbarActivity implements UserCalendarsView, Validator.ValidationListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Saripaar checks only this field, so an empty value is still sent while an empty name ends in
     * onValidationFailed and nothing is saved.
     */
    @NotEmpty
    EditText txtKey;
    EditText txtValue;
    Button btnSave;

    public AppStates appStates;
    public DeviceGenericModel deviceGenericModel;
    public NotificationModel notificationModel;
    public MapMarkerModel mapMarkerModel;
    public Gson jsonParser;
    public DeviceEventModel deviceEventModel;
    public GroupModel groupModel;
    public User user;

    /**
     * Replaced by the model's answer after each save, so the list shows the attributes the server
     * returned.
     */
    Device device;
    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_documents);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        txtKey = findViewById(R.id.txtKey);
        txtValue = findViewById(R.id.txtValue);
        btnSave = findViewById(R.id.btnSave);
        setupToolbar(toolbar, "Documents", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection has to come first: setupSession reads user and getFromIntent reads jsonParser
        // right after it.
        DeviceGenericUpdatesComponent.newBuilder().appComponent(appComponent).build().injectMembers(this);
        setupSession(appComponent, user);
        // The device arrives as JSON in the intent and is dereferenced at once for the subtitle,
        // so the screen needs one to be passed.
        device = getFromIntent(jsonParser, Device.class);
        setToolbarSubtitle(device.getName());
        deviceGenericModel.attachView(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // A click only starts validation; the update itself is sent from onValidationSucceeded.
        btnSave.setOnClickListener(v -> validator.validate());
        showDocuments();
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
        // Pairs with attachView in onCreate.
        deviceGenericModel.detachView();
        super.onDestroy();
    }

    @Override
    public void onValidationSucceeded() {
        DeviceGenericAttributeUpdates updates = new DeviceGenericAttributeUpdates();
        updates.setDeviceId(device.getId());
        // One pair per save: with name color and value red the map is {color=red}, and
        // singletonMap cannot be changed afterwards.
        updates.setAttributes(Collections.singletonMap(getTrimmedText(txtKey), getTrimmedText(txtValue)));
        deviceGenericModel.updateDeviceAttributes(updates);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onDeviceAttributesUpdated(Device device) {
        this.device = device;
        // Both fields are cleared so the form is empty for the next pair.
        txtKey.setText("");
        txtValue.setText("");
        showSuccessToast("Document saved");
        showDocuments();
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

    private void showDocuments() {
        List<String> rows = new ArrayList<>();
        // A device without attributes gives an empty list instead of a null dereference;
        // {fuelType=diesel} becomes the row "fuelType: diesel", in the map's iteration order.
        if (device.getAttributes() != null) {
            for (Map.Entry<String, Object> attribute : device.getAttributes().entrySet()) {
                rows.add(attribute.getKey() + ": " + attribute.getValue());
            }
        }
        // A new layout manager and adapter are set on every call, so a refresh after a save
        // replaces the whole list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StringQuickAdapter(rows));
    }
}
