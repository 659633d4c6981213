/*
 * Lets the user enter fuel reading rows for one device under a key and save them on that device.
 * onCreate injects the dependencies, reads the Device from the intent, hands it to the presenter
 * and seeds the list with one zero row. The menu adds rows, and each row's callback removes
 * itself. The Update button runs Saripaar validation, which requires a non-empty key. On success,
 * the key and a copy of the row list go to updateFuelReadings, and onDeviceUpdated then confirms
 * and closes the screen.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.DeviceReadingAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

import app.injection.AppComponent;
import app.injection.DeviceFuelCalculationComponent;
import app.mapping.presenter.NotificationModel;
import views.ParkingModeView;

/**
 * Stores fuel readings on the device in "data": an attribute key and reading rows, saved on the
 * device under that key.
 */
public class DeviceFuelCalculationActivity extends BaseDetailActivity implements Validator.ValidationListener, ParkingModeView {

    Toolbar toolbar;
    /**
     * Saripaar fails validation while this field is empty, so no save runs without a key.
     */
    @NotEmpty
    EditText txtFuelKey;
    RecyclerView recyclerView;
    Button btnUpdate;

    public NotificationModel fuelPresenter;
    public User currentUser;
    public AppStates appStates;
    public Gson preferences;

    Device device;
    Validator validator;
    DeviceReadingAdapter readingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_calculations);
        toolbar = findViewById(R.id.toolbar);
        txtFuelKey = findViewById(R.id.txtFuelKey);
        recyclerView = findViewById(R.id.recyclerView);
        btnUpdate = findViewById(R.id.btnUpdate);
        setupToolbar(toolbar, "Fuel Readings", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Fills the public fields. setupSession and getFromIntent read currentUser and
        // preferences, so injection must come first.
        DeviceFuelCalculationComponent.builder().setParentComponent(appComponent).build().inject(this);
        setupSession(appComponent, currentUser);
        // Decoded with the Gson held in the field named preferences. The next line dereferences
        // the result.
        device = getFromIntent(preferences, Device.class);
        setToolbarSubtitle(device.getName());
        fuelPresenter.attachView(this);
        // The device is given to the presenter once here; the later save passes only the readings.
        fuelPresenter.setDevice(device);

        // Validator checks this activity's annotated fields and reports through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        btnUpdate.setOnClickListener(v -> validator.validate());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The lambda refers to readingAdapter, which this same statement assigns. It only runs on
        // a later tap, after the field is set.
        readingAdapter = new DeviceReadingAdapter(position -> readingAdapter.remove(position));
        recyclerView.setAdapter(readingAdapter);
        // Seeds one row of (0.0, 0.0) so the list opens with a row to edit.
        readingAdapter.addData(new DeviceFuelReading(0.0, 0.0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fuel_calculations, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // Each add appends another zero row, which the user then fills in.
                readingAdapter.addData(new DeviceFuelReading(0.0, 0.0));
                return true;
            // Home closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        fuelPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onValidationSucceeded() {
        DeviceFuelReadingsAttribute readings = new DeviceFuelReadingsAttribute();
        readings.setKey(getTrimmedText(txtFuelKey));
        // Copies the row list, but not the row objects, so later adds or removes in the adapter
        // leave the saved list as it was.
        readings.setReadings(new ArrayList<>(readingAdapter.getData()));
        fuelPresenter.updateFuelReadings(readings);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Leaves the error display to the base class.
        super.onValidationFailed(errors);
    }

    @Override
    public void onDeviceUpdated(Device device) {
        // Runs when the presenter reports the device updated, and closes the screen.
        showSuccessToast("Fuel readings saved");
        finish();
    }
}
