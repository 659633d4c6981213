/*
 * Provides a form screen where the user enters a fuel key and edits a list of fuel readings, then
 * submits both to the presenter. onCreate binds the views, builds the Dagger component from the
 * application's AppComponent, sets up validation and the reading list, and attaches the presenter,
 * which is detached in onStop. The Update button runs the validator, and only a non-empty key
 * reaches onValidationSucceeded, which passes the key and the adapter's current readings to the
 * presenter. Rows start as three zeroed readings, and the menu adds one more. Most
 * AnnouncementView callbacks are empty here; only the message, attribute and loading ones act.
 */
package com.cylelin.android.gpstracker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.cylelin.android.gpstracker.adapters.DeviceReadingAdapter;
import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DownloadDialogListener;
import com.cylelin.android.gpstracker.utils.AppConstants2;

import app.injection.FuelCalculationComponent;

import modules.DaggerModuleProvider;
import modules.ReportModule;

import app.mapping.presenter.SessionPresenter;

import views.AnnouncementView;

import java.util.List;

import com.google.gson.Gson;

public class FuelCalculationActivity extends BaseActivity2 implements Validator.ValidationListener, AnnouncementView {

    public AppStates appStates;
    public Gson gson;
    Validator validator;
    DeviceReadingAdapter readingAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Saripaar checks this rule when validator.validate() runs, so an empty key routes to
     * onValidationFailed and nothing is sent to the presenter.
     */
    @NotEmpty
    @BindView(R.id.txtFuelKey)
    EditText txtFuelKey;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Expected to be set by the injection step in onCreate; attachPresenter dereferences it, so
     * injection must come first.
     */
    public SessionPresenter presenter;
    public User user;

    private void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void onFingerprintLoaded(String fingerprint) {

    }

    @Override
    public void onServerUpdated(Server server) {

    }

    @Override
    public void onServerLoaded(Server server) {

    }

    @Override
    public void showMessage(String input, String hint) {
        showMessageDialog(input, hint);
    }

    @Override
    public void onAttributeLoaded(String attribute, final String value) {
        // The value is captured by the anonymous listener, so Copy puts that exact string on the
        // clipboard under the label "Attribute"; Cancel and the neutral action do nothing.
        showActionDialog("Attribute: " + value, "Copy", null, "Cancel",
                false, 0, new DownloadDialogListener() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Attribute", value);
                        clipboard.setPrimaryClip(clip);
                    }

                    @Override
                    public void onNeutralClick() {

                    }
                }, AppConstants2.NORMAL);
    }

    @Override
    public void showLoading() {
        // Shows the base class's progressDialog directly, while hideLoading goes through the base
        // helper.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onUpdateResult(boolean success) {

    }

    @Override
    public void onModelsLoaded(List<ModelWithPort> list) {

    }

    @Override
    public void onRequestCompleted() {

    }

    @Override
    public void onAppInfoLoaded(AppInfo data) {

    }

    @Override
    public void onMapApiKeyLoaded(String mapApiKey) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_calculations);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Fuel Calculations", null, Boolean.TRUE);

        app.injection.AppComponent injectionComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        FuelCalculationComponent.builder()
                .appComponent(injectionComponent)
                .reportModule(new ReportModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build().injectFuelCalculationActivity(this);

        // Runs after injection because user and the component's dependencies are only available
        // once the inject call has returned.
        initBaseActivity(injectionComponent, user);

        validator = new Validator(this);
        validator.setValidationListener(this);
        // A click only starts validation, and the outcome arrives later through
        // onValidationSucceeded or onValidationFailed.
        btnUpdate.setOnClickListener(v -> submitForm(v));

        attachPresenter();

        // The adapter is created here, so this call must come before addEmptyReadings, which
        // dereferences readingAdapter.
        setupRecyclerView();
        addEmptyReadings(3);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fuel_calculations, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_add appends one zeroed row, and the toolbar home arrow closes the screen; any
        // other item goes to the base implementation.
        switch (item.getItemId()) {

            case R.id.action_add:
                addEmptyReadings(1);
                return true;

            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    private void submitForm(View view) {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {

        // Sends the key text, the flag true and the adapter's live list, so rows removed or added
        // before submitting are reflected.
        presenter.updateFuelCalculation(getFieldText(txtFuelKey), true, readingAdapter.getData());

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    private void setupRecyclerView() {

        // The anonymous layout manager disables the list's own vertical scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter calls back with a row position whenever a row asks to be removed, and that
        // position is removed from the adapter's data.
        readingAdapter = new DeviceReadingAdapter(FuelCalculationActivity.this::removeReading);
        readingAdapter.openLoadAnimation();
        recyclerView.setAdapter(readingAdapter);
    }

    private void removeReading(int position) {
        readingAdapter.remove(position);
    }

    // appends the given number of zeroed readings at the end of the list
    private void addEmptyReadings(int i) {
        for (int j = 0; j < i; j++) {
            // Inserting at index size() places each row last; onCreate's call with 3 fills indexes
            // 0, 1 and 2, and a count of zero or less adds nothing.
            readingAdapter.addData(readingAdapter.getData().size(), new DeviceFuelReading(0.0, 0.0));
        }
    }
}
