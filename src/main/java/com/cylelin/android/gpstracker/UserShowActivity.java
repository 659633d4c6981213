/*
 * Shows one user's details with edit and delete actions and manages which items are linked to that
 * user. onCreate runs the Dagger component, attaches this activity as the view of each presenter,
 * reads the user on display from the intent and then fills the fields. Each "all items" callback
 * calls showAttachDialog to build the attach list and set linkPermission, then asks a presenter
 * for what is already linked; the linked callbacks tick those ids and show the list as a dialog
 * through showInListFragment. onLinkRequested and onUnlinkRequested pass a Permission to
 * permissionPresenter, and onLinked and onUnlinked tick or untick its property id in the open
 * list. listFragment and linkPermission are the state these callbacks share.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import app.modules.NetworkModule;

import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import app.injection.AppComponent;
import app.injection.UserShowComponent;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;

import org.apache.commons.beanutils.BeanUtils;

import modules.AuthModule;
import modules.ApiModule;
import modules.CacheModule;
import modules.ContextModule;
import modules.DaggerModuleProvider;
import modules.ErrorHandlingModule;
import modules.ExecutorModule;
import modules.GsonModule;
import modules.LoggingModule;
import modules.RetrofitModule;
import modules.SchedulerModule;
import modules.UserShowModule;

import views.GeofencesView;
import views.PositionView;
import views.UserAttributesView;
import views.UserCalendarsView;
import views.UserCommandsView;
import views.UserDriversView;
import views.UserGeofencesView;
import views.UserGroupsView;
import views.UserListView;
import views.UserShowView;
import views.UserUsersView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserShowActivity extends BaseToolbarActivity implements UserShowView, UserGeofencesView, UserCalendarsView, UserGroupsView, GeofencesView, DeviceActionListener, UserAttributesView, UserCommandsView, UserDriversView, UserUsersView, UserListView, PositionView {
    /**
     * Presenters are tied to callbacks by the calls below, not by their names:
     * onAllCommandsReceived reloads through calendarPresenter, a CommandPresenter, and
     * onAllGroupsReceived through geofencePresenter.
     */
    public UserShowPresenter userPresenter;
    public CommandPresenter calendarPresenter;
    public DeviceGenericModel calendarManager;
    public GroupModel permissionPresenter;
    public MapMarkerModel geofenceManager;
    public CommandModel attributePresenter;
    public DeviceListPresenter devicePresenter;
    public CommandService groupPresenter;
    public UserDriversPresenter driverPresenter;
    public UserCollectionModel userManager;
    public UserGeofencesPresenter geofencePresenter;
    public AppStates appStates;
    public Gson dataHolder;
    /**
     * The user handed to initBase; permission checks, date formatting and the attach list use it,
     * while loadedUser is the one on display.
     */
    public User user;
    /**
     * Read from the intent in onCreate before bindUserDetails, and used as the owner of every link
     * made on this screen.
     */
    User loadedUser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtLastName)
    TextView txtLastName;
    @BindView(R.id.txtFirstName)
    TextView txtFirstName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.textUserLimit)
    TextView textUserLimit;
    @BindView(R.id.textDeviceLimit)
    TextView textDeviceLimit;
    @BindView(R.id.textTotalDevices)
    TextView textTotalDevices;
    @BindView(R.id.txtCreation)
    TextView txtCreation;
    @BindView(R.id.txtExpiration)
    TextView txtExpiration;
    @BindView(R.id.txtZoom)
    TextView txtZoom;
    @BindView(R.id.btnDelete)
    CardView btnDelete;
    @BindView(R.id.btnEdit)
    CardView btnEdit;

    private void updateDeleteButton() {
        // Admins always see Delete; otherwise user needs canManageUsers and must not be readonly,
        // and a prepaid user only sees it when loadedUser's expiration time has passed, e.g. a
        // null expiration hides it.
        if (UserPermissions.isAdmin(user) || (UserPermissions.canManageUsers(user) && !user.isReadonly()
                && (!user.isPrepaid() || (loadedUser.getExpirationTime() != null && loadedUser.getExpirationTime().isBeforeNow())))) {
            makeViewVisible(btnDelete);
        } else {
            makeViewGone(btnDelete);
        }
    }

    @Override
    public void onUserGeofencesReceived(List<Geofence> list) {
        // Like the other linked callbacks, this does nothing unless showAttachDialog has already
        // set listFragment.
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onUserDriversReceived(List<Driver> list) {
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onVendorDetailsReceived(VendorPublicDetails vendorPublicDetails) {

    }

    @Override
    public void onUserSaved(User user) {

    }

    @Override
    public void onLinkRequested(Permission permission) {
        // The Permission comes from the list's listener; the reply arrives in onLinked or
        // showError.
        permissionPresenter.link(permission);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onUserDevicesReceived(List<Device> list) {
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onDevicePositionsReceived(List<DeviceCumPosition> list) {

    }

    @Override
    public void onDriversLoaded(List<Driver> list) {

    }

    @Override
    public void onCommandsLoaded(List<Command> list) {

    }

    @Override
    public void onAllGroupsReceived(List<Group> groups) {
        // An empty list shows a warning and stops before showAttachDialog, which reads
        // items.get(0).
        if (groups.isEmpty()) {
            showWarning("You don't have Groups!");
            return;
        }
        showAttachDialog(user, "Attach Groups", groups);
        // Linked groups are loaded through geofencePresenter, with loadedUser as the owner.
        geofencePresenter.setUser(loadedUser);
        geofencePresenter.loadLinked();
    }

    @Override
    public void onUserGroupsReceived(List<Group> list) {
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onUserDeleted(User user) {
        // An open UserSearchActivity gets this event and removes the row with the same id.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.DELETE, user));
        showSuccess("User deleted successfully!");
        finish();
    }

    @Override
    public void onUserAttributesReceived(List<Attribute> list) {
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onStatusMessage(String s) {

    }

    @Override
    public void onDriversUpdated(List<Driver> list) {

    }

    @Override
    public void onCommandsUpdated(List<Command> list) {

    }

    @Override
    public void onDevicesUpdated(List<Device> list) {

    }

    @Override
    public void onLinkedUsersReceived(List<User> list) {
        List<ManagedUser> uList = new ArrayList<>();
        for (User u : list) {
            ManagedUser m = new ManagedUser();
            try {
                // BeanUtils copies the bean properties the two classes share; when a copy throws,
                // the ManagedUser is still added with whatever was copied before the failure.
                BeanUtils.copyProperties(m, u);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }

            uList.add(m);
        }

        showInListFragment(listFragment, listContainer, uList, this);
    }

    @Override
    public void onAllGeofencesReceived(List<Geofence> list) {
        if (list.isEmpty()) {
            showWarning("You don't have Geofence!");
            return;
        }
        // showAttachDialog must run before the linked reload, because it creates listFragment and
        // sets the linkPermission that showInListFragment reads.
        showAttachDialog(user, "Attach Geofences", list);
        // setLinkedOnly(false) is set before loadLinked, the same way as in the attribute, device,
        // command and driver paths below.
        geofenceManager.setLinkedOnly(false);
        geofenceManager.setUser(this.loadedUser);
        geofenceManager.loadLinked();
    }

    @Override
    public void onGeofencesUpdated(List<Geofence> list) {

    }

    @Override
    public void onDevicesLoaded(List<Device> list) {

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onUserCommandsReceived(List<Command> list) {
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onUserLoaded(User user) {

    }

    @Override
    public void onAllAttributesReceived(List<Attribute> list) {
        if (list.isEmpty()) {
            showWarning("You don't have Attributes!");
            return;
        }
        showAttachDialog(user, "Attach Attributes", list);
        attributePresenter.setUser(this.loadedUser);
        attributePresenter.setLinkedOnly(false);
        attributePresenter.loadLinked();
    }

    @Override
    public void onAllDevicesReceived(List<Device> list) {
        if (list.isEmpty()) {
            showWarning("You don't have Devices!");
            return;
        }

        // For example, three devices create a list titled "Attach Devices" with Device as the
        // property class, and the linked devices that come back are then ticked.
        showAttachDialog(user, "Attach Devices", list);
        devicePresenter.setUser(this.loadedUser);
        devicePresenter.setLinkedOnly(false);
        devicePresenter.loadLinked();
    }

    @Override
    public void onAllCommandsReceived(List<Command> list) {
        if (list.isEmpty()) {
            showWarning("You don't have Commands!");
            return;
        }
        showAttachDialog(user, "Attach Commands", list);
        calendarPresenter.setUser(this.loadedUser);
        calendarPresenter.setLinkedOnly(false);
        calendarPresenter.loadLinked();
    }

    @Override
    public void onAllDriversReceived(List<Driver> list) {
        if (list.isEmpty()) {
            showWarning("You don't have Drivers!");
            return;
        }
        showAttachDialog(user, "Attach Drivers", list);
        driverPresenter.setUser(this.loadedUser);
        driverPresenter.setLinkedOnly(false);
        driverPresenter.loadLinked();
    }

    @Override
    public void onUsersRefreshed(List<User> list) {

    }

    @Override
    public void onTotalDevicesReceived(long l) {
        setViewText(textTotalDevices, l);
    }

    @Override
    public void onUserSearchResult(List<User> list) {

    }

    @Override
    public void showError(String s, String s1) {
        showErrorDialog(s, s1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fixed order: inject, initBase, attach the presenters, read loadedUser, then bind;
        // bindUserDetails calls loadedUser directly and would fail on a null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_user);
        ButterKnife.bind(this);
        setupCustomToolbar(this.toolbar, "", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        UserShowComponent.builder()
                .appComponent(appComponent)
                .notificationModule(new NetworkModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .authModule(new AuthModule())
                .contextModule(new ContextModule())
                .retrofitModule(new RetrofitModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .gsonModule(new GsonModule())
                .loggingModule(new LoggingModule())
                .contextModule(new ContextModule())
                .cacheModule(new CacheModule())
                .apiModule(new ApiModule())
                .errorHandlingModule(new ErrorHandlingModule())
                .schedulerModule(new SchedulerModule())
                .executorModule(new ExecutorModule())
                .build()
                .inject(this);
        initBase(appComponent, user);
        attachListeners();

        // The intent holds the user as JSON, read back with dataHolder.
        this.loadedUser = getIntentData(dataHolder, User.class);

        bindUserDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        // Reverses attachListeners; presenters are attached only in onCreate.
        this.userPresenter.detachView();
        this.calendarPresenter.detachView();
        this.permissionPresenter.detachView();
        this.attributePresenter.detachView();
        this.groupPresenter.detachView();
        this.permissionPresenter.detachView();
        this.driverPresenter.detachView();
        this.geofenceManager.detachView();
        this.calendarManager.detachView();
        this.devicePresenter.detachView();
        this.userManager.detachView();
        this.geofencePresenter.detachView();
    }

    @Override
    public void onAttributesLoaded(List<Attribute> list) {

    }

    @Override
    public void onGeofencesLoaded(List<Geofence> list) {

    }

    @Override
    public void onAttributesUpdated(List<Attribute> list) {

    }

    @Override
    public void onUnlinkRequested(Permission permission) {
        permissionPresenter.unlink(permission);
    }

    @Override
    public void onLinked(Permission permission) {
        // Ticks the linked property id in the open attach list; ignored when no list has been
        // prepared.
        if (listFragment != null) {
            listFragment.selectId(permission.getPropertyId());
        }
    }

    @Override
    public void onUserCreated(User user) {

    }

    @Override
    public void onUsersReceived(List<User> list) {
        // The users path calls showAttachDialog and then has userManager load the users already
        // linked.
        if (list.isEmpty()) {
            showWarning("You don't have Users!");
            return;
        }
        showAttachDialog(user, "Attach Users", list);
        userManager.setUser(this.loadedUser);
        userManager.loadLinked();
    }

    @Override
    public void onUnlinked(Permission permission) {
        if (listFragment != null) {
            listFragment.deselectId(permission.getPropertyId());
        }

    }

    @Override
    public void onUserCalendarsReceived(List<Calendar> list) {
        showInListFragment(listFragment, listContainer, list, this);
    }

    @Override
    public void onDevicesFound(List<Device> list) {

    }

    @Override
    public void showMessage(String s, String s1) {
        showMessageDialog(s, s1);
    }

    @Override
    public void onAllCalendarsReceived(List<Calendar> list) {
        // An empty calendar list returns with no warning, unlike the other attach paths.
        if (list.isEmpty()) {
            return;
        }
        showAttachDialog(user, "Attach Calendar", list);
        calendarManager.setUser(loadedUser);
        calendarManager.loadLinked();
    }

    /**
     * Called once from onCreate, after injection and before bindUserDetails, so that the reply to
     * loadUser finds a view.
     */
    private void attachListeners() {
        userPresenter.attachView(this);
        this.calendarPresenter.attachView(this);
        this.permissionPresenter.attachView(this);
        this.attributePresenter.attachView(this);
        this.groupPresenter.attachView(this);
        this.permissionPresenter.attachView(this);
        this.attributePresenter.attachView(this);
        this.driverPresenter.attachView(this);
        this.geofenceManager.attachView(this);
        this.calendarManager.attachView(this);
        this.devicePresenter.attachView(this);
        this.userManager.attachView(this);
        this.geofencePresenter.attachView(this);
    }

    private void openEditUser(View v) {
        // Passes true for finishCurrent, so this screen closes when the edit screen opens.
        openActivity(dataHolder, loadedUser, null, UserActivity.class, true);
    }

    /**
     * The dialog is closed as soon as the request is sent; a successful delete is handled in
     * onUserDeleted.
     */
    private void deleteUser(SweetAlertDialog dialogAction) {
        userPresenter.setUser(loadedUser);
        userPresenter.delete();
        dialogAction.dismiss();
    }

    private void confirmDelete(View v) {
        showConfirmDialog("Are you sure?",
                "Can't recover the user.",
                "Delete!",
                this::deleteUser);
    }

    /**
     * Fields come from the intent copy of loadedUser; txtFirstName is set to empty text and
     * getName() goes to txtLastName.
     */
    private void bindUserDetails() {
        userPresenter.setUser(loadedUser);
        userPresenter.loadUser();
        setViewText(txtFirstName, "");
        setViewText(txtLastName, loadedUser.getName());
        setViewText(txtEmail, loadedUser.getEmail());
        setViewText(txtContact, "Phone: " + loadedUser.getPhone());
        setViewText(textUserLimit, loadedUser.getUserLimit());
        setViewText(textDeviceLimit, loadedUser.getDeviceLimit());
        setViewText(txtZoom, loadedUser.getZoom());
        // Creation and expiry rows are shown only when StringUtils finds a value, formatted by
        // DateFormatter with the viewing user.
        if (!StringUtils.isEmpty(loadedUser.getCreationTime())) {
            makeViewVisible(txtCreation);
            setViewText(txtCreation, "Creation Time: " + DateFormatter.format(user, this.loadedUser.getCreationTime()));
        } else {
            makeViewGone(txtCreation);
        }
        if (!StringUtils.isEmpty(loadedUser.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setViewText(txtExpiration, "Expiry: " + DateFormatter.format(user, this.loadedUser.getExpirationTime()));
        } else {
            makeViewGone(txtExpiration);
        }

        btnEdit.setOnClickListener(this::openEditUser);
        btnDelete.setOnClickListener(this::confirmDelete);

        // Runs after loadedUser is set, since the prepaid check reads its expiration time.
        updateDeleteButton();
    }

    // What this screen calls under its own names.

    /** The attach list being shown, and the links it makes (owner: loadedUser). */
    RecyclerViewModelFragment listFragment;

    /** The layout's place for the attach list (the list shows as a dialog over it). */
    int listContainer = R.id.listContainer;

    /**
     * One instance reused by every attach list; each showAttachDialog overwrites its owner and
     * property class, and showInListFragment hands the same object to the list.
     */
    private final Permission linkPermission = new Permission();

    public void initBase(AppComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public void setupCustomToolbar(Toolbar toolbar, String title, String subtitle, boolean showBack) {
        setupToolbar(toolbar, title, subtitle, showBack);
    }

    public <T> T getIntentData(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }

    /**
     * Takes an Object, so limits, zoom and counts can be passed as numbers.
     */
    public void setViewText(TextView view, Object value) {
        setFieldText(view, value);
    }

    public void showWarning(String message) {
        showWarningToast(message);
    }

    public void showSuccess(String message) {
        showSuccessToast(message);
    }

    public <T> void openActivity(Gson gson, T data, Object extra, Class<?> clazz, boolean finishCurrent) {
        startActivityWithObjects(gson, data, extra, clazz, finishCurrent);
    }

    /** Prepares the attach list of every item the user may link to loadedUser. */
    public <T extends BaseModel> void showAttachDialog(User user, String title, List<T> items) {
        Bundle args = new Bundle();
        args.putString("data", title);
        listFragment = RecyclerViewModelFragment.newInstance(args);
        listFragment.setUser(user);
        listFragment.setItems(items);
        linkPermission.setOwnerClass(User.class);
        linkPermission.setOwnerId(loadedUser.getId());
        // Callers return early on an empty list, because the property class is taken from the
        // first item's runtime class.
        linkPermission.setPropertyClass(items.get(0).getClass());
    }

    /** Shows the attach list with the items linked to loadedUser ticked. */
    public <T extends BaseModel> void showInListFragment(RecyclerViewModelFragment fragment, int container,
                                                         List<T> linked, DeviceActionListener listener) {
        // Without an attach list from showAttachDialog the linked items are dropped and nothing is
        // shown.
        if (fragment == null) {
            return;
        }
        // Collects the ids of the linked items, e.g. linked devices 4 and 9 give selected ids [4,
        // 9], which are ticked before the dialog opens with the tag "attach".
        List<Long> ids = new ArrayList<>();
        for (T item : linked) {
            ids.add(item.getId());
        }
        fragment.setSelectedIds(ids);
        fragment.setPermission(linkPermission);
        fragment.setListener(listener);
        fragment.show(getSupportFragmentManager(), "attach");
    }
}
