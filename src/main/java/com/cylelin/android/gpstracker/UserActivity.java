/*
 * Screen for creating or editing one user account. onCreate injects the presenters, reads the user
 * from the intent or builds a new one from the logged-in user's defaults, and fills the form.
 * Toggles and spinners write straight into editedUser; text fields are copied in only after
 * validation passes, and then the presenter creates the user (id 0) or updates it. Menu entries
 * start attach flows: a presenter loads every item the logged-in user owns, the callback shows a
 * selection list, then the same presenter reloads for the edited user so its linked items are
 * ticked; ticking becomes permission link or unlink calls that use currentPermission, whose owner
 * is the saved user. Report spreadsheets download through a Fetch instance whose listener is
 * registered between onResume and onPause.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;

import org.joda.time.DateTime;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.injection.AppComponent;
import app.injection.UserActivityComponent;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Min;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.cylelin.android.gpstracker.holders.DialogPointsHolder;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AppConstants2;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;
import com.cylelin.android.gpstracker.utils.DownloadDialogListener;
import com.cylelin.android.gpstracker.utils.NotificationTypes;
import com.cylelin.android.gpstracker.utils.PhoneInfo;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import modules.AuthModule;
import modules.CacheModule;
import modules.ApiModule;
import modules.ContextModule;
import modules.DaggerModuleProvider;
import modules.ErrorHandlingModule;
import modules.ExecutorModule;
import modules.GsonModule;
import modules.LoggingModule;
import app.modules.NetworkModule;
import modules.ParkingModule;
import modules.RetrofitModule;
import modules.SchedulerModule;
import app.modules.MapModule;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import views.CommandView;
import views.NotificationsView;
import views.UserAttributesView;
import views.UserCalendarsView;
import views.UserCommandsView;
import views.UserDevicesView;
import views.UserDriversView;
import views.UserGeofencesView;
import views.UserGroupsView;
import views.UserListView;
import views.UserPermissionsView;
import views.UserShowView;
import views.UserUsersView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.Gson;

import org.apache.commons.beanutils.BeanUtils;

import com.cylelin.android.gpstracker.utils.DownloadEventListener;
import com.tonyodev.fetch2.Fetch;

import org.apache.commons.validator.routines.EmailValidator;

/**
 * Creates or edits a user.
 */
public class UserActivity extends AbstractCommonAttributesActivity
        implements Validator.ValidationListener,
        UserShowView, JellyToggleButton.OnStateChangeListener,
        UserGeofencesView, UserCalendarsView, UserGroupsView,
        UserDevicesView, DeviceActionListener,
        UserAttributesView, UserCommandsView, UserDriversView,
        UserUsersView, UserListView, UserPermissionsView,
        NotificationsView, DownloadEventListener, CommandView {
    /**
     * Each presenter below gets this activity as its view in loadAttachments and loses it in
     * onStop; results come back through the many view callbacks this class implements.
     */
    public UserShowPresenter userPresenter;
    public CommandPresenter commandsPresenter;
    public DeviceListPresenter devicesPresenter;
    public CommandModel attributesPresenter;
    public CommandService commandService;
    public GroupModel dataPresenter;
    public UserGeofencesPresenter groupsPresenter;
    public MapMarkerModel geofencesPresenter;
    public DeviceEventModel notificationsPresenter;
    public DeviceGenericModel calendarsPresenter;
    public UserCollectionModel usersPresenter;
    public UserDriversPresenter driversPresenter;
    public ReportPresenter reportPresenter;
    public AppStates appStates;
    /**
     * One Gson used for two jobs: reading the objects passed in the intent, and parsing the raw
     * JSON lists for map layers, coordinate formats and attribute parsers.
     */
    public Gson sessionStore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.callUser)
    ImageView callUser;
    /**
     * Saripaar rules: must not be empty, needs at least 4 characters, and is checked second;
     * setUserNameFilter also limits typing to letters and digits.
     */
    @BindView(R.id.txtUserName)
    @Length(min = 4)
    @NotEmpty()
    @Order(2)
    EditText txtUserName;
    @BindView(R.id.txtName)
    @NotEmpty()
    @Order(1)
    EditText txtName;
    @BindView(R.id.txtEmail)
    EditText txtEmail;
    @BindView(R.id.txtMobileNumber)
    EditText txtMobileNumber;
    @BindView(R.id.txtPassword)
    TextInputEditText txtPassword;
    @BindView(R.id.txtUserLimit)
    @Min(0)
    @NotEmpty()
    EditText txtUserLimit;
    /**
     * Accepts -1 as its lowest value, one below the user limit's floor.
     */
    @BindView(R.id.txtDeviceLimit)
    @Min(-1)
    @NotEmpty()
    EditText txtDeviceLimit;
    @BindView(R.id.txtExpirationTime)
    DatePickerEditText txtExpirationTime;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.spinnerCoordinates)
    MaterialSpinner spinnerCoordinates;
    @BindView(R.id.twelveToggle)
    JellyToggleButton twelveToggle;
    @BindView(R.id.txtLatitude)
    EditText txtLatitude;
    @BindView(R.id.txtLongitude)
    EditText txtLongitude;
    /**
     * Shown in the latitude field when the user's latitude is exactly 0; see setDoubleField.
     */
    @BindString(R.string.defaultLatitude)
    String defaultLatitude;
    @BindString(R.string.defaultLongitude)
    String defaultLongitude;
    @BindString(R.string.defaultZoom)
    String defaultZoom;
    @BindView(R.id.expansionLayout)
    ExpansionLayout expansionLayout;
    @BindView(R.id.txtZoom)
    EditText txtZoom;
    @BindView(R.id.disabledToggle)
    JellyToggleButton disabledToggle;
    @BindView(R.id.limitCommandsToggle)
    JellyToggleButton limitCommandsToggle;
    @BindView(R.id.deviceReadOnlyToggle)
    JellyToggleButton deviceReadOnlyToggle;
    @BindView(R.id.textPrepaid)
    TextView textPrepaid;
    @BindView(R.id.prepaidToggle)
    JellyToggleButton prepaidToggle;

    @BindView(R.id.textDistributor)
    TextView textDistributor;
    @BindView(R.id.distributorToggle)
    JellyToggleButton distributorToggle;

    @BindView(R.id.textExpirationTime)
    TextView textExpirationTime;
    @BindView(R.id.textDeviceLimit)
    TextView textDeviceLimit;
    @BindView(R.id.textUserLimit)
    TextView textUserLimit;
    @BindView(R.id.readOnlyToggle)
    JellyToggleButton readOnlyToggle;
    @BindView(R.id.spinnerMapLayer)
    MaterialSpinner spinnerMapLayer;
    Validator validator;
    /**
     * The user being edited. Toggles and spinners change it at once, onValidationSucceeded copies
     * the text fields into it, and onUserSaved or onUserUpdated replace it with the server's copy.
     * An id of 0 means it has not been created yet, and most menu actions refuse to run in that
     * state.
     */
    User editedUser;
    public User loggedInUser;
    List<KeyName> mapLayerItems;
    List<KeyName> coordinateItems;
    /**
     * True below API 23 right away; otherwise it follows the answer in onRequestPermissionsResult.
     * The report download menu entry checks it before enqueueing.
     */
    private boolean storagePermissionGranted;
    private SweetAlertDialog progressDialog;
    /**
     * Fetch default instance: listener added in onResume, removed in onPause, closed in onDestroy.
     */
    private Fetch downloader;
    /**
     * The report download in progress. Events whose download id differs from this request's id are
     * ignored in handleDownloadProgress, and this request is cancelled in onDestroy.
     */
    private Request downloadRequest;
    List<Calendar> calendars;
    /**
     * The geofence or notification flow waiting for calendars to arrive. loadCalendarsFor sets it
     * and attachCalendarsFor clears it, so a later calendar load with no pending flow shows the
     * calendar attach list instead.
     */
    CALENDAR_USE_CASE calendarUseCase;
    /**
     * Null until the first calendar load finishes; after that it maps calendar id to calendar in
     * load order and is used to put calendar names on geofence and notification items.
     */
    LinkedHashMap<Long, Calendar> calendarsById;

    /**
     * Optional second intent object: its phone pre-fills a new user, and its device id is linked
     * to the user once it is saved.
     */
    PhoneInfo phoneInfo;
    /**
     * Views of the points dialog; set each time showPointsDialog runs and read by savePoints.
     */
    DialogPointsHolder pointsHolder;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the views before anything below reads a field or
        // attaches a listener.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "User", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Builds the screen component with a fresh instance of every module and injects this
        // activity; the presenters and sessionStore used below exist only after this call.
        UserActivityComponent.builder()
                .appComponent(appComponent)
                .authModule(new AuthModule())
                .cacheModule(new CacheModule())
                .apiModule(new ApiModule())
                .contextModule(new ContextModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .errorHandlingModule(new ErrorHandlingModule())
                .executorModule(new ExecutorModule())
                .gsonModule(new GsonModule())
                .loggingModule(new LoggingModule())
                .networkModule(new NetworkModule())
                .parkingModule(new ParkingModule())
                .retrofitModule(new RetrofitModule())
                .schedulerModule(new SchedulerModule())
                .setMapModule(new MapModule())
                .build()
                .inject(this);

        initSession(appComponent, loggedInUser);

        // The map layer and coordinate lists must be loaded before the spinner index lookups
        // further down.
        loadMapAndCoordinateItems();
        // Null when the screen is opened to create a user, which leads into the defaults block.
        editedUser = readIntentObject(sessionStore, User.class);
        phoneInfo = readIntentExtra(sessionStore, PhoneInfo.class);
        // A new user starts with device read-only and limited commands on, prepaid when the
        // logged-in user is an admin or prepaid, and with the logged-in user's position and unit
        // and timezone attributes. access.single is copied only when the logged-in user has that
        // key, so a missing key stays missing.
        if (editedUser == null) {
            editedUser = new User();
            editedUser.setDeviceReadonly(true);
            editedUser.setLimitCommands(true);
            editedUser.setPrepaid(UserPermissions.isAdmin(loggedInUser) || loggedInUser.isPrepaid());
            editedUser.setLatitude(loggedInUser.getLatitude());
            editedUser.setLongitude(loggedInUser.getLongitude());
            editedUser.set("speedUnit", loggedInUser.getString("speedUnit"));
            editedUser.set("distanceUnit", loggedInUser.getString("distanceUnit"));
            editedUser.set("volumeUnit", loggedInUser.getString("volumeUnit"));
            editedUser.set("timezone", loggedInUser.getString("timezone"));
            if (loggedInUser.attributesContainskey("access.single")) {
                editedUser.set("access.single",
                        loggedInUser.getBoolean("access.single"));
            }

            if (phoneInfo != null) {
                editedUser.setPhone(phoneInfo.getPhone());
            }
        }

        // The validator reads the Saripaar annotations on the fields above; Update calls validate,
        // and the result arrives in onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setUserNameFilter();
        btnUpdate.setOnClickListener(this::onUpdateClicked);
        callUser.setOnClickListener(this::onCallClicked);
        // The form is filled before the toggle listeners are registered, so setting the toggles'
        // starting states does not pass through onStateChange.
        refreshEditedUserView();
        twelveToggle.setOnStateChangeListener(this);
        readOnlyToggle.setOnStateChangeListener(this);
        disabledToggle.setOnStateChangeListener(this);
        prepaidToggle.setOnStateChangeListener(this);
        deviceReadOnlyToggle.setOnStateChangeListener(this);
        limitCommandsToggle.setOnStateChangeListener(this);
        distributorToggle.setOnStateChangeListener(this);

        // Finds the spinner position whose key equals the user's map layer; a null map or a key
        // not in the list leaves index at 0.
        int index = 0;
        if (editedUser.getMap() != null) {
            for (int i = 0, mapLayerItemsSize = mapLayerItems.size(); i < mapLayerItemsSize;
                 i++) {
                if (editedUser.getMap().equals(mapLayerItems.get(i).getKey())) {
                    index = i;
                    break;
                }
            }
        }
        int index2 = 0;
        if (editedUser.getCoordinateFormat() != null) {
            for (int i = 0,
                 coordinateItemsSize = coordinateItems.size(); i < coordinateItemsSize; i++) {
                if (editedUser.getCoordinateFormat().equals(coordinateItems.get(i).getKey())) {
                    index2 = i;
                    break;
                }
            }
        }
        // Both raw lists must hold at least one item, because get(index) runs even when no match
        // was found.
        spinnerMapLayer.setItems(mapLayerItems);
        spinnerMapLayer.setSelectedIndex(index);
        spinnerMapLayer.setOnItemSelectedListener(this::onMapLayerSelected);

        // Writing the chosen key back means an unset or unknown map layer is saved as the first
        // item's key; the coordinate format below is handled the same way.
        editedUser.setMap((String) mapLayerItems.get(index).getKey());
        spinnerCoordinates.setItems(coordinateItems);
        spinnerCoordinates.setSelectedIndex(index2);
        spinnerCoordinates.setOnItemSelectedListener(this::onCoordinateFormatSelected);
        editedUser.setCoordinateFormat((String) coordinateItems.get(index2).getKey());

        // Presenters get their view first; the owner is then set on currentPermission only for a
        // user that already has an id.
        loadAttachments();
        attachOwnerToPresenter();

        downloader = Fetch.Impl.getDefaultInstance();
        requestStoragePermission();
        // Expanding the panel scrolls the page so the latitude field is at the top.
        expansionLayout.addIndicatorListener(UserActivity::onExpansionNoOp);
        expansionLayout.addListener(this::scrollToLatitudeOnExpand);
    }

    /**
     * Runs after a save: links the phone's device to the user. It uses currentPermission, whose
     * owner onUserSaved set just before this call; with no phoneInfo nothing is linked.
     */
    private void attachPhoneCalendar() {
        if (phoneInfo != null) {
            currentPermission.setPropertyClass(Device.class);
            currentPermission.setPropertyId(phoneInfo.getDeviceId());
            dataPresenter.linkPermission(currentPermission);
        }
    }

    /**
     * Second step of the geofence and notification flows after calendars are known: it loads all
     * of the logged-in user's items with a forced refresh, and they arrive in attachNotifications
     * or attachGeofences. A null use case does nothing.
     */
    private void attachCalendarsFor(CALENDAR_USE_CASE useCase) {
        if (useCase != null) {
            switch (useCase) {
                case NOTIFICATION:
                    dataPresenter.reset();
                    notificationsPresenter.setUser(loggedInUser);
                    notificationsPresenter.setForceRefresh(true);
                    notificationsPresenter.setAllItems(true);
                    notificationsPresenter.loadItems();
                    break;
                case GEO_FENCE:
                    dataPresenter.reset();
                    geofencesPresenter.setUser(loggedInUser);
                    geofencesPresenter.setForceRefresh(true);
                    geofencesPresenter.setAllItems(true);
                    geofencesPresenter.loadItems();
                    break;
            }
            // Cleared so that a later calendar load started from the Calendars menu shows the
            // calendar list instead of repeating this flow.
            calendarUseCase = null;
        }
    }

    /**
     * A null user or an empty phone only shows a warning; otherwise the number is handed to
     * dialPhone.
     */
    private void callEditedUser() {
        if (StringUtils.isNull(editedUser)
                || StringUtils.isEmpty(editedUser.getPhone())) {
            showWarning("User Phone Number is Empty");
        } else {
            dialPhone(editedUser.getPhone());
        }
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult. Below API 23 the
     * permission is granted at install time, so the flag is set without asking.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            storagePermissionGranted = true;
        }
    }

    /**
     * The address validated and shown is the logged-in user's, where the server mails the report.
     */
    private void confirmEmailAndSend(boolean b) {
        // getInstance(false) does not accept local-only addresses. The Confirm button runs
        // sendReportEmail, which closes this dialog.
        if (EmailValidator.getInstance(false).isValid(loggedInUser.getEmail())) {
            showConfirmDialog("Confirm Email Id?",
                    "Your email: " + loggedInUser.getEmail() + " (If it's wrong then contact your service provider.)",
                    "Confirm",
                    dialog -> this.sendReportEmail(b, dialog));
        } else {
            showErrorMessage("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    /**
     * The target path is the storage folder plus a file name that starts with "/", from
     * buildReportFileName. The Accept header asks for an xlsx sheet and x-auth-token carries the
     * logged-in user's token. The progress dialog opens before enqueue; on success the library's
     * request is stored, and on error the progress closes and a Retry dialog opens.
     */
    private void downloadSpreadsheet(String url, String fileName) {
        String file = BaseActivity2.getStoragePath(this) + fileName;
        String mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        downloadRequest = new Request(url, file);
        downloadRequest.addHeader("Accept", mimeType);
        downloadRequest.addHeader("x-auth-token", loggedInUser.getToken());
        showProgress();
        downloader.enqueue(downloadRequest, request -> setDownloadRequest(request), err -> onSpreadsheetError(err));
    }

    /**
     * The request carries only the user id, so the new expiry date is set by the server. A user
     * that is not prepaid gets an error and nothing is sent.
     */
    private void extendExpiration() {
        ExpirationExtendRequest expirationUpdateRequest = new ExpirationExtendRequest();
        if (editedUser.isPrepaid()) {
            expirationUpdateRequest.setUserId(editedUser.getId());
            userPresenter.extendExpiration(expirationUpdateRequest);
        } else {
            showError("User is not a prepaid user");
        }
    }

    /**
     * Shows the current expiry, formatted for the logged-in user; its button opens a confirmation,
     * and extendExpiration runs only after Confirm.
     */
    private void showExtendValidityDialog() {
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.dialog_extend_validity, null);
        AlertDialog dialog =
                new AlertDialog.Builder(this).create();
        Button extendButton = promptsView.findViewById(R.id.extendValidity);
        extendButton.setOnClickListener(view -> onExtendClicked(dialog, view));
        dialog.setView(promptsView);
        TextView textView = promptsView.findViewById(R.id.txtExpirationTime);
        setTextValue(textView, "Expiry: " + DateFormatter.formatDate(loggedInUser,
                editedUser.getExpirationTime()));
        setTextValue(extendButton, getString(R.string.extend_user_expiration));
        dialog.show();
    }

    /**
     * Example: "usersAndDevicesBasic" becomes "/usersAndDevicesBasic-" plus the current timestamp
     * plus ".xlsx"; the leading slash joins it to the storage path.
     */
    private String buildReportFileName(String reportName) {
        return "/" + reportName + "-" + DateFormatter.currentTimestamp() + ".xlsx";
    }

    /**
     * Example: for user id 42 the result is SERVER_URL + "reports/usersAndDevicesBasic?userId=42".
     */
    private String buildReportUrl(String report) {
        return AppConstants.SERVER_URL + "reports/" + report + "?userId=" + editedUser.getId();
    }

    /**
     * Records the pending flow before loading every calendar of the logged-in user;
     * attachCalendars reads calendarUseCase when the list arrives.
     */
    private void loadCalendarsFor(CALENDAR_USE_CASE useCase) {
        calendarUseCase = useCase;
        calendarsPresenter.reset();
        calendarsPresenter.setUser(loggedInUser);
        calendarsPresenter.loadItems();
    }

    /**
     * Every presenter gets this activity as its view here, in onCreate only; onStop detaches the
     * same set.
     */
    private void loadAttachments() {
        userPresenter.attachView(this);
        commandsPresenter.attachView(this);
        dataPresenter.attachView(this);
        attributesPresenter.attachView(this);
        commandService.attachView(this);

        dataPresenter.attachView(this);
        attributesPresenter.attachView(this);

        driversPresenter.attachView(this);
        geofencesPresenter.attachView(this);
        notificationsPresenter.attachView(this);
        calendarsPresenter.attachView(this);
        devicesPresenter.attachView(this);
        usersPresenter.attachView(this);
        groupsPresenter.attachView(this);
        reportPresenter.attachView(this);
    }

    /**
     * Parses both raw JSON lists and gives each item a translated show name for its spinner; the
     * keys stay as read and are what gets stored on the user.
     */
    private void loadMapAndCoordinateItems() {
        mapLayerItems =
                parseJsonList(sessionStore,
                        KeyName.class, readRawText(com.ctracklive.ctracklive.gpstracker.direct.R.raw.map_layer_items));
        for (KeyName keyName : mapLayerItems) {
            keyName.setShowName(translate(keyName.getName()));
        }
        coordinateItems =
                parseJsonList(sessionStore, KeyName.class,
                        readRawText(com.ctracklive.ctracklive.gpstracker.direct.R.raw.coordinate_items));
        for (KeyName keyName : coordinateItems) {
            keyName.setShowName(translate(keyName.getName()));
        }
    }

    /**
     * Only a saved user (id not 0) can own links; for a new user this runs again from onUserSaved
     * once the server returns an id.
     */
    private void attachOwnerToPresenter() {
        if (editedUser.getId() != 0) {
            currentPermission.setOwnerClass(User.class);
            currentPermission.setOwnerId(editedUser.getId());
        }
    }

    /**
     * true emails the report and false downloads it. Both requests carry the edited user's id.
     */
    private void sendReportEmail(boolean b, SweetAlertDialog dialog) {
        // The confirmation closes first; then the report presenter is reset and shows progress
        // while the request runs.
        dialog.dismiss();
        reportPresenter.reset();
        reportPresenter.setShowProgress(true);
        if(b) {
            reportPresenter.emailUserDeviceReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    editedUser.getId(), true);
        } else {
            reportPresenter.downloadUserDeviceReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    editedUser.getId(), true);
        }
    }

    private void setDownloadRequest(Request request) {
        downloadRequest = request;
    }

    /**
     * Failure passed to enqueue: the progress closes and the Retry or Cancel dialog opens.
     */
    private void onSpreadsheetError(com.tonyodev.fetch2.Error err) {
        dismissProgress();
        showDownloadFailedDialog(err);
    }

    private void confirmExtendExpiration(SweetAlertDialog dialog) {
        extendExpiration();
        dialog.dismiss();
    }

    /**
     * The extend dialog closes right away; the extension is sent only from the confirmation's
     * button.
     */
    private void onExtendClicked(AlertDialog dialog, View view) {
        showConfirmDialog("Are you sure?", "This action will extend the validity of the user.", "Extend",
                dialog2 -> confirmExtendExpiration(dialog2));
        dialog.dismiss();
    }

    /**
     * Update only starts validation; saving happens in onValidationSucceeded after every rule
     * passes.
     */
    private void onUpdateClicked(View view) {
        validator.validate();
    }

    private void onCallClicked(View view) {
        callEditedUser();
    }

    /**
     * The spinner hands back the KeyName from mapLayerItems; only its key is stored on the user.
     */
    private void onMapLayerSelected(MaterialSpinner materialSpinner, int i, long l, Object item) {
        KeyName keyName1 = (KeyName) item;
        editedUser.setMap((String) keyName1.getKey());
    }

    private void onCoordinateFormatSelected(MaterialSpinner materialSpinner, int i, long l, Object item) {
        KeyName keyName = (KeyName) item;
        editedUser.setCoordinateFormat((String) keyName.getKey());
    }

    private static void onExpansionNoOp(ExpansionLayout expansionLayout1, boolean b) {}

    /**
     * Scrolls only on expand, so the latitude field is visible once the panel opens.
     */
    private void scrollToLatitudeOnExpand(ExpansionLayout expansionLayout1, boolean expanded) {
        if (expanded) {
            nestedScrollView.scrollTo(0, txtLatitude.getTop());
        }
    }

    /**
     * Admins get the full edit menu without Extend expiration; managers get the trimmed menu from
     * buildPrepaidMenu; any other user gets no entries from this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (UserPermissions.isAdmin(loggedInUser)) {
            inflater.inflate(com.ctracklive.ctracklive.gpstracker.direct.R.menu.user_edit_menu, menu);
            MenuItem extendItem = menu.findItem(R.id.action_extend_expiration);
            extendItem.setVisible(false);
        } else if (UserPermissions.isManager(loggedInUser)) {
            buildPrepaidMenu(menu, inflater);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A download still tracked is cancelled by id before the Fetch instance is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadRequest != null) {
            downloader.cancel(downloadRequest.getId());
        }
        downloader.close();
    }

    /**
     * Most entries refuse to run while the user has no id. Attach entries reset dataPresenter and
     * load every item of the logged-in user; the matching attach callback then shows the list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case com.ctracklive.ctracklive.gpstracker.direct.R.id.action_attributes:
                openAttributes(loggedInUser, editedUser);
                return true;
            case com.ctracklive.ctracklive.gpstracker.direct.R.id.action_geofences:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Geofences without creating User");
                } else {
                    // Calendars already loaded: go straight to loading geofences. Otherwise load
                    // calendars first, and attachCalendars continues the flow.
                    if (calendarsById != null) {
                        attachCalendarsFor(CALENDAR_USE_CASE.GEO_FENCE);
                    } else {
                        loadCalendarsFor(CALENDAR_USE_CASE.GEO_FENCE);
                    }
                }
                return true;
            case com.ctracklive.ctracklive.gpstracker.direct.R.id.action_notifications:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Notifications without creating User");
                } else {
                    if (calendarsById != null) {
                        attachCalendarsFor(CALENDAR_USE_CASE.NOTIFICATION);
                    } else {
                        loadCalendarsFor(CALENDAR_USE_CASE.NOTIFICATION);
                    }
                }
                return true;
            case R.id.action_calendars:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Calendars without creating User");
                } else {
                    // Loads every calendar of the logged-in user with no pending use case, so
                    // attachCalendars shows the calendar attach list.
                    dataPresenter.reset();
                    calendarsPresenter.setUser(loggedInUser);
                    calendarsPresenter.loadItems();
                }
                return true;
            case R.id.action_groups:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Group without creating User");
                } else {
                    dataPresenter.reset();
                    groupsPresenter.setUser(loggedInUser);
                    groupsPresenter.loadItems();
                }
                return true;
            case R.id.action_devices:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Devices without creating User");
                } else {
                    dataPresenter.reset();
                    devicesPresenter.setUser(loggedInUser);
                    devicesPresenter.setAllItems(true);
                    devicesPresenter.loadItems();
                }
                return true;
            case R.id.action_users:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach User without creating User");
                } else {
                    dataPresenter.reset();
                    // Users are loaded through usersPresenter, and the result arrives in
                    // attachUsers.
                    usersPresenter.loadUsers(null);
                }
                return true;
            case R.id.action_computed_attributes:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Attributes without creating User");
                } else {
                    dataPresenter.reset();
                    attributesPresenter.setUser(loggedInUser);
                    attributesPresenter.setForceRefresh(true);
                    attributesPresenter.setAllItems(true);
                    attributesPresenter.loadItems();
                }
                return true;
            case R.id.action_commands:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Commands without creating User");
                } else {
                    dataPresenter.reset();
                    commandsPresenter.setUser(loggedInUser);
                    commandsPresenter.setForceRefresh(true);
                    commandsPresenter.setAllItems(true);
                    commandsPresenter.loadItems();
                }
                return true;
            case R.id.action_generate_public_token:
                if (editedUser.getId() == 0) {
                    showWarning("Can't generate token without creating User");
                } else {
                    userPresenter.generatePublicToken(editedUser.getId());
                }
                return true;
            case R.id.action_vendor_details:
                if (editedUser.getId() == 0) {
                    showWarning("Can't set data without creating User");
                } else {
                    openActivity(sessionStore, editedUser,
                            null, VendorProfileActivity.class, false);
                }
                return true;
            // Opens the points transaction screen with the edited user, without the id check the
            // other entries make.
            case R.id.action_transactions:
                openActivity(sessionStore, editedUser,
                        null, PointsTransactionActivity.class, false);
                return true;
            case R.id.action_generate_user_device_report:
                if (editedUser.getId() == 0) {
                    showWarning("Can't generate Report without creating User");
                } else {
                    // Example: with storage granted, the URL for the edited user's id and a
                    // timestamped .xlsx name are passed to downloadSpreadsheet; without it only an
                    // error is shown.
                    if (storagePermissionGranted) {
                        String fileName = buildReportFileName("usersAndDevicesBasic");
                        downloadSpreadsheet(buildReportUrl("usersAndDevicesBasic"), fileName);
                    } else {
                        showError("File permission not granted");
                    }
                }
                return true;
            case R.id.action_mail_user_device_report:
                if (editedUser.getId() == 0) {
                    showWarning("Can't mail Report without creating User");
                } else {
                    // True means email; the same confirmation path with false would download
                    // through the report presenter.
                    confirmEmailAndSend(true);
                }
                return true;
            case R.id.action_user_manager:
                if (editedUser.getId() == 0) {
                    showWarning("Can't fetch manager of the User");
                } else {
                    userPresenter.fetchManager(editedUser);
                }
                return true;
            case R.id.action_drivers:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Drivers without creating User");
                } else {
                    dataPresenter.reset();
                    driversPresenter.setUser(loggedInUser);
                    driversPresenter.setAllItems(true);
                    driversPresenter.setForceRefresh(true);
                    driversPresenter.loadItems();
                }
                return true;
            case R.id.action_manager_points:
                if (editedUser.getId() == 0) {
                    showWarning("Can't attach Points without creating User");
                } else {
                    if (editedUser.isPrepaid()) {
                        showPointsDialog();
                    } else {
                        showError("User is not a Prepaid User");
                    }
                }
                return true;
            case R.id.action_extend_expiration:
                if (editedUser.getId() == 0) {
                    showWarning("Can't extend Expiry without creating User");
                } else {
                    // Both the logged-in user and the edited user must be prepaid before the
                    // extend dialog opens.
                    if (loggedInUser.isPrepaid() && editedUser.isPrepaid()) {
                        showExtendValidityDialog();
                    } else {
                        showError("User is not a Prepaid User");
                    }
                }
                return true;
            case R.id.action_update_expiration:
                if (editedUser.getId() == 0) {
                    showWarning("Can't update Expiry without creating User");
                } else {
                    if (editedUser.isPrepaid()) {
                        showUpdateValidityDialog();
                    } else {
                        showError("User is not a Prepaid User");
                    }
                }
                return true;
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused the listener is removed, so download events are not received; onResume
        // re-reads the download to catch up.
        downloader.removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 100 with a first result of granted sets the flag. Any other code or a
        // denial clears it and shows an error.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storagePermissionGranted  = true;
        } else {
            storagePermissionGranted = false;
            showError("Storage Read/Write permission not given!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the listener is added again, a tracked download is read by id and its current
        // progress is shown.
        downloader.addListener(this);
        if (downloadRequest != null) {
            downloader.getDownload(downloadRequest.getId(), download -> onDownloadResumed(download));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every view attached in loadAttachments is detached here.
        userPresenter.detachView();
        commandsPresenter.detachView();
        dataPresenter.detachView();
        attributesPresenter.detachView();
        commandService.detachView();
        dataPresenter.detachView();
        driversPresenter.detachView();
        geofencesPresenter.detachView();
        notificationsPresenter.detachView();
        calendarsPresenter.detachView();
        devicesPresenter.detachView();
        usersPresenter.detachView();
        groupsPresenter.detachView();
        reportPresenter.detachView();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    /**
     * Saripaar rules have passed, and the password rules are checked here. A new user needs a
     * password; a non-empty password needs at least 6 characters, so "abc" stops the save. An
     * empty field on an existing user sets the password to null instead of "". After that the
     * date, limits, position and zoom are copied, and the id picks update or create.
     */
    @Override
    public void onValidationSucceeded() {
        editedUser.setName(getFieldText(txtName));
        editedUser.setUsername(getFieldText(txtUserName));
        editedUser.setEmail(getFieldText(txtEmail));
        editedUser.setPhone(getFieldText(txtMobileNumber));
        String password = getFieldText(txtPassword);
        if (editedUser.getId() == 0 && password.isEmpty()) {
            showError("Please also provide password.");
        } else if (!password.isEmpty() && password.length() < 6) {
            showError("Password length should be at least 6.");
        } else {
            if (!password.isEmpty()) {
                editedUser.setPassword(password);
            } else {
                editedUser.setPassword(null);
            }
            // The picked date is saved as the start of that day; see toExpirationTime.
            editedUser.setExpirationTime(toExpirationTime(txtExpirationTime.getDate()));
            editedUser.setUserLimit(getFieldInt(txtUserLimit));
            editedUser.setDeviceLimit(getFieldInt(txtDeviceLimit));
            editedUser.setLatitude(getFieldDouble(txtLatitude));
            editedUser.setLongitude(getFieldDouble(txtLongitude));
            editedUser.setZoom(getFieldInt(txtZoom));
            userPresenter.setUser(editedUser);
            if (editedUser.getId() != 0) {
                userPresenter.updateUser();
            } else {
                userPresenter.createUser();
            }
        }
    }

    @Override
    public void showSummaryDetails(List<SummaryReport> summaryItems) {

    }

    @Override
    public void showUserList(List<User> users) {

    }

    @Override
    public void showUsers(List<User> users) {

    }

    @Override
    public void showUser(User user) {

    }

    @Override
    public void showPositionList(List<Position> positions) {

    }

    @Override
    public void showDurationSummary(List<AcDurationReport> durationReports) {

    }

    @Override
    public void showStopSummary(List<StopReport> foundReport) {

    }

    /**
     * Presenter errors appear as dialogs rather than toasts.
     */
    @Override
    public void showErrorMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    public void showSummaryList(List<SummaryReport> areaItems) {

    }

    @Override
    public void showTripSummary(List<TripReport> foundReport) {

    }

    @Override
    public void showAttributeSummary(List<Attribute> attributeItems) {

    }

    @Override
    public void showGeofenceSummary(List<Geofence> areaItems) {

    }

    @Override
    public void showGeofenceList(List<Geofence> areaItems) {

    }

    /**
     * First step of the notification attach flow, run with the logged-in user's full list. Each
     * item gets a translated type name and its calendar name. After the list is shown, the
     * presenter reloads for the edited user with allItems off, so showNotifications can tick the
     * linked ones. An empty list ends the flow with a warning.
     */
    @Override
    public void attachNotifications(List<Notification> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Notifications!");
        } else {
            for (Notification notification : notificationItems) {
                notification.setShowName(translate(NotificationTypes.toDisplayKey(notification.getType())));
            }
            attachCalendarNamesToNotifications(notificationItems);
            showAttachList(loggedInUser, "Attach Notifications",
                    notificationItems);
            notificationsPresenter.setUser(editedUser);
            notificationsPresenter.setAllItems(false);
            notificationsPresenter.loadItems();
        }
    }

    /**
     * Asks before opening the detail screen for the tapped user; a null item only warns.
     */
    @Override
    public void onUserSelected(User item) {
        if (StringUtils.isNotNull(item)) {
            showConfirmDialog("View?",
                    "Do you want to view the more details of the user: " + item.getUsername(),
                    "View", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            openActivity(sessionStore, item,
                                    null, UserShowActivity.class, false);
                        }
                    });
        } else {
            showWarning("User not found!");
        }
    }

    @Override
    public void showPositions(List<Position> positions) {

    }

    @Override
    public void showRoutePositions(List<Position> positions) {

    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> devicePositions) {

    }

    @Override
    public void showTripReports(List<TripReport> tripItems) {

    }

    @Override
    public void showStopReports(List<StopReport> stopItems) {

    }

    @Override
    public void showSummaryReports(List<SummaryReport> summaryItems) {

    }

    @Override
    public void showDurationReports(List<AcDurationReport> durationItems) {

    }

    @Override
    public void showIgnitionSummary(List<IgnitionDurationReport> ignitionReports) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> ignitionReports) {

    }

    @Override
    public void showIgnitionList(List<IgnitionDurationReport> ignitionReports) {

    }

    @Override
    public void showDeviceBaseReports(List<DeviceBaseReport> deviceReports) {

    }

    @Override
    public void showUserAndDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceReports) {

    }

    @Override
    public void showStopList(List<StopReport> foundReport) {

    }

    @Override
    public void showDurationList(List<AcDurationReport> durationReports) {

    }

    @Override
    public void onMessageReceived(String message) {
    }

    @Override
    public void onRefreshed() {
        super.onRefreshed();
    }

    @Override
    public void showTripList(List<TripReport> foundReport) {

    }

    @Override
    public void showEventSummary(List<Event> eventItems) {

    }

    @Override
    public void showEventList(List<Event> eventItems) {

    }

    @Override
    public void showAttributeList(List<Attribute> attributeItems) {

    }

    @Override
    public void showDeviceOptions(List<Device> devices) {

    }

    /**
     * Second step of the device attach flow: the edited user's linked devices are ticked in the
     * open list. The other show methods that call showListFragment work the same way.
     */
    @Override
    public void showDevices(List<Device> devices) {
        showListFragment(recyclerFragment, currentPermission, devices, this);
    }

    @Override
    public void showAttributes(List<Attribute> attributeItems) {
        showListFragment(recyclerFragment, currentPermission, attributeItems, this);
    }

    @Override
    public void showNotificationList(List<Notification> foundReport) {

    }

    @Override
    public void showNotificationSummary(List<Notification> foundReport) {

    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        showListFragment(recyclerFragment, currentPermission, notifications, this);
    }

    @Override
    public void onAttributesEmpty() {

    }

    /**
     * The parser list is built in order: common, then user, then admin. The admin part is added
     * only when the logged-in user is an admin.
     */
    @Override
    public void loadUserAttributeParsers() {
        attributeParsers =
                parseJsonList(sessionStore, AttributeParser.class,
                        readRawText(com.ctracklive.ctracklive.gpstracker.direct.R.raw.common_user_attributes));
        attributeParsers.addAll(
                parseJsonList(sessionStore, AttributeParser.class,
                        readRawText(R.raw.user_attributes)));
        if (UserPermissions.isAdmin(loggedInUser)) {
            attributeParsers.addAll(
                    parseJsonList(sessionStore, AttributeParser.class,
                            readRawText(R.raw.admin_user_attributes)));
        }
    }

    @Override
    public void showEvents(List<Event> events) {

    }

    /**
     * Ticking an item sends the link through dataPresenter; the result comes back as
     * onPermissionUpdated.
     */
    @Override
    public void onPermissionAdded(Permission entityMap) {
        dataPresenter.updatePermission(entityMap);
    }

    /**
     * Unticking sends the unlink; the result comes back as onPermissionDeleted.
     */
    @Override
    public void onPermissionRemoved(Permission entityMap) {
        dataPresenter.unlinkPermission(entityMap);
    }

    @Override
    public void onPermissionDeleted(Permission entityMap) {
        // Unticks the property id of the removed link in the open list; with no list shown,
        // nothing changes.
        if (recyclerFragment != null) {
            recyclerFragment.deselectId(entityMap.getPropertyId());
        }
    }

    @Override
    public void onPermissionUpdated(Permission entityMap) {
        // Ticks the property id of the new link in the open list; with no list shown, nothing
        // changes.
        if (recyclerFragment != null) {
            recyclerFragment.selectId(entityMap.getPropertyId());
        }
    }

    @Override
    public void attachDevices(List<Device> devices) {
        if (devices.isEmpty()) {
            showWarning("You don't have Devices!");
        } else {
            // Attach Devices to Users
            showAttachList(loggedInUser, "Attach Devices",
                    devices);
            // The presenter is switched to the edited user and allItems is turned off, so the
            // reload delivers only that user's devices to showDevices.
            devicesPresenter.setUser(editedUser);
            devicesPresenter.setAllItems(false);
            devicesPresenter.loadItems();
        }
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        showListFragment(recyclerFragment, currentPermission, geofences, this);
    }

    @Override
    public void showDeviceList(List<Device> foundReport) {

    }

    /**
     * Each User's bean properties are copied into a new ManagedUser before the list is shown. If a
     * copy throws, the partly filled ManagedUser is still added.
     */
    @Override
    public void showManagedUsers(List<User> manageditems) {
        List<ManagedUser> managedUserList = new ArrayList<>();
        for(User user : manageditems) {
            ManagedUser managedUser = new ManagedUser();
            try {
                BeanUtils.copyProperties(managedUser, user);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            managedUserList.add(managedUser);
        }
        showListFragment(recyclerFragment, currentPermission,
                managedUserList, this);
    }

    @Override
    public void showDeviceSummary(List<Device> deviceItems) {

    }

    /**
     * Same two-step flow as attachNotifications, but items get only their calendar names and no
     * translated type.
     */
    @Override
    public void attachGeofences(List<Geofence> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Geofence!");
        } else {
            attachCalendarNamesToGeofences(notificationItems);
            showAttachList(loggedInUser, "Attach Geofences",
                    notificationItems);
            geofencesPresenter.setUser(editedUser);
            geofencesPresenter.setAllItems(false);
            geofencesPresenter.loadItems();
        }
    }

    /**
     * The filter runs on each edit. An empty source, as on delete, passes unchanged. Otherwise the
     * whole inserted text must be letters and digits, or nothing is inserted: typing "a" passes,
     * and pasting "ab c" adds nothing.
     */
    private void setUserNameFilter() {
        txtUserName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest,
                                       int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9]+")) {
                    return source;
                }
                return "";
            }
        }});
    }

    @Override
    public void showDrivers(List<Driver> drivers) {
        showListFragment(recyclerFragment, currentPermission, drivers, this);
    }

    @Override
    public void showDriverList(List<Driver> drivers) {

    }

    @Override
    public void showDriverSummary(List<Driver> drivers) {

    }

    @Override
    public void showCalendars(List<Calendar> calendars) {
        showListFragment(recyclerFragment, currentPermission, calendars, this);
    }

    @Override
    public void attachCalendars(List<Calendar> notificationItems) {
        // calendarsById is replaced before the empty check, so even an empty result leaves it
        // non-null. From then on the geofence and notification menu entries go straight to
        // attachCalendarsFor without loading calendars again. An empty result still goes on with a
        // pending geofence or notification flow, and attachCalendarsFor clears calendarUseCase.
        calendarsById = new LinkedHashMap<>();
        if(notificationItems.isEmpty()) {
            attachCalendarsFor(calendarUseCase);
            return;
        }
        // Example: a calendar with id 7 is stored under key 7, and a geofence whose calendarId is
        // 7 later shows that calendar's name.
        calendars = notificationItems;
        for(Calendar calendar : calendars) {
            calendarsById.put(calendar.getId(), calendar);
        }
        // A pending geofence or notification flow continues; otherwise the calendar attach list
        // opens, and the edited user's own calendars are loaded so showCalendars can tick them.
        if (calendarUseCase != null) {
            attachCalendarsFor(calendarUseCase);
        } else {
            showAttachList(loggedInUser, "Attach Calendar",
                    notificationItems);
            calendarsPresenter.setUser(editedUser);
            calendarsPresenter.loadUserItems();
        }
    }

    @Override
    public void attachDrivers(List<Driver> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Drivers!");
        } else {
            showAttachList(loggedInUser, "Attach Drivers",
                    notificationItems);
            driversPresenter.setUser(editedUser);
            driversPresenter.setAllItems(false);
            driversPresenter.loadItems();
        }
    }

    @Override
    public void attachCommands(List<Command> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Commands!");
        } else {
            showAttachList(loggedInUser, "Attach Commands",
                    notificationItems);
            commandsPresenter.setUser(editedUser);
            commandsPresenter.setAllItems(false);
            commandsPresenter.loadItems();
        }
    }

    @Override
    public void attachAttributes(List<Attribute> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Attributes!");
        } else {
            showAttachList(loggedInUser, "Attach Attributes",
                    notificationItems);
            attributesPresenter.setUser(editedUser);
            attributesPresenter.setAllItems(false);
            attributesPresenter.loadItems();
        }
    }

    /**
     * Users and groups reload through loadUserItems for the edited user, not through the allItems
     * flag the other lists use.
     */
    @Override
    public void attachUsers(List<User> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Users!");
        } else {
            showAttachList(loggedInUser, "Attach Users",
                    notificationItems);
            usersPresenter.setUser(editedUser);
            usersPresenter.loadUserItems();
        }
    }

    @Override
    public void attachGroups(List<Group> notificationItems) {
        if (notificationItems.isEmpty()) {
            showWarning("You don't have Groups!");
        } else {
            showAttachList(loggedInUser, "Attach Groups",
                    notificationItems);
            groupsPresenter.setUser(editedUser);
            groupsPresenter.loadUserItems();
        }
    }

    /**
     * The server's copy replaces the local one and refills the form; the EDIT event is posted on
     * the default EventBus for any subscriber that lists users.
     */
    @Override
    public void onUserUpdated(User item) {
        editedUser = item;
        refreshEditedUserView();
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new UserEvent(OBJECT_OPERATION.EDIT,
                        item));
    }

    /**
     * Order matters: the owner must take the new id before attachPhoneCalendar links the phone's
     * device through the same permission.
     */
    @Override
    public void onUserSaved(User item) {
        editedUser = item;
        refreshEditedUserView();
        attachOwnerToPresenter();
        attachPhoneCalendar();
    }

    @Override
    public void onCalendarRemoved(long calendarId) {

    }

    /**
     * Refills every field, then resets the expiry picker from editedUser.
     */
    private void refreshEditedUserView() {
        fillUserFields();
        bindExpirationPicker(editedUser, txtExpirationTime);
    }

    @Override
    public void showGroups(List<Group> systemGroups) {
        showListFragment(recyclerFragment, currentPermission,
                systemGroups, this);
    }

    /**
     * A calendarId of 0 means no calendar; ids missing from the map, and every item when calendars
     * were never loaded, keep their calendar name unchanged.
     */
    private void attachCalendarNamesToGeofences(List<Geofence> notificationItems) {
        if (calendarsById != null) {
            for (Geofence geofence : notificationItems) {
                if (geofence.getCalendarId() != 0 && calendarsById.containsKey(geofence.getCalendarId())) {
                    geofence.setCalendarName(calendarsById.get(geofence.getCalendarId()).getName());
                }
            }
        }
    }

    private void attachCalendarNamesToNotifications(List<Notification> notificationItems) {
        if (calendarsById != null) {
            for (Notification notification : notificationItems) {
                if (notification.getCalendarId() != 0 && calendarsById.containsKey(notification.getCalendarId())) {
                    notification.setCalendarName(calendarsById.get(notification.getCalendarId()).getName());
                }
            }
        }
    }

    /**
     * RIGHT means on for every toggle; the view id selects which flag of editedUser changes. An
     * unknown id changes nothing.
     */
    @Override
    public void onStateChange(float progress, State state, JellyToggleButton jellyToggle) {
        switch (jellyToggle.getId()) {
            case R.id.twelveToggle:
                editedUser.setTwelveHourFormat(state.equals(State.RIGHT));
                break;
            case R.id.disabledToggle:
                editedUser.setDisabled(state.equals(State.RIGHT));
                break;
            case R.id.deviceReadOnlyToggle:
                editedUser.setDeviceReadonly(state.equals(State.RIGHT));
                break;
            case R.id.limitCommandsToggle:
                editedUser.setLimitCommands(state.equals(State.RIGHT));
                break;
            case R.id.readOnlyToggle:
                editedUser.setReadonly(state.equals(State.RIGHT));
                break;
            case R.id.prepaidToggle:
                editedUser.setPrepaid(state.equals(State.RIGHT));
                break;
            case R.id.distributorToggle:
                editedUser.setDistributor(state.equals(State.RIGHT));
                refreshDistributorState();
                break;
        }
    }

    /**
     * The picker shows the user's expiry, or one year from today when none is set; for example, a
     * new user opened on a 10th of March shows 10th of March of the next year.
     */
    private void bindExpirationPicker(User item, DatePickerEditText dialogExpirationPicker) {
        dialogExpirationPicker.setManager(getPickerFragmentManager());
        dialogExpirationPicker.setDateFormat(DateFormat.getMediumDateFormat(getApplicationContext()));
        java.util.Calendar today = java.util.Calendar.getInstance();
        if (item.getExpirationTime() != null) {
            today.setTimeInMillis(item.getExpirationTime().getMillis());
        } else {
            today.add(java.util.Calendar.YEAR, 1);
        }
        dialogExpirationPicker.setDate(today);
    }

    /**
     * The download can be null when the id is no longer known; then nothing is shown.
     */
    private void onDownloadResumed(Download download) {
        if (download != null) {
            showDownloadProgress(download.getProgress());
        }
    }

    private void onSavePointsClicked(AlertDialog dialog, View view) {
        savePoints();
        dialog.dismiss();
    }

    /**
     * The dialog closes at once; the new date is sent only from the confirmation's Update button.
     */
    private void onUpdateValidityClicked(DatePickerEditText dialogExpirationPicker, AlertDialog dialog, View view) {
        showConfirmDialog("Are you sure?", "This action will reset the validity of the device.", "Update",
                dialog2 -> sendValidityUpdate(dialogExpirationPicker, dialog2));
        dialog.dismiss();
    }

    /**
     * Sends the picked day at the start of that day; the dialog closes after the request is handed
     * to the presenter.
     */
    private void sendValidityUpdate(DatePickerEditText dialogExpirationPicker, SweetAlertDialog dialog) {
        ExpirationRequest expirationUpdateRequest = new ExpirationRequest();
        expirationUpdateRequest.setUserId(editedUser.getId());
        expirationUpdateRequest.setExpirationTime(toExpirationTime(dialogExpirationPicker.getDate()));
        userPresenter.updateExpiration(expirationUpdateRequest);
        dialog.dismiss();
    }

    /**
     * The password is shown as plain text because the transformation is removed. Latitude,
     * longitude and zoom show the default texts when their value is 0.
     */
    private void fillUserFields() {
        setFieldValue(txtName, editedUser.getName());
        setFieldValue(txtUserName, editedUser.getUsername());
        setFieldValue(txtEmail, editedUser.getEmail());
        setFieldValue(txtMobileNumber, editedUser.getPhone());
        setFieldValue(txtPassword, editedUser.getPassword());
        txtPassword.setTransformationMethod(null);
        setFieldValue(txtUserLimit, editedUser.getUserLimit());
        setFieldValue(txtDeviceLimit, editedUser.getDeviceLimit());
        setDoubleField(txtLatitude, editedUser.getLatitude(), defaultLatitude);
        setDoubleField(txtLongitude, editedUser.getLongitude(), defaultLongitude);
        //------------- zoom -----------------------
        setIntField(txtZoom, editedUser.getZoom(), defaultZoom);
        setToggleState(twelveToggle, editedUser.isTwelveHourFormat());
        setToggleState(disabledToggle, editedUser.isDisabled());
        setToggleState(prepaidToggle, editedUser.isPrepaid());
        setToggleState(readOnlyToggle, editedUser.isReadonly());
        setToggleState(deviceReadOnlyToggle, editedUser.isDeviceReadonly());
        setToggleState(limitCommandsToggle, editedUser.isLimitCommands());
        setToggleState(distributorToggle, editedUser.isDistributor());
        refreshDistributorState();
    }

    private void refreshDistributorState() {

    }

    /**
     * A new dialog is built on each call; it cannot be cancelled by the user and closes through
     * dismissProgress.
     */
    public void showProgress() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat
                .getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Used for managers. Entries are hidden or shown by who is logged in and who is edited.
     * Example: a prepaid, limited distributor editing a manager first loses Transactions through
     * the limited rule, then gets it back through the distributor rule, while Points stays hidden.
     * The form views collected at the end are then hidden.
     */
    private void buildPrepaidMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.ctracklive.ctracklive.gpstracker.direct.R.menu.user_edit_menu, menu);
        MenuItem pointsItem = menu.findItem(R.id.action_manager_points);
        MenuItem users = menu.findItem(R.id.action_users);
        MenuItem extendItem = menu.findItem(R.id.action_update_expiration);
        MenuItem tokenItem = menu.findItem(R.id.action_generate_public_token);
        MenuItem vendorItem = menu.findItem(R.id.action_vendor_details);
        MenuItem generateUserDeviceReportItem =
                menu.findItem(R.id.action_generate_user_device_report);
        MenuItem mailUserDeviceReportItem =
                menu.findItem(R.id.action_mail_user_device_report);
        MenuItem computedAttributesItem = menu.findItem(R.id.action_computed_attributes);
        MenuItem transactionItem = menu.findItem(R.id.action_transactions);
        MenuItem managerItem = menu.findItem(R.id.action_user_manager);
        MenuItem devicesItem = menu.findItem(R.id.action_devices);
        MenuItem driversItem = menu.findItem(R.id.action_drivers);
        MenuItem groupsItem = menu.findItem(R.id.action_groups);
        // A manager being edited gets no Devices, Drivers or Groups entries.
        if (UserPermissions.isManager(editedUser)) {
            devicesItem.setVisible(false);
            driversItem.setVisible(false);
            groupsItem.setVisible(false);
        }
        if (UserPermissions.isDistributor(loggedInUser) && UserPermissions.isManager(editedUser)) {
            generateUserDeviceReportItem.setVisible(true);
            mailUserDeviceReportItem.setVisible(true);
        } else {
            generateUserDeviceReportItem.setVisible(false);
            mailUserDeviceReportItem.setVisible(false);
        }

        // Points and Transactions need a prepaid logged-in user who is not limited.
        if (!loggedInUser.isPrepaid() ||
                UserPermissions.isLimited(loggedInUser)) {
            pointsItem.setVisible(false);
            transactionItem.setVisible(false);
        }

        if (loggedInUser.isPrepaid() && UserPermissions.isDistributor(loggedInUser)
        && UserPermissions.isManager(editedUser)) {
            transactionItem.setVisible(true);
        }

        // These entries are hidden for every manager, whatever the edited user is; extendItem here
        // is the Update expiration entry.
        users.setVisible(false);
        extendItem.setVisible(false);
        tokenItem.setVisible(false);
        vendorItem.setVisible(false);
        computedAttributesItem.setVisible(false);
        managerItem.setVisible(false);
        // Extend expiration stays only for a prepaid logged-in user whose expiry is not locked.
        if (!loggedInUser.isPrepaid() ||
                UserPermissions.isExpiryLocked(loggedInUser)) {
            menu.findItem(R.id.action_extend_expiration).setVisible(false);
        }
        // The prepaid and distributor rows are always hidden; the limit rows are hidden for
        // limited users, and the expiry row for prepaid users.
        List<View> listOfViews = new ArrayList<>();
        listOfViews.add(textPrepaid);
        listOfViews.add(prepaidToggle);
        listOfViews.add(textDistributor);
        listOfViews.add(distributorToggle);
        if (UserPermissions.isLimited(loggedInUser)) {
            listOfViews.add(textDeviceLimit);
            listOfViews.add(txtDeviceLimit);
            listOfViews.add(textUserLimit);
            listOfViews.add(txtUserLimit);
        }
        if (loggedInUser.isPrepaid()) {
            listOfViews.add(txtExpirationTime);
            listOfViews.add(textExpirationTime);
        }
        hideViews(listOfViews);
    }

    /**
     * Retry restarts the same request by its stored id; Cancel only closes the dialog.
     */
    private void showDownloadFailedDialog(com.tonyodev.fetch2.Error err) {
        showActionDialog("Download Failed: ErrorCode: " + err, "Retry",
                null,
                "Cancel",
                false, 0,
                new DownloadDialogListener() {
                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onPositive() {
                        downloader.retry(downloadRequest.getId());
                    }

                    @Override
                    public void onNegative() {

                    }
                }, AppConstants2.ERROR);
    }

    /**
     * Point counts are sent as new totals: current plus entered. Example: 10 user maiden points
     * and 5 entered sends 15. Rates are sent as typed, not added. When all four totals stay the
     * same, such as when every point field is empty, nothing is sent even if a rate changed.
     */
    private void savePoints() {
        PointsRequest pointsUpdateRequest = new PointsRequest();
        pointsUpdateRequest.setUserId(editedUser.getId());

        String remarks = getFieldText(pointsHolder.getRemarksField());
        if (!StringUtils.isEmpty(remarks)) {
            pointsUpdateRequest.set("remarks", remarks);
        }
        pointsUpdateRequest.setUserMaidenPoints(editedUser.getUserMaidenPoints() + getPointsValue(pointsHolder.getUserMaidenPointsField()));
        pointsUpdateRequest.setDeviceMaidenPoints(editedUser.getDeviceMaidenPoints() + getPointsValue(pointsHolder.getDeviceMaidenPointsField()));
        pointsUpdateRequest.setUserRevivalPoints(editedUser.getUserRevivalPoints() + getPointsValue(pointsHolder.getUserRevivalPointsField()));
        pointsUpdateRequest.setDeviceRevivalPoints(editedUser.getDeviceRevivalPoints() + getPointsValue(pointsHolder.getDeviceRevivalPointsField()));
        pointsUpdateRequest.setUserMaidenRate(getFieldDouble(pointsHolder.getUserMaidenRateField()));
        pointsUpdateRequest.setDeviceMaidenRate(getFieldDouble(pointsHolder.getDeviceMaidenRateField()));
        pointsUpdateRequest.setUserRevivalRate(getFieldDouble(pointsHolder.getUserRevivalRateField()));
        pointsUpdateRequest.setDeviceRevivalRate(getFieldDouble(pointsHolder.getDeviceRevivalRateField()));

        if (editedUser.getUserMaidenPoints() == pointsUpdateRequest.getUserMaidenPoints()
                && editedUser.getDeviceMaidenPoints() == pointsUpdateRequest.getDeviceMaidenPoints()
                && editedUser.getUserRevivalPoints() == pointsUpdateRequest.getUserRevivalPoints()
                && editedUser.getDeviceRevivalPoints() == pointsUpdateRequest.getDeviceRevivalPoints()) {
            showError("There is no change into the User's points");
        } else {
            userPresenter.updatePoints(pointsUpdateRequest);
        }

    }

    /**
     * The holder is built with the edited user and the logged-in user's admin flag; Save runs
     * savePoints and then closes the dialog.
     */
    private void showPointsDialog() {
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.dialog_manager_points, null);
        pointsHolder = new DialogPointsHolder(promptsView, editedUser, this,
                loggedInUser.isAdministrator());
        AlertDialog dialog =
                new AlertDialog.Builder(this).create();

        dialog.setView(promptsView);
        setTextValue(pointsHolder.getTitleView(), "Points");
        pointsHolder.getSaveButton().setOnClickListener(view -> onSavePointsClicked(dialog, view));

        dialog.show();
    }

    /**
     * The picker starts at the user's current expiry and the button asks for confirmation before
     * sending.
     */
    private void showUpdateValidityDialog() {
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.dialog_update_validity, null);
        AlertDialog dialog =
                new AlertDialog.Builder(this).create();
        Button validityButton = promptsView.findViewById(R.id.updateValidity);
        DatePickerEditText dialogExpirationPicker = promptsView.findViewById(R.id.txtExpirationTime);
        bindExpirationPicker(editedUser, dialogExpirationPicker);
        validityButton.setOnClickListener(view -> onUpdateValidityClicked(dialogExpirationPicker, dialog, view));
        dialog.setView(promptsView);
        dialog.show();
    }

    /**
     * Copy puts a link on the clipboard, SERVER_URL plus the middleMan path with the token as
     * accessToken, not the bare token.
     */
    @Override
    public void showToken(String token) {
        showActionDialog("Token: " + token, "Copy", null, "Cancel",
                false, 0,
                new DownloadDialogListener() {
                    @Override
                    public void onNeutral() {

                    }

                    @Override
                    public void onPositive() {
                        ClipboardManager clipboard
                                = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Token",
                                AppConstants.SERVER_URL + "middleMan/getDeviceInfo?accessToken=" + token);
                        clipboard.setPrimaryClip(clip);
                    }

                    @Override
                    public void onNegative() {

                    }
                }, AppConstants2.NORMAL);
    }

    @Override
    public void showVendorDetails(VendorPublicDetails vendorPublicDetails) {

    }

    @Override
    public void onDownloadQueued(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void onDownloadStatus(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    /**
     * Only events for the tracked request are handled. The status decides the title text; an error
     * closes the progress and offers Retry. Error is non-null only when called from
     * onDownloadError.
     */
    private void handleDownloadProgress(Download download, long downloadedBytesPerSecond, long totalBytes,
                                        com.tonyodev.fetch2.Error err) {
        if (downloadRequest != null && downloadRequest.getId()
                == download.getId()) {
            updateDownloadStatus(download.getStatus(), download.getProgress());
            if (err != null) {
                dismissProgress();
                showDownloadFailedDialog(download.getError());
            }
        }
    }

    /**
     * The status is applied twice when the download is the tracked one: once unfiltered, then
     * again through the id check.
     */
    @Override
    public void onDownloadFinished(Download download) {
        updateDownloadStatus(download.getStatus(), download.getProgress());
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void onDownloadAdded(Download download) {

    }

    @Override
    public void onDownloadBlocks(Download download, List<? extends DownloadBlock> list, int i) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void onDownloadProgress(Download download, long downloadedBytesPerSecond, long totalBytes) {
        handleDownloadProgress(download, downloadedBytesPerSecond, totalBytes, null);
    }

    @Override
    public void onDownloadError(
            Download download, com.tonyodev.fetch2.Error err,
            Throwable throwable) {
        handleDownloadProgress(download, 0, 0, download.getError());
    }

    @Override
    public void onDownloadRemoved(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock,
                                       int i) {

    }

    @Override
    public void onDownloadCancelled(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    /**
     * The title becomes "Downloading" only for queued or added, or for downloading or completed
     * when progress is -1. Other cases keep the current title. Example: DOWNLOADING at 40 returns
     * without change, and DOWNLOADING at -1 sets "Downloading".
     */
    private void updateDownloadStatus(Status status,
                                      int progress) {
        switch (status) {
            case QUEUED:
            case ADDED:
                break;
            case DOWNLOADING:
            case COMPLETED:
                if (progress == -1) {
                    break;
                }
                return;
            default:
                return;
        }
        updateProgressMessage("Downloading");
    }

    /**
     * Changes the title only while the progress dialog is showing; otherwise nothing happens.
     */
    protected void updateProgressMessage(String str) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitleText(str);
        }
    }

    @Override
    public void onDownloadPaused(Download download, boolean estimatedRemainingTimeInMilliseconds) {
        // A paused download keeps the progress dialog open; only its title may change.
        updateDownloadStatus(download.getStatus(), download.getProgress());
        handleDownloadProgress(download, 0, 0, null);
    }

    /**
     * Closes the progress, then View opens the downloaded file and Browse opens the reports
     * folder.
     */
    @Override
    public void onDownloadComplete(Download download) {
        dismissProgress();
        showActionDialog("Downloading Complete", "View", null,
                "Browse", true, 0,
                new DownloadDialogListener() {
            @Override
            public void onNeutral() {

            }

            @Override
            public void onPositive() {
                openDownload(download);
            }

            @Override
            public void onNegative() {
                openDownloadsFolder();
            }
        }, AppConstants2.NORMAL);
    }

    /**
     * Skipped while the activity is finishing, so no dialog is dismissed during teardown.
     */
    protected void dismissProgress() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showCommandList(List<Command> commands) {
        showListFragment(recyclerFragment, currentPermission, commands, this);
    }

    @Override
    public void showCommandSummary(List<Command> commands) {

    }

    @Override
    public void showAvailableCommands(List<Command> commands) {

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void showDownloadDialog() {
        loadingDialog.show();
    }

    // What this screen calls under its own names, and the members the attribute base class asks for.

    /** The owner (editedUser, once saved) and the property class of the links the attach lists make. */
    Permission currentPermission = pendingPermission;

    /** The attribute choices for users, read by loadUserAttributeParsers. */
    List<AttributeParser> attributeParsers;

    /** Shown while the presenter is busy downloading. */
    private SweetAlertDialog loadingDialog;

    /** The attribute list starts from this screen's parser files (common, user, admin). */
    @Override
    public void clearAttributes() {
        // Parsers are rebuilt from the raw files on each call, so a change of the logged-in user's
        // admin state is picked up.
        loadUserAttributeParsers();
        attributes = attributeParsers;
    }

    /** An attribute set in the dialog is kept in editedUser and saved with the form's Update. */
    @Override
    public void refreshAttributes() {
    }

    private void openAttributes(User user, User item) {
        loadAttributes(user, item);
    }

    public void showWarning(String message) {
        showWarningToast(message);
    }

    public void showError(String message) {
        showErrorToast(message);
    }

    public void initSession(AppComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public <T> T readIntentObject(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }

    /** The second object a caller passed (the "ex_data" extra), or null. */
    public <T> T readIntentExtra(Gson gson, Class<T> type) {
        // The extra is read as JSON with the given Gson.
        return gson.fromJson(getIntent().getStringExtra("ex_data"), type);
    }

    public <T> void openActivity(Gson gson, T data, Object extra, Class<?> clazz, boolean finishCurrent) {
        startActivityWithObjects(gson, data, extra, clazz, finishCurrent);
    }

    public <T> List<T> parseJsonList(Gson gson, Class<T> type, String json) {
        return parseList(gson, type, json);
    }

    public String readRawText(int rawId) {
        return readRawResource(rawId);
    }

    public void setTextValue(TextView view, String text) {
        setFieldText(view, text);
    }

    public void setFieldValue(TextView view, Object value) {
        setFieldText(view, value);
    }

    public String getFieldText(TextView view) {
        return getTrimmedText(view);
    }

    /** Points entered to add; 0 when empty. */
    public int getPointsValue(TextView view) {
        return getFieldInt(view);
    }

    /** The value, or the default text when the value is 0 (not set). */
    public void setDoubleField(TextView view, double value, String defaultText) {
        setFieldText(view, value == 0 ? defaultText : String.valueOf(value));
    }

    /**
     * Same rule for whole numbers: zoom 0 shows defaultZoom.
     */
    public void setIntField(TextView view, int value, String defaultText) {
        setFieldText(view, value == 0 ? defaultText : String.valueOf(value));
    }

    /** The picked day as the expiry, at the start of that day. */
    public DateTime toExpirationTime(java.util.Calendar date) {
        return new DateTime(date.getTimeInMillis()).withTimeAtStartOfDay();
    }

    public void dialPhone(String number) {
        callPhone(number);
    }

    public androidx.fragment.app.FragmentManager getPickerFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Each view is made gone in list order.
     */
    public void hideViews(List<View> views) {
        for (View view : views) {
            makeViewGone(view);
        }
    }

    /** The attach list of every item the logged-in user may link (bindSelection shows it). */
    public <T extends BaseModel> void showAttachList(User user, String title, List<T> items) {
        showSelectionDialog(user, title, items);
    }

    /** Shows the attach list with the edited user's linked items ticked. */
    public <T extends BaseModel> void showListFragment(RecyclerViewModelFragment fragment, Permission permission,
                                                       List<T> linked, DeviceActionListener listener) {
        // With no list fragment showing, the linked items are not shown anywhere.
        if (fragment != null) {
            bindSelection(fragment, permission, linked, listener);
        }
    }

    /**
     * A negative progress, such as -1 for unknown, is shown as "Downloading 0%"; 55 is shown as
     * "Downloading 55%".
     */
    public void showDownloadProgress(int progress) {
        updateProgressMessage("Downloading " + Math.max(progress, 0) + "%");
    }

    /** Opens the folder the reports are saved in. */
    public void openDownloadsFolder() {
        // Asks another app to show the reports folder; when none can, a toast shows the folder
        // path.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new java.io.File(BaseActivity2.getStoragePath(this))), "resource/folder");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showInfoToast(BaseActivity2.getStoragePath(this));
        }
    }

    /** The form shows editedUser again. */
    public void refreshData() {
        // Pull-to-refresh does not fetch from the server; it only redraws the form from
        // editedUser.
        refreshEditedUserView();
    }
}
