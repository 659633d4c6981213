/*
 * Runs the app's home dashboard. It loads the signed-in user's device states through the dashboard
 * presenter and draws them as a seven-slice pie chart. Taps on slices, devices and menu items go
 * on to other activities, dialogs and presenters. The class implements seven view interfaces, and
 * the seven presenter fields are attached in initPresenters and detached in onDestroy; each result
 * comes back through one of the on... callbacks. onResume picks the active chart set from shared
 * preferences, starts a fetch and a 40-second auto-refresh that onPause disposes.
 * selectedDevicePosition ties an open device menu to the action it triggers.
 */
package com.cylelin.android.gpstracker;

import android.app.ActivityManager;
import app.modules.VendorModule;
import app.modules.NotificationModule;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hitomi.cmlibrary.CircleMenu;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.tonyodev.fetch2.Download;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;
import com.cylelin.android.gpstracker.adapters.HomeDeviceQuickAdapter;
import com.cylelin.android.gpstracker.fragments.CommandsFragment;
import com.cylelin.android.gpstracker.holders.DialogAnnouncementHolder;
import com.cylelin.android.gpstracker.holders.DialogMyPointsHolder;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.BLADE_TYPES;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceStateWithIds;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TextWithImage;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.ViewModelState;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AnnouncementFormatter;
import com.cylelin.android.gpstracker.utils.ChartValueFormatter;
import com.cylelin.android.gpstracker.utils.DeviceNameComparator;
import com.cylelin.android.gpstracker.utils.DismissibleFlag;
import com.cylelin.android.gpstracker.utils.DismissibleFlags;
import com.cylelin.android.gpstracker.utils.SessionStore;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import appinfo.AppPackageUtils;

import app.injection.AppComponent;
import app.injection.DashboardActivityComponent;

import modules.AuthModule;
import modules.DaggerModuleProvider;
import modules.DeviceModule;
import modules.ExecutorModule;
import modules.FcmModule;
import modules.ParkingModule;
import modules.ReportModule;
import modules.SessionModule;

import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.FcmTokenPresenter;
import app.mapping.presenter.NotificationModel;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.SessionPresenter;

import views.CommandSendView;
import views.CommandView;
import views.DevicesView;
import views.FcmView;
import views.ParkingModeView;
import views.ReportsView;
import views.SessionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;

import com.google.android.gms.tasks.Task;

import org.apache.commons.validator.routines.EmailValidator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.joda.time.DateTime;

public class DashboardActivity extends NavigationDrawerActivity implements DevicesView,
        FcmView, SessionView, ParkingModeView, CommandView, CommandSendView, ReportsView {

    /**
     * Value of the "dashboard" preference that selects the default chart set; any other stored
     * value selects the custom set.
     */
    private static final String DASHBOARD_PREFERENCE_DEFAULT = "default";
    /**
     * Percentage slices are used only when the "dashboard_slicing" preference equals this value;
     * its fallback in applyDashboardPreference is "without_percentage", so a missing preference
     * gives equal-sized slices.
     */
    private static final String DASHBOARD_SLICING_PREFERENCE_PERCENTAGE_RULE = "default";

    /**
     * These lists and managerDisabled are public and static, so they outlive this instance and any
     * class can read them. onDevicesLoaded, onUserDevicesLoaded and renderDeviceState replace the
     * lists with new objects instead of clearing them.
     */
    public static List<DeviceCumPosition> allDevicePositions = new ArrayList<>();
    public static boolean managerDisabled;

    /**
     * Filled just before a device-state list opens: filteredDevicePositions on the default
     * dashboard, selectedDeviceIds on the custom one.
     */
    public static List<DeviceCumPosition> filteredDevicePositions = new ArrayList<>();
    public static List<Long> selectedDeviceIds = new ArrayList<>();
    public static List<Long> allDeviceIds = new ArrayList<>();
    /**
     * Gson instance used to serialise devices and id lists before they are passed to other
     * activities.
     */
    public Gson entityCache;
    public AppStates appState;
    public DashboardPresenter dashboardPresenter;
    public FcmTokenPresenter fcmTokenPresenter;
    public SessionPresenter sessionPresenter;
    public NotificationModel parkingModePresenter;
    public CommandPresenter commandPresenter;
    public CommandService commandService;
    public ReportPresenter reportPresenter;
    public User currentUser;
    @BindView(R.id.default_dashboard)
    RelativeLayout defaultDashboard;
    @BindView(R.id.only_dashboard)
    RelativeLayout onlyDashboard;

    @BindView(R.id.progressRelativeLayout)
    ProgressRelativeLayout progressRelativeLayout;
    @BindView(R.id.pie_chart_0)
    PieChart pieChart0;
    @BindView(R.id.pie_chart_1)
    PieChart pieChart1;
    @BindView(R.id.total_devices_0)
    CircularImageView totalDevices0;
    @BindView(R.id.total_devices_1)
    CircularImageView totalDevices1;
    @BindView(R.id.swiperefresh_0)
    SwipeRefreshLayout swipeRefresh0;
    @BindView(R.id.swiperefresh_1)
    SwipeRefreshLayout swipeRefresh1;
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;

    /**
     * Point at one of the two bound chart sets, as chosen by applyDashboardPreference. They stay
     * null until the first onResume, so fetchData and renderDeviceState depend on that call having
     * run.
     */
    PieChart activePieChart;
    SwipeRefreshLayout activeSwipeRefresh;
    CircularImageView activeTotalDevicesImage;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    public VendorPublicDetails vendorDetails;
    public Picasso imageLoader;
    HomeDeviceQuickAdapter deviceAdapter;

    private boolean isCustomDashboard = false;
    private boolean usePercentages = true;
    /**
     * Keeps the server announcement to one showing per activity instance, however often the server
     * is fetched.
     */
    private boolean announcementShown = false;
    /**
     * Set to true only by enableParkingMode. The next data or fetch error then shows a dialog
     * instead of the error view, and the flag is reset.
     */
    private boolean showErrorDialogs = false;
    /**
     * The device whose menu or map was last opened. The menu actions, SMS, call, share and
     * parking-mode handlers all dereference it.
     */
    private DeviceCumPosition selectedDevicePosition;
    /**
     * Subscription of the 40-second refresh timer. It is created in onResume and disposed in
     * onPause.
     */
    io.reactivex.disposables.Disposable refreshSubscription;
    /**
     * Guards fetchData against overlapping loads. Only onUserDevicesLoaded, onDataError and
     * onFetchError clear it.
     */
    boolean isFetching = false;

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onSupportNumber(String number) {
        SessionStore.saveSupportNumber(number);
    }

    @Override
    public void onSupportNumberToCall(String number) {
        SessionStore.saveSupportNumber(number);
        callNumber(number);
    }

    @Override
    public void onCommandList(List<Command> commands) {
        CommandsFragment etaFragment = CommandsFragment.newInstance();
        etaFragment.setCommands(commands);
        etaFragment.setListener(command -> sendCommand(etaFragment, command));
        showFragment(etaFragment);
    }

    @Override
    public void onParkingModeUpdated(Device device) {
        if (selectedDevicePosition.getDevice() != null) {
            selectedDevicePosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    /**
     * Completion handler for the token request started in onUserDevicesLoaded. A failed task is
     * only logged, and a null token is ignored. Otherwise the stored FCM id and the fresh token
     * both go to the presenter.
     */
    private void onFcmTokenTask(Task<String> task) {
        if (!task.isSuccessful()) {
            timber.log.Timber.tag("FCM").w(task.getException(), "Fetching FCM registration token failed");
            return;
        }
        String token = task.getResult();
        if (token != null) {
            fcmTokenPresenter.updateToken(entityCache, appState.getFcmId(), token);
        }
    }

    @Override
    public void onLogout() {
        appState.setLoginDisplayed(false);
        SessionStore.saveAppStates(appState);
        SessionStore.saveUser(null);
        openActivity(LoginActivity.class, true);
    }

    @Override
    public void onDataError(String title, String message) {
        isFetching = false;
        if (showErrorDialogs) {
            showErrorDialog(title, message);
        } else {
            showViewState(ViewModelState.ERROR);
        }
        showErrorDialogs = false;
    }

    @Override
    public void onFetchError(String error) {
        isFetching = false;
        if (showErrorDialogs) {
            showErrorDialog("Error", error);
        } else {
            showViewState(ViewModelState.ERROR);
        }
        showErrorDialogs = false;
    }

    @Override
    public void onDevicesLoaded(List<DeviceCumPosition> devices) {
        this.allDevicePositions = devices;
        deviceAdapter = new HomeDeviceQuickAdapter(this, currentUser, devices);
        deviceAdapter.openLoadAnimation();
        Collections.sort(devices, new DeviceNameComparator());
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this::onDeviceItemClicked);
        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> onDeviceItemLongClicked(devices, adapter, view, position));
    }

    @Override
    public void onDeviceLoaded(Device device) {

    }

    @Override
    public void onDeviceSaved(Device device) {

    }

    @Override
    public void onDeviceUpdated(Device device) {

    }

    @Override
    public void onPositions(List<Position> positions) {

    }

    @Override
    public void onEvents(List<Event> events) {

    }

    @Override
    public void onPositionList(List<Position> positions) {

    }

    @Override
    public void onPositionUpdate(List<Position> positions) {

    }

    @Override
    public void onEventList(List<Event> events) {

    }

    @Override
    public void onEventUpdate(List<Event> events) {

    }

    @Override
    public void onModelsLoaded(List<ModelWithPort> modelWithPortList) {
        AppConstants.setModelWithPortList(modelWithPortList);
    }

    @Override
    public void onServerDetails(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void onOwnerLoaded(Server vendorServer) {
        AppConstants.setServer(vendorServer);
    }

    @Override
    public void onCommandsLoaded(List<Command> commandList) {

    }

    @Override
    public void onCommandsUpdated(List<Command> commandList) {

    }

    @Override
    public void onLocationShared(LiveLocationShareResponse liveLocationShareResponse) {

    }

    @Override
    public void onServerReceived(Server server) {
        AppConstants.setServer(server);
        showAnnouncement(server);
    }

    @Override
    public void checkAppVersion(AppInfo appInfo) {
        if (AppPackageUtils.isPackageInstalled(this, appInfo.getUriCurrent())) {
            boolean mandatory = AppPackageUtils.getVersionCode(this) < appInfo.getVersionCodeMin();
            boolean optional = AppPackageUtils.getVersionCode(this) < appInfo.getVersionCodeCurrent();
            if (mandatory || optional) {
                showAppUpdateDialog(appInfo, mandatory, false);
            }
        } else {
            // The current app is not installed under the expected id, so a new app has to be installed.
            showAppUpdateDialog(appInfo, true, true);
        }
    }

    @Override
    public void onUserDevicesLoaded(UserDevicesState userDevicesState) {
        isFetching = false;
        currentUser = userDevicesState.getUser();
        SessionStore.saveUser(currentUser);
        updateDrawerHeader(imageLoader, userDevicesState, currentUser, vendorDetails);
        fcmTokenPresenter.setUser(currentUser);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this::onFcmTokenTask);
        showViewState(ViewModelState.SUCCESS);
        // The expiry popup of renderDeviceState reads the devices of this load, not of the one before.
        if (userDevicesState.getDeviceCumPositionList() != null) {
            allDevicePositions = userDevicesState.getDeviceCumPositionList();
        }
        renderDeviceState(userDevicesState);
    }

    @Override
    public void onAcDurationReports(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void onIgnitionReports(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void onStopReports(List<StopReport> stopReports) {

    }

    @Override
    public void onTripReports(List<TripReport> tripReports) {

    }

    @Override
    public void onCommandReports(List<Command> commandReports) {

    }

    @Override
    public void onDeviceReports(List<DeviceBaseReport> deviceReports) {

    }

    @Override
    public void onUserDeviceReports(List<UserAndDeviceBaseReport> userDeviceReports) {

    }

    @Override
    public void onSummaryReports(List<SummaryReport> summaryReports) {

    }

    @Override
    public void onSummaryList(List<SummaryReport> summaryList) {

    }

    @Override
    public void onSummaryUpdate(List<SummaryReport> updatedSummaryList) {

    }

    @Override
    public void onIgnitionList(List<IgnitionDurationReport> duration) {

    }

    @Override
    public void onIgnitionUpdate(List<IgnitionDurationReport> duration) {

    }

    @Override
    public void onAcDurationList(List<AcDurationReport> acDurationList) {

    }

    @Override
    public void onAcDurationUpdate(List<AcDurationReport> duration) {

    }

    @Override
    public void onStopList(List<StopReport> stopReportList) {

    }

    @Override
    public void onStopUpdate(List<StopReport> updatedStopList) {

    }

    @Override
    public void onTripList(List<TripReport> tripReportList) {

    }

    @Override
    public void onTripUpdate(List<TripReport> updatedTripList) {

    }

    @Override
    public void onMessageError(String message, String number) {
        showErrorDialogs = false;
        showMessageDialog(message, number);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onUserUpdated(User user, FcmTokenUpdateData fcmTokenUpdateData) {
        appState.setFcmId(fcmTokenUpdateData.getFcmTokenData().getToken());
        appState.setFcmDisabled(fcmTokenUpdateData.getFcmTokenData().getDisabled());
        SessionStore.saveAppStates(appState);
        currentUser = user;
        SessionStore.saveUser(user);
        updateDrawerHeader(imageLoader, null, user, vendorDetails);
    }

    /**
     * Shows nothing when the raw or the formatted announcement is blank, or when it has already
     * been shown by this instance.
     */
    private void showAnnouncement(Server server) {
        if (StringUtils.isBlank(server.getAnnouncement())) {
            return;
        }
        String announcement = AnnouncementFormatter.format(server.getAnnouncement());
        if (StringUtils.isBlank(announcement)) {
            return;
        }

        if (announcementShown) {
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_announcement, null);
        DialogAnnouncementHolder dialogHolder = new DialogAnnouncementHolder(view);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(view);
        // The raw text is set first and then replaced by the HTML rendering of the formatted text.
        // LinkMovementMethod makes links in that HTML clickable.
        dialogHolder.getMessage().setText(server.getAnnouncement());
        // Html.fromHtml with a flags argument needs API 24; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogHolder.getMessage().setText(Html.fromHtml(announcement, Html.FROM_HTML_MODE_COMPACT));
        } else {
            dialogHolder.getMessage().setText(Html.fromHtml(announcement));
        }
        dialogHolder.getMessage().setMovementMethod(LinkMovementMethod.getInstance());
        dialogHolder.getDismissButton().setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();

        announcementShown = true;
    }

    private void showAppUpdateDialog(AppInfo appInfo, boolean mandatory, boolean acquireFirst) {
        // An optional update is skipped when the "appUpdate" flag says not to show. A mandatory
        // one ignores the flag.
        DismissibleFlag dialogSlot = DismissibleFlags.obtain(this, "appUpdate", 6);
        if (!mandatory && !dialogSlot.shouldShow()) {
            return;
        }
        // acquireFirst picks the install wording, otherwise mandatory picks the "will not work"
        // wording. A mandatory dialog's negative button reads "Cancel" and closes the app through
        // onUpdateDeclined; an optional one reads "Later".
        String message = "Please " + (acquireFirst ? "install new app as this app is outdated." : mandatory ? "update your app as this app will not work." : "update your app.");
        showTwoButtonDialog(acquireFirst ? "New App available" : "Update app", message, acquireFirst ? "Install" : "Update", mandatory ? "Cancel" : "Later",
                dialog -> openAppUpdate(appInfo, dialog), dialog -> onUpdateDeclined(mandatory, dialogSlot, dialog));
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_dashboard);
    }

    @Override
    protected void logout() {
        showConfirmDialog("Are you sure?", null, "Logout!", this::logoutUser);
    }

    @Override
    protected void openReport() {
        openActivity(ReportActivity.class, false);
    }

    @Override
    protected void callSupport() {
        // Passes true, unlike the startup fetch in initPresenters, which passes false.
        sessionPresenter.fetchSupportNumber(currentUser.getId(), true);
    }

    @Override
    protected void openNotifications() {
        // Both buttons send the stored FCM id with the wanted on/off state.
        showTwoButtonDialog("Notifications On/Off", null, "On", "Off", dialog -> enableNotifications(dialog), dialog -> disableNotifications(dialog));
    }

    @Override
    protected void onDownloadCompleted(Download download) {
        handleDownload(download);
    }

    @Override
    public void setFcmDisabled(boolean fcmDisabled) {
        appState.setFcmDisabled(fcmDisabled);
        SessionStore.saveAppStates(appState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before the lines below: the presenter fields are never assigned in
        // this class, and initPresenters dereferences each of them.
        super.onCreate(savedInstanceState);
        AppComponent component = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DashboardActivityComponent.builder()
                .setAppComponent(component)
                .setNetworkModule(new DaggerModuleProvider())
                .setAlertModule(new SessionModule())
                .setSessionModule(new AuthModule())
                .setSettingsModule(new ExecutorModule())
                .setDeviceModule(new DeviceModule())
                .setStorageModule(new ParkingModule())
                .setMapModule(new ReportModule())
                .setVendorModule(new VendorModule())
                .build()
                .injectMembers(this);
        initDrawer(component, currentUser);
        updateDrawerHeader(imageLoader, null, currentUser, vendorDetails);
        initPresenters();
        if (vendorDetails != null && vendorDetails.getName() != null)
            setToolbarTitle(vendorDetails.getName());
        net.gotev.speech.Speech.init(this, getPackageName());
        // A failure to set the speech locale is swallowed, so startup still finishes.
        try {
            net.gotev.speech.Speech.getInstance().setLocale(Locale.getDefault());
        } catch (Exception ignored) {

        }
        finishSetup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (currentUser.isAdministrator()) {
            inflater.inflate(R.menu.dashboard_menu, menu);
            menu.findItem(R.id.action_my_points).setVisible(false);
        } else if (UserPermissions.isManager(currentUser)) {
            inflater.inflate(R.menu.dashboard_menu, menu);
            if (!currentUser.isPrepaid()) {
                menu.findItem(R.id.action_my_points).setVisible(false);
                menu.findItem(R.id.action_transactions).setVisible(false);
            }
            menu.findItem(R.id.action_server).setVisible(false);
            menu.findItem(R.id.action_fuel_readings).setVisible(false);
            menu.findItem(R.id.action_notifications).setVisible(false);
            MenuItem userEmailSend = menu.findItem(R.id.action_mail_user_device_report);
            MenuItem deviceEmailSend = menu.findItem(R.id.action_mail_device_report);
            if (currentUser.isDeviceReadonly() || currentUser.isReadonly() || UserPermissions.isReportMailRestricted(currentUser)) {
                userEmailSend.setVisible(false);
                deviceEmailSend.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Detaches the same seven presenters that initPresenters attached.
        dashboardPresenter.detachView();
        fcmTokenPresenter.detachView();
        sessionPresenter.detachView();
        parkingModePresenter.detachView();
        commandPresenter.detachView();
        commandService.detachView();
        reportPresenter.detachView();
        net.gotev.speech.Speech.getInstance().shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class intentClass;
        switch (item.getItemId()) {
            case R.id.action_all_devices:
                intentClass = DeviceCollectionActivity.class;
                break;
            case R.id.action_all_groups:
                intentClass = GroupCollectionActivity.class;
                break;
            case R.id.action_fuel_readings:
                intentClass = FuelCalculationActivity.class;
                break;
            case R.id.action_all_users:
                intentClass = UserCollectionActivity.class;
                break;
            case R.id.action_notifications:
                intentClass = NotificationCollectionActivity.class;
                break;
            case R.id.action_create_device:
                if (UserPermissions.hasNoDevicePoints(currentUser)
                        || UserPermissions.isDeviceReadonly(currentUser)) {
                    showMessage("Either you don't have points or read only.");
                    return true;
                }
                intentClass = DeviceActivity.class;
                break;
            case R.id.action_create_user:
                if (UserPermissions.hasNoUserPoints(currentUser)
                        || UserPermissions.isUserReadonly(currentUser)) {
                    showMessage("Either you don't have points or read only.");
                    return true;
                }
                intentClass = UserActivity.class;
                break;
            case R.id.action_search_devices:
                intentClass = DeviceSearchActivity.class;
                break;
            case R.id.action_my_points:
                showMyPointsDialog();
                return true;
            case R.id.action_transactions:
                intentClass = PointsTransactionActivity.class;
                break;
            case R.id.action_search_users:
                intentClass = UserSearchActivity.class;
                break;
            case R.id.action_mail_user_device_report:
                // The mail items share one flow; true selects the user-and-device report, false
                // the device report.
                confirmEmailAndSendReport(true);
                return true;
            case R.id.action_geofences:
                intentClass = GeofenceCollectionActivity.class;
                break;
            case R.id.action_mail_device_report:
                confirmEmailAndSendReport(false);
                return true;
            case R.id.action_server:
                intentClass = ServerActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        openActivity(intentClass, false);
        return true;
    }

    @Override
    protected void onPause() {
        // Stops the auto-refresh timer while the screen is not visible; onResume starts a new one.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // applyDashboardPreference has to run before fetchData, because fetchData clears
        // activePieChart, which stays null until then, and passes isCustomDashboard to the
        // presenter.
        applyDashboardPreference();
        fetchData();
        fcmTokenPresenter.setUser(currentUser);
        checkBackgroundRestriction();
        startAutoRefresh();
    }

    void refreshData() {
        // The swipe spinner is stopped at once; loading progress is then shown by the progress
        // layout that fetchData switches to.
        fetchData();
        activeSwipeRefresh.setRefreshing(false);
    }

    private static void dismissDialog(SweetAlertDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissAndSuppress(DismissibleFlag dismissibleFlag, SweetAlertDialog dialog) {
        // A null flag is skipped, but the dialog is still dismissed. The same "dontshowagain"
        // write appears in suppressExpiryAlert, suppressLowBalanceAlert and onUpdateDeclined.
        if (StringUtils.isNotNull(dismissibleFlag)) {
            dismissibleFlag.getEditor().putBoolean("dontshowagain", true);
            dismissibleFlag.getEditor().commit();
        }
        dialog.dismiss();
    }

    private void sendSmsToDevice() {
        // A blank phone number only shows a message. Otherwise the SMS composer opens for the
        // number with a fixed prefix added in front of it.
        if (StringUtils.isBlank(selectedDevicePosition.getDevice().getPhone())) {
            showMessage("Device Phone Number is Empty");
            return;
        }
        startActivity(new Intent(
                Intent.ACTION_SENDTO, Uri.parse("smsto:+91" + selectedDevicePosition.getDevice().getPhone())));
    }

    private void callDriver() {
        callNumber(selectedDevicePosition.getDevice().getContact());
    }

    private void sendCommand(CommandsFragment etaFragment, Command command) {
        // The command is bound to the selected device before the service sends it.
        command.setDeviceId(selectedDevicePosition.getDevice().getId());
        commandService.setCommand(command);
        commandService.sendCommand();
        hideFragment(etaFragment);
    }

    private void showCircleMenu(DeviceCumPosition deviceCumPosition, List<TextWithImage> menuTitles) {
        // Builds a circular menu in a dialog. Sub-menus are added in the order of menuTitles, so
        // the index that the selection listener reports maps straight back to a title.
        View view = getLayoutInflater().inflate(R.layout.dialog_device_cum_position_menu, null);
        CircleMenu circleMenu = view.findViewById(R.id.circle_menu);
        TextView deviceNamePlate = view.findViewById(R.id.dialogHeader);
        deviceNamePlate.setText(deviceCumPosition.getDeviceNameWithDriver());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(view);
        circleMenu.setMainMenu(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);
        for (TextWithImage textWithImage : menuTitles) {
            circleMenu.addSubMenu(Color.parseColor(textWithImage.getColor()), textWithImage.getDrawable());
        }
        // Selecting an item runs its action and dismisses the dialog. Closing the menu in any
        // other way also dismisses it, and openMenu shows it already expanded.
        circleMenu.setOnMenuSelectedListener(i -> onMenuItemSelected(menuTitles, dialog, i))
                .setOnMenuStatusChangeListener(new com.hitomi.cmlibrary.OnMenuStatusChangeListener() {
                    @Override
                    public void onMenuClosed() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onMenuOpened() {
                    }
                }).openMenu();
        dialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        dialog.show();
    }

    private void logoutUser(SweetAlertDialog dialog) {
        // The stored FCM id goes with the logout request.
        LogoutData logoutData = new LogoutData();
        logoutData.setFcmToken(appState.getFcmId());
        sessionPresenter.logout(logoutData);
        dialog.dismiss();
    }

    /**
     * Runs on the main thread every 40 seconds. It fetches only when the user has auto-refresh
     * enabled, and fetchData itself rejects a tick that overlaps a running load.
     */
    private void onRefreshTick(Long aLong) throws Exception {
        if (UserPermissions.isAutoRefreshEnabled(currentUser)) {
            fetchData();
        }
    }

    private void onDeviceClicked(int position) {
        // The index comes from the adapter, and allDevicePositions is read with it.
        DeviceCumPosition deviceCumPosition = allDevicePositions.get(position);
        if (deviceCumPosition.getPosition() == null) {
            showMessage("No Data available.");
        } else {
            // With managerDisabled set, only devices whose position is flagged "blocked" pass; the
            // others get the service-provider message.
            if (managerDisabled && (deviceCumPosition.getPosition() == null || !deviceCumPosition.getPosition().getBooleanValue("blocked"))) {
                showMessage("Kindly contact your service provider.");
            } else {
                // Tracking-only users go straight to the per-device map; everyone else gets the
                // circle menu.
                if (currentUser.getBoolean("ui.trackingOnly")) {
                    selectedDevicePosition = deviceCumPosition;
                    openActivityWithObject(entityCache, deviceCumPosition.getDevice(), null, MapPerDeviceActivity.class, false);
                } else {
                    showDeviceMenu(deviceCumPosition);
                }

            }
        }
    }

    private void showDeviceMenu(DeviceCumPosition deviceCumPosition) {
        // The titles built here are the keys that handleMenuAction switches on, so any label
        // change has to be made in both places. Only the parking-mode label varies, which is why
        // handleMenuAction matches it with contains.
        List<TextWithImage> menuTitles = new ArrayList<>();
        selectedDevicePosition = deviceCumPosition;
        menuTitles.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));
        if (!currentUser.getBoolean("ui.disableReport")) {
            menuTitles.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            menuTitles.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
        }
        boolean parkingModeOn = deviceCumPosition.getDevice().getBoolean("parkingMode");
        menuTitles.add(new TextWithImage((parkingModeOn ? "Disable " : "Enable ") + "Parking Mode",
                parkingModeOn ? R.drawable.parking_mode_on :
                        R.drawable.parking_mode_off, "#F6F7FD"));

        if (selectedDevicePosition.getDevice().getBoolean("commandPermission")) {
            // The position is non-null here because onDeviceClicked returns earlier for devices
            // without one. The lock icon reflects the position's "blocked" flag.
            menuTitles.add(new TextWithImage("Send Commands", deviceCumPosition.getPosition().getBooleanValue("blocked") ? R.drawable.lock_white : R.drawable.lock_open_white, "#30A400"));
        }
        if (UserPermissions.isAdmin(currentUser) || UserPermissions.isManager(currentUser)) {
            menuTitles.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            menuTitles.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }
        if (!currentUser.getBoolean("ui.restrictDeviceDocuments")) {
            menuTitles.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
        }
        if (selectedDevicePosition.getDevice().getContact() != null) {
            menuTitles.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
        }
        menuTitles.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));

        showCircleMenu(deviceCumPosition, menuTitles);
    }

    protected void showParkingModeDialog(Device device) {
        // Reads the current parkingMode of the selected device and asks for the opposite state;
        // "Cancel" only dismisses.
        boolean parkingModeOn = selectedDevicePosition.getDevice().getBoolean("parkingMode");
        String text = (parkingModeOn ? "Disable" : "Enable");
        showTwoButtonDialog(text + " Parking Mode?", "Works only if you are eligible for it.", text, "Cancel", dialog -> enableParkingMode(device, parkingModeOn, dialog), Dialog::dismiss);
    }

    private void renderDeviceState(UserDevicesState userDevicesState) {
        // Starts each render with fresh static lists, so ids or positions from a previous load or
        // slice tap do not carry over.
        selectedDeviceIds = new ArrayList<>();
        filteredDevicePositions = new ArrayList<>();
        allDeviceIds = new ArrayList<>();
        allDeviceIds.addAll(userDevicesState.getTotalDevices().getDeviceIds());
        managerDisabled = userDevicesState.isManagerDisabled();
        List<PieEntry> entries = new ArrayList<>();
        int totalDevices = userDevicesState.getTotalDevices().getCount();
        // A missing expiring-soon bucket is replaced by an empty one, so the getExpiringSoon()
        // calls below always have an object.
        if (StringUtils.isNull(userDevicesState.getExpiringSoon())) {
            userDevicesState.setExpiringSoon(new DeviceStateWithIds());
        }
        // Slices are sized against the total plus the expiring-soon count, because expiring-soon
        // devices get their own slice. For example, 10 devices with 2 expiring soon give a divisor
        // of 12, so 3 running devices make a 25% slice; the center text still shows "Total 10".
        int totalDevicesWithExpiringSoon = totalDevices + userDevicesState.getExpiringSoon().getCount();
        // The last argument, 1 to 7, is stored as the entry's data and later selects the bucket in
        // onValueSelected.
        entries.add(createSlice(userDevicesState.getIdle().getCount(), totalDevicesWithExpiringSoon, "Idle", 1));
        entries.add(createSlice(userDevicesState.getNoData().getCount(), totalDevicesWithExpiringSoon, "No Data", 2));
        entries.add(createSlice(userDevicesState.getRunning().getCount(), totalDevicesWithExpiringSoon, "Running", 3));
        entries.add(createSlice(userDevicesState.getStopped().getCount(), totalDevicesWithExpiringSoon, "Stopped", 4));
        entries.add(createSlice(userDevicesState.getInactive().getCount(), totalDevicesWithExpiringSoon, "Inactive", 5));
        entries.add(createSlice(userDevicesState.getExpired().getCount(), totalDevicesWithExpiringSoon, "Expired", 6));
        entries.add(createSlice(userDevicesState.getExpiringSoon().getCount(), totalDevicesWithExpiringSoon, "Exp. Soon", 7));

        PieDataSet dataSet = new PieDataSet(entries, "My Devices");
        // Color resources listed in the same order as the slices above, so each state keeps its
        // color.
        int[] colorArray = new int[]{R.color.dashboard_idle, R.color.dashboard_no_data, R.color.dashboard_running, R.color.dashboard_stopped, R.color.dashboard_inactive, R.color.dashboard_expired, R.color.dashboard_exp_soon};
        dataSet.setColors(colorArray, this);
        PieData pieData = new PieData(dataSet);
        // A text size of zero keeps slice values from being drawn; counts and labels appear
        // through the entry labels.
        pieData.setValueTextSize(0f);
        pieData.setValueFormatter(new ChartValueFormatter(activePieChart));
        activePieChart.invalidate();
        activePieChart.setHoleColor(getColorCompat(R.color.fg));
        activePieChart.setUsePercentValues(usePercentages);
        activePieChart.setData(pieData);
        activePieChart.setCenterText("Total " + totalDevices);
        activePieChart.setCenterTextSize(14);
        activePieChart.setCenterTextColor(getColorCompat(R.color.header_accent_textview));
        activePieChart.setRotationEnabled(false);
        activePieChart.setHoleRadius(44f);
        activePieChart.getLegend().setTextColor(getColorCompat(R.color.header_accent_textview));
        activePieChart.setTransparentCircleRadius(50f);
        activePieChart.animateY(800, Easing.EaseInOutQuad);
        activePieChart.getLegend().setWordWrapEnabled(true);

        // Listeners are rebound on every render, so they always capture the latest
        // userDevicesState.
        activeTotalDevicesImage.setOnClickListener(v -> onAllDevicesClicked(userDevicesState, v));
        activeTotalDevicesImage.setOnLongClickListener(this::onAllDevicesLongClicked);
        activePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tag is the id given in createSlice, for example 3 for Running. Any other
                // value leaves the handler without opening anything.
                Integer tag = (Integer) e.getData();
                String category = "";
                List<Long> deviceIds = new ArrayList<>();
                List<DeviceCumPosition> fillDevicePositions = new ArrayList<>();
                switch (tag) {
                    case 1:
                        deviceIds = userDevicesState.getIdle().getDeviceIds();
                        category = "Idle";
                        break;
                    case 2:
                        deviceIds = userDevicesState.getNoData().getDeviceIds();
                        category = "No Data";
                        break;
                    case 3:
                        deviceIds = userDevicesState.getRunning().getDeviceIds();
                        category = "Running";
                        break;
                    case 4:
                        deviceIds = userDevicesState.getStopped().getDeviceIds();
                        category = "Stopped";
                        break;
                    case 5:
                        deviceIds = userDevicesState.getInactive().getDeviceIds();
                        category = "Inactive";
                        break;
                    case 6:
                        deviceIds = userDevicesState.getExpired().getDeviceIds();
                        category = "Expired";
                        break;
                    case 7:
                        deviceIds = userDevicesState.getExpiringSoon().getDeviceIds();
                        category = "Expiring Soon";
                        break;
                    default:
                        return;
                }
                // On the default dashboard each id is matched to its first DeviceCumPosition in
                // the loaded list, keeping the order of the ids; ids with no match are dropped.
                // The custom dashboard passes only the ids.
                if (!isCustomDashboard) {
                    for (Long deviceId : deviceIds) {
                        for (DeviceCumPosition deviceCumPosition : userDevicesState.getDeviceCumPositionList()) {
                            if (deviceId.equals(deviceCumPosition.getDevice().getId())) {
                                fillDevicePositions.add(deviceCumPosition);
                                break;
                            }
                        }
                    }
                    filteredDevicePositions = new ArrayList<>(fillDevicePositions);
                } else {
                    selectedDeviceIds = new ArrayList<>(deviceIds);
                }
                openDeviceStateList(category);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Both alerts run after every successful render, including auto-refresh ticks, so each one
        // relies on its dismissible flag to avoid repeating.
        showLowPointsAlert();
        showExpiryAlert();

    }

    private void showExpiryAlert() {
        // Admins get 0 and return at once, managers get 6 and other users 12. The check below also
        // returns for managers, so only users who are neither admin nor manager reach the device
        // scan.
        int dialogSlot = 0;
        if (!UserPermissions.isAdmin(currentUser)) {
            if (UserPermissions.isManager(currentUser)) {
                dialogSlot = 6;
            } else {
                dialogSlot = 12;
            }
        }
        if (dialogSlot == 0) {
            return;
        }
        DismissibleFlag dismissibleFlag = DismissibleFlags.obtain(this, "expiryPopUp", dialogSlot);
        if (!dismissibleFlag.shouldShow() || UserPermissions.isAdmin(currentUser) || UserPermissions.isManager(currentUser)) {
            return;
        }
        if (allDevicePositions != null && allDevicePositions.size() > 0) {
            List<Long> expired = new ArrayList<>();
            List<Long> expiringSoon = new ArrayList<>();
            DateTime dateTimeNow = new DateTime();
            // Counts devices whose expiry fell within the last 10 days as expired, and those
            // expiring within the next 10 days as expiring soon. Expiry 3 days ago counts as
            // expired, 15 days ago counts as neither, and 4 days ahead counts as expiring soon.
            for (DeviceCumPosition deviceCumPosition : allDevicePositions) {
                if (deviceCumPosition.getDevice() != null && StringUtils.isNotNull(deviceCumPosition.getDevice().getExpiryTimeIncludingPreExpiry())) {
                    DateTime expiryDate = new DateTime(deviceCumPosition.getDevice().getExpiryTimeIncludingPreExpiry());
                    if (expiryDate.isBefore(dateTimeNow) && expiryDate.plusDays(10).isAfter(dateTimeNow)) {
                        expired.add(deviceCumPosition.getDevice().getId());
                    }
                    if (expiryDate.isAfter(dateTimeNow) && dateTimeNow.plusDays(10).isAfter(expiryDate)) {
                        expiringSoon.add(deviceCumPosition.getDevice().getId());
                    }
                }
            }
            if (expiringSoon.size() > 0 || expired.size() > 0) {
                // Joins the non-empty counts on separate lines. For example, 2 expired and 1
                // expiring gives "Devices Expired : 2" and then "Devices Expiring soon : 1".
                String message = null;
                if (expired.size() > 0) {
                    message = "Devices Expired : " + expired.size();
                }

                if (expiringSoon.size() > 0) {
                    String expiringCount = "Devices Expiring soon : " + expiringSoon.size();
                    if (message != null) {
                        message += "\n" + expiringCount;
                    } else {
                        message = expiringCount;
                    }
                }
                showThreeButtonDialog("Device Expiry Alert!", message, "View", "Call", "Cancel", dialog -> openExpiredDevices(expiringSoon, expired, dialog), dialog -> dismissAndCallSupport(dialog), dialog -> suppressExpiryAlert(dismissibleFlag, dialog));
            }
        }
    }

    private void showLowPointsAlert() {
        // Only prepaid managers with fewer than 10 new-device points get this alert.
        if (!currentUser.isPrepaid() || !UserPermissions.isManager(currentUser) || !(currentUser.getDeviceMaidenPoints() < 10)) {
            return;
        }
        int dialogSlot = 0;
        // Admins get slot 0 and no alert; everyone else who passed the check above gets 6.
        if (!UserPermissions.isAdmin(currentUser)) {
            dialogSlot = 6;
        }
        if (dialogSlot == 0) {
            return;
        }
        DismissibleFlag dismissibleFlag = DismissibleFlags.obtain(this, "lowBalancePopUp", dialogSlot);
        if (!dismissibleFlag.shouldShow()) {
            return;
        }
        // The only button stores the suppression flag, so dismissing this notice also hides it for
        // as long as that flag suppresses it.
        showNoticeDialog("Low Points Alert", "You have left only " + currentUser.getDeviceMaidenPoints() + " New Device Points", dialog -> suppressLowBalanceAlert(dismissibleFlag, dialog));
    }

    private static void suppressExpiryAlert(DismissibleFlag dismissibleFlag, SweetAlertDialog dialog) {
        if (StringUtils.isNotNull(dismissibleFlag)) {
            dismissibleFlag.getEditor().putBoolean("dontshowagain", true);
            dismissibleFlag.getEditor().commit();
        }
        dialog.dismiss();
    }

    private static void suppressLowBalanceAlert(DismissibleFlag dismissibleFlag, SweetAlertDialog dialog) {
        if (StringUtils.isNotNull(dismissibleFlag)) {
            dismissibleFlag.getEditor().putBoolean("dontshowagain", true);
            dismissibleFlag.getEditor().commit();
        }
        dialog.dismiss();
    }

    private void showMyPointsDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_my_points, null);
        DialogMyPointsHolder dialogMyPointsHolder = new DialogMyPointsHolder(view);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(view);
        setViewText(dialogMyPointsHolder.getTitle(), "My Points");
        // Concatenating with "" turns each point count into a string for the text views.
        setViewText(dialogMyPointsHolder.getUserMaidenPoints(), currentUser.getUserMaidenPoints() + "");
        setViewText(dialogMyPointsHolder.getDeviceMaidenPoints(), currentUser.getDeviceMaidenPoints() + "");
        setViewText(dialogMyPointsHolder.getUserRevivalPoints(), currentUser.getUserRevivalPoints() + "");
        setViewText(dialogMyPointsHolder.getDeviceRevivalPoints(), currentUser.getDeviceRevivalPoints() + "");
        dialogMyPointsHolder.getCloseButton().setOnClickListener(view1 -> dismissPointsDialog(dialog, view1));
        dialog.show();
    }

    private static void dismissPointsDialog(AlertDialog dialog, View view1) {
        dialog.dismiss();
    }

    private void openExpiredDevices(List<Long> expiringSoon, List<Long> expired, SweetAlertDialog dialog) {
        dialog.dismiss();
        // The expiring-soon ids come first, followed by the expired ids, in a single list handed
        // to the expiry screen.
        List<Long> expDevices = new ArrayList<>(expiringSoon);
        expDevices.addAll(expired);
        openActivityWithObject(entityCache, expDevices, null, DeviceExpiredOrToExpireActivity.class, false);
    }

    private void dismissAndCallSupport(SweetAlertDialog dialog) {
        dialog.dismiss();
        callSupport();
    }

    private PieEntry createSlice(int count, int total, String label, int id) {
        // In percentage mode a slice is its share of total times 100, and an empty bucket has an
        // empty label. For example, 3 of 12 gives 25.0 labelled "3", a newline and the state name.
        // Otherwise every slice gets the fixed value 20, so all seven are drawn equal and only the
        // labels show the counts.
        if (usePercentages) {
            return new PieEntry(((float) count / total) * 100f, count == 0 ? "" : count + "\n" + label, id);
        } else {
            return new PieEntry(20, count + "\n" + label, id);
        }
    }

    private void fetchData() {
        // A second request while one is running only shows a short message. The flag stays set
        // until the success or one of the error callbacks runs.
        if (isFetching) {
            showShortMessage("Already fetching data!");
            return;
        }
        isFetching = true;
        // Clears the old chart so it does not show stale data while the view is in its loading
        // state.
        activePieChart.clear();
        dashboardPresenter.setCustomDashboard(isCustomDashboard);
        dashboardPresenter.loadUserDevicesState(currentUser);
        showViewState(ViewModelState.LOADING);
    }

    private void openDeviceStateList(String category) {
        openActivityWithJson(category, null, DeviceStateWiseCollectionActivity.class, false);
    }

    private void showViewState(ViewModelState loading) {
        // Retry from the error view goes back through fetchData, so the isFetching guard applies
        // to it too.
        showViewModelState(progressRelativeLayout, new RetryListener() {
            @Override
            public void onRetry() {
                DashboardActivity.this.fetchData();
            }
        }, loading);
    }

    private void initPresenters() {
        // Attaches every presenter before any request, so their results can reach this view. The
        // support number is fetched only when none is stored yet.
        dashboardPresenter.attachView(this);
        fcmTokenPresenter.attachView(this);
        sessionPresenter.attachView(this);
        parkingModePresenter.attachView(this);
        commandPresenter.attachView(this);
        commandService.attachView(this);
        reportPresenter.attachView(this);
        sessionPresenter.fetchServer();
        if (SessionStore.getSupportNumber() == null) {
            sessionPresenter.fetchSupportNumber(currentUser.getId(), false);
        }
        sessionPresenter.fetchAppInfo(AppPackageUtils.getAppIdentifier(this));
    }

    private void enableParkingMode(Device device, boolean parkingModeOn, SweetAlertDialog dialog) {
        // Marks the next error as one to show in a dialog, then sends the opposite of the current
        // parking state for the given device.
        showErrorDialogs = true;
        dialog.dismiss();
        parkingModePresenter.setDevice(device);
        parkingModePresenter.updateParkingMode(!parkingModeOn);
    }

    private void enableNotifications(SweetAlertDialog dialog) {
        dialog.dismiss();
        sessionPresenter.setNotificationsEnabled(appState.getFcmId(), true);
    }

    private void disableNotifications(SweetAlertDialog dialog) {
        dialog.dismiss();
        sessionPresenter.setNotificationsEnabled(appState.getFcmId(), false);
    }

    private void onAllDevicesClicked(UserDevicesState userDevicesState, View view) {
        // With a non-empty loaded list the next screen gets full positions; otherwise it gets only
        // the total device ids.
        if (!StringUtils.isEmptyList(userDevicesState.getDeviceCumPositionList())) {
            filteredDevicePositions = new ArrayList<>(userDevicesState.getDeviceCumPositionList());
        } else {
            selectedDeviceIds = new ArrayList<>(userDevicesState.getTotalDevices().getDeviceIds());
        }
        openDeviceStateList("All Devices");
    }

    private boolean onAllDevicesLongClicked(View view) {
        // The all-devices map opens only when there are at least two device ids. The long click is
        // consumed either way.
        if (allDeviceIds.size() > 1) {
            openActivity(MapAllDevicesActivity.class, false);
        }
        return true;
    }

    private void confirmEmailAndSendReport(boolean isUserCumDevice) {
        // The stored email is checked with local addresses disallowed. A valid address must be
        // confirmed before the report is mailed; an invalid one only shows an error.
        if (EmailValidator.getInstance(false).isValid(currentUser.getEmail())) {
            showConfirmDialog("Confirm Email Id?", "Your email: " + currentUser.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", dialog -> exportReport(isUserCumDevice, dialog));
        } else {
            showErrorDialog("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    private void exportReport(boolean isUserCumDevice, SweetAlertDialog dialog) {
        dialog.dismiss();
        // Resets the report presenter and sets its email mode before each export, so no earlier
        // report settings carry over.
        reportPresenter.reset();
        reportPresenter.setEmailReport(true);
        if (isUserCumDevice) {
            reportPresenter.mailUserDeviceReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", currentUser.getId(), true);
        } else {
            reportPresenter.mailDeviceReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", currentUser.getId(), true);
        }
    }

    private void applyDashboardPreference() {
        // Example: with "dashboard" unset and "dashboard_slicing" unset, isCustomDashboard is
        // false and usePercentages is false, so the default chart set is shown with equal slices.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String dashboardPreference = sharedPreferences.getString("dashboard", DASHBOARD_PREFERENCE_DEFAULT);
        String dashboardSlicingPreference = sharedPreferences.getString("dashboard_slicing", "without_percentage");
        isCustomDashboard = !dashboardPreference.equals(DASHBOARD_PREFERENCE_DEFAULT);
        usePercentages = dashboardSlicingPreference.equals(DASHBOARD_SLICING_PREFERENCE_PERCENTAGE_RULE);

        // Set dashboard as per setting.
        if (isCustomDashboard) {
            viewSwitcher.setDisplayedChild(1);
            activePieChart = pieChart1;
            activeSwipeRefresh = swipeRefresh1;
            activeTotalDevicesImage = totalDevices1;
        } else {
            viewSwitcher.setDisplayedChild(0);
            activePieChart = pieChart0;
            activeSwipeRefresh = swipeRefresh0;
            activeTotalDevicesImage = totalDevices0;
        }

        // Add refresh listener.
        activeSwipeRefresh.setOnRefreshListener(this::refreshData);
    }

    private void onMenuItemSelected(List<TextWithImage> menuTitles, AlertDialog dialog, int position) {
        // Runs the action before dismissing the dialog. The action reads selectedDevicePosition,
        // which was set when the menu was built.
        handleMenuAction(menuTitles.get(position).getHeader());
        dialog.dismiss();
    }

    private void handleMenuAction(String selectedItem) {
        String text;
        Class intentClass;
        // View Device, View On Map, Send Commands, Call Driver, Send SMS and Share act directly
        // and return. Reports, Charts and Documents fall through to open their activity with the
        // device as JSON.
        switch (selectedItem) {
            case "View Device":
                openActivityWithObject(entityCache, selectedDevicePosition.getDevice(), null, DeviceShowActivity.class, false);
                return;
            case "View On Map":
                openActivityWithObject(entityCache, selectedDevicePosition.getDevice(), null, MapPerDeviceActivity.class, false);
                return;
            case "Reports":
                text = entityCache.toJson(selectedDevicePosition.getDevice(), Device.class);
                intentClass = ReportActivity.class;
                break;
            case "Charts":
                text = entityCache.toJson(selectedDevicePosition.getDevice(), Device.class);
                intentClass = DeviceChartActivity.class;
                break;
            case "Send Commands":
                commandPresenter.loadCommands(selectedDevicePosition.getDevice());
                return;
            case "Documents":
                text = entityCache.toJson(selectedDevicePosition.getDevice(), Device.class);
                intentClass = DeviceGenericUpdatesActivity.class;
                break;
            case "Call Driver":
                callDriver();
                return;
            case "Send SMS":
                sendSmsToDevice();
                return;
            case "Share Device Location":
                shareLocation();
                return;
            default:
                // Catches both "Enable Parking Mode" and "Disable Parking Mode"; any other unknown
                // title does nothing.
                if (selectedItem.contains("Parking Mode")) {
                    showParkingModeDialog(selectedDevicePosition.getDevice());
                }
                return;
        }
        openActivityWithJson(text, null, intentClass, false);
    }

    private void shareLocation() {
        // Builds a map directions link from the selected position's latitude and longitude. The
        // position is non-null because the menu opens only for devices that have one.
        String string = "http://maps.google.com/maps?daddr=" + selectedDevicePosition.getPosition().getLatitude() + "," + selectedDevicePosition.getPosition().getLongitude();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, string);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private void openAppUpdate(AppInfo appInfo, SweetAlertDialog dialog) {
        String uri;
        Intent intent;
        dialog.dismiss();
        // A direct app type downloads the APK, and the download finishes in onDownloadCompleted.
        // Another non-null type opens its link. The Play Store type or a missing type opens the
        // store page for the package id.
        if (appInfo.getType() != null) {
            if (appInfo.getType().equals(BLADE_TYPES.ANDROID_DIRECT)) {
                String destination = getDownloadPath("apks", "apk");
                startDownload(appInfo.getLink(), destination, "application/vnd.android.package-archive", null);
                return;
            } else if (!appInfo.getType().equals(BLADE_TYPES.ANDROID_PLAY_STORE)) {
                intent = new Intent(Intent.ACTION_VIEW);
                uri = appInfo.getLink();
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                uri = "market://details?id=" + appInfo.getUriCurrent();
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            uri = "market://details?id=" + appInfo.getUriCurrent();
        }
        intent.setData(Uri.parse(uri));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            showErrorToast("No app found to open the update");
        }
    }

    private void onUpdateDeclined(boolean mandatory, DismissibleFlag dismissibleFlag, SweetAlertDialog dialog) {
        // Declining a mandatory update closes this activity. Declining an optional one stores the
        // suppression flag first.
        if (mandatory) {
            dialog.dismiss();
            finish();
        } else {
            if (StringUtils.isNotNull(dismissibleFlag)) {
                dismissibleFlag.getEditor().putBoolean("dontshowagain", true);
                dismissibleFlag.getEditor().commit();
            }
            dialog.dismiss();
        }
    }

    private void onDeviceItemClicked(BaseQuickAdapter adapter, View view, int position) {
        onDeviceClicked(position);
    }

    private boolean onDeviceItemLongClicked(List<DeviceCumPosition> devices, BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's own list and applies the same checks as a short click, but
        // always opens the per-device map, bypassing the menu and the tracking-only choice. It
        // also does not set selectedDevicePosition.
        DeviceCumPosition deviceCumPosition = devices.get(position);
        if (deviceCumPosition.getPosition() == null) {
            showMessage("No Data available.");
        } else {
            if (managerDisabled && (deviceCumPosition.getPosition() == null || !deviceCumPosition.getPosition().getBooleanValue("blocked"))) {
                showMessage("Kindly contact your service provider.");
            } else {
                openActivityWithObject(entityCache, deviceCumPosition.getDevice(), null, MapPerDeviceActivity.class, false);
            }
        }
        return true;
    }

    private void startAutoRefresh() {
        // The first tick comes 40 seconds after subscribing, not right away, because onResume has
        // already fetched.
        refreshSubscription = Observable.interval(40L, 40L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onRefreshTick).subscribe();
    }

    private void checkBackgroundRestriction() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from API 28, so older versions never show this
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted()) {
            DismissibleFlag dismissibleFlag = DismissibleFlags.obtain(this, "backgroundRestricted", 48);
            if(!dismissibleFlag.shouldShow()) return;
            getApplicationContext().getPackageManager();
            String title = "Notifications disabled in Background!";
            String message = "Your phone has disabled notifications for this app, To enable, kindly go into Setting -> Apps and Notification -> " + "(this app name)" + " -> Battery ";
            // "OK" only dismisses the dialog; "Don't show again" also stores the suppression flag.
            showTwoButtonDialog(title, message, "OK", "Don't show again", dialog -> dismissDialog(dialog), dialog -> dismissAndSuppress(dismissibleFlag, dialog));
        }
    }

    @Override
    protected void callUs() {
        callSupport();
    }
}
