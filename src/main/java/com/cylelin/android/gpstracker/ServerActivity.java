/*
 * Edits server-wide settings. The presenter loads a Server, the screen fills text fields, six
 * toggles and two spinners from it, and user changes are written back into that same Server object
 * until Update sends it. Spinner choices come from two raw JSON resources that are parsed in
 * onCreate before the presenter is attached, because onServerLoaded indexes into those lists.
 * Toggle and spinner listeners write into the server field directly, but the text fields are
 * copied in only after validation passes, just before the presenter's update. Loaded and updated
 * servers are also stored in AppConstants.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.injection.AppComponent;
import app.injection.FuelCalculationComponent;

import app.mapping.presenter.SessionPresenter;

import modules.DaggerModuleProvider;
import modules.ReportModule;

import views.AnnouncementView;

import java.util.List;

import com.google.gson.Gson;

public class ServerActivity extends BaseActivity2 implements Validator.ValidationListener,
        AnnouncementView, JellyToggleButton.OnStateChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.serverRegistrationToggle)
    JellyToggleButton serverRegistrationToggle;
    @BindView(R.id.twelveToggle)
    JellyToggleButton twelveToggle;
    @BindView(R.id.readOnlyToggle)
    JellyToggleButton readOnlyToggle;
    @BindView(R.id.serverForceSettingsToggle)
    JellyToggleButton serverForceSettingsToggle;
    @BindView(R.id.limitCommandsToggle)
    JellyToggleButton limitCommandsToggle;
    @BindView(R.id.deviceReadOnlyToggle)
    JellyToggleButton deviceReadOnlyToggle;

    @BindView(R.id.spinnerMapLayer)
    MaterialSpinner spinnerMapLayer;
    @BindView(R.id.spinnerCoordinates)
    MaterialSpinner spinnerCoordinates;

    @BindView(R.id.txtLatitude)
    EditText txtLatitude;
    @BindView(R.id.txtLongitude)
    EditText txtLongitude;
    @BindView(R.id.txtZoom)
    EditText txtZoom;
    @BindView(R.id.txtMapBingKey)
    EditText txtMapBingKey;
    /**
     * The map URL is the only field with a validation rule; the latitude, longitude, zoom and Bing
     * key fields may be left empty.
     */
    @BindView(R.id.txtMapUrl)
    @NotEmpty
    EditText txtMapUrl;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * The server object is set in onServerLoaded. The toggle and spinner listeners that write into
     * it are attached only at that point.
     */
    Server server;
    /**
     * A list's order matches the spinner's positions, so an index found in a list is also the
     * index selected in its spinner.
     */
    List<KeyName> mapLayerItems;
    List<KeyName> coordinateItems;

    Validator validator;

    public SessionPresenter presenter;
    /**
     * This Gson instance parses the raw spinner resources in setupSpinnerItems.
     */
    public Gson helper;
    public AppStates appStates;
    public User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_server);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Server Settings", null, true);

        GPSTrackerApplication app = (GPSTrackerApplication) getApplication();
        AppComponent appComponent = app.getAppComponent();
        // The component is built from the application's AppComponent and injects this activity
        // before the presenter is used.
        FuelCalculationComponent.builder()
                .appComponent(appComponent)
                .reportModule(new ReportModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build()
                .injectServerActivity(this);

        setupComponent(appComponent, user);

        validator = new Validator(this);
        validator.setValidationListener(this);

        btnUpdate.setOnClickListener((v) -> onUpdateClicked(v));

        // This must run before initPresenter, because loading the server leads to onServerLoaded,
        // which reads both lists.
        setupSpinnerItems();
        initPresenter();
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
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onUpdated() {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        super.showErrorDialog(title, message);
    }

    @Override
    public void onMessageReceived(String message) {

    }

    @Override
    public void onUpdateInfoReceived(String updateInfo) {

    }

    @Override
    public void onAppInfoReceived(AppInfo info) {

    }

    @Override
    public void onAvailabilityChecked(boolean isAvailable) {

    }

    @Override
    public void onValidationSucceeded() {
        // Text values enter the Server only here, after validation; edits made in the fields
        // before Update is pressed are not reflected in the object.
        server.setMapUrl(textOf(txtMapUrl));
        server.setBingKey(textOf(txtMapBingKey));
        server.setLatitude(getFieldDouble(txtLatitude));
        server.setLongitude(getFieldDouble(txtLongitude));
        server.setZoom(getFieldInt(txtZoom));
        // The server must be set before updateServer, which sends the object held by the
        // presenter.
        presenter.setServer(server);
        presenter.updateServer();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onServerLoaded(Server server) {
        AppConstants.setServer(server);
        this.server = server;
        // A null result is replaced with an empty Server, so the binding and listeners below
        // always have an object to read and write.
        if(this.server == null) {
            this.server = new Server();
        }
        // The views are filled before any toggle listener is attached, so setting their initial
        // states cannot reach onStateChange.
        bindServerToViews();

        twelveToggle.setOnStateChangeListener(this);
        readOnlyToggle.setOnStateChangeListener(this);
        serverForceSettingsToggle.setOnStateChangeListener(this);
        serverRegistrationToggle.setOnStateChangeListener(this);
        deviceReadOnlyToggle.setOnStateChangeListener(this);
        limitCommandsToggle.setOnStateChangeListener(this);

        // A linear search finds the item whose key equals the server's map value. It stays at 0
        // when the value is null or matches nothing. With keys [a, b, c], a value of "b" gives 1
        // and "z" gives 0.
        int mapLayerIndex = 0;
        if (this.server.getMap() != null) {
            for (int i = 0, size = mapLayerItems.size(); i < size; i++) {
                if (this.server.getMap().equals(mapLayerItems.get(i).getKey())) {
                    mapLayerIndex = i;
                    break;
                }
            }
        }

        int coordinateIndex = 0;
        if (this.server.getCoordinateFormat() != null) {
            for (int i = 0, size = coordinateItems.size(); i < size; i++) {
                if (this.server.getCoordinateFormat().equals(coordinateItems.get(i).getKey())) {
                    coordinateIndex = i;
                    break;
                }
            }
        }

        // The items are set before the index is chosen, and the listener is attached after, so the
        // initial selection is not handled as a user choice.
        spinnerMapLayer.setItems(mapLayerItems);
        spinnerMapLayer.setSelectedIndex(mapLayerIndex);
        spinnerMapLayer.setOnItemSelectedListener((view, position, id, item) -> onMapLayerSelected(view, position, id, item));
        // The shown item's key is written back, so a null or unknown map value becomes the first
        // item's key. The list must hold at least one item, because index 0 is read in that case.
        this.server.setMap((String) mapLayerItems.get(mapLayerIndex).getKey()); // by default

        spinnerCoordinates.setItems(coordinateItems);
        spinnerCoordinates.setSelectedIndex(coordinateIndex);
        spinnerCoordinates.setOnItemSelectedListener((view, position, id, item) -> onCoordinateFormatSelected(view, position, id, item));
        // As with the map layer, the server's coordinate format is set to the key of the item
        // shown, falling back to the first entry.
        this.server.setCoordinateFormat((String) coordinateItems.get(coordinateIndex).getKey()); // by default

    }

    @Override
    public void onModelsLoaded(List<ModelWithPort> list) {
        AppConstants.setModelWithPortList(list);
    }

    @Override
    public void onServerUpdated(Server server) {
        AppConstants.setServer(server);
    }

    private void initPresenter() {
        // The view is attached before loadServer so that the load callbacks have a view to reach.
        presenter.attachView(this);
        presenter.loadServer();
    }

    private void setupSpinnerItems() {
        // Each raw resource is parsed into KeyName items, and each item's shown name is set to the
        // localized form of its name.
        mapLayerItems = parseList(helper, KeyName.class, readRawResource(R.raw.map_layer_items));
        for (KeyName item : mapLayerItems) {
            item.setShowName(getLocalizedName(item.getName()));
        }
        coordinateItems = parseList(helper, KeyName.class, readRawResource(R.raw.coordinate_items));
        for (KeyName item : coordinateItems) {
            item.setShowName(getLocalizedName(item.getName()));
        }
    }

    private void onUpdateClicked(View v) {
        validator.validate();
    }

    private void onMapLayerSelected(MaterialSpinner view, int position, long id, Object item) {
        // The spinner hands back one of the KeyName items set in onServerLoaded, and the key of
        // that item is stored as a String.
        server.setMap((String) ((KeyName) item).getKey());
    }

    private void onCoordinateFormatSelected(MaterialSpinner view, int position, long id, Object item) {
        server.setCoordinateFormat((String) ((KeyName) item).getKey());
    }

    private void bindServerToViews() {
        setFieldText(txtMapBingKey, server.getBingKey());
        setFieldText(txtMapUrl, server.getMapUrl());
        setFieldText(txtLatitude, server.getLatitude());
        setFieldText(txtLongitude, server.getLongitude());
        setFieldText(txtZoom, server.getZoom());

        setToggleState(twelveToggle, server.getTwelveHourFormat());
        setToggleState(serverForceSettingsToggle, server.getForceSettings());
        setToggleState(serverRegistrationToggle, server.getRegistration());
        setToggleState(readOnlyToggle, server.getReadonly());
        setToggleState(deviceReadOnlyToggle, server.getDeviceReadonly());
        setToggleState(limitCommandsToggle, server.getLimitCommands());
    }


    @Override
    public void onStateChange(float progress, State state, JellyToggleButton view) {
        // Toggles are told apart by view id, and the RIGHT state means true. For example, moving
        // readOnlyToggle to RIGHT calls setReadonly(true), and moving it back calls
        // setReadonly(false).
        switch (view.getId()) {
            case R.id.twelveToggle:
                server.setTwelveHourFormat(state.equals(State.RIGHT));
                break;
            case R.id.readOnlyToggle:
                server.setReadonly(state.equals(State.RIGHT));
                break;
            case R.id.serverRegistrationToggle:
                server.setRegistration(state.equals(State.RIGHT));
                break;
            case R.id.serverForceSettingsToggle:
                server.setForceSettings(state.equals(State.RIGHT));
                break;
            case R.id.deviceReadOnlyToggle:
                server.setDeviceReadonly(state.equals(State.RIGHT));
                break;
            case R.id.limitCommandsToggle:
                server.setLimitCommands(state.equals(State.RIGHT));
                break;
        }
    }
}
