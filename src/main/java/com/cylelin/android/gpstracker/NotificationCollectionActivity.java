/*
 * Lists the current user's notifications and lets the user create, edit and delete them. Three
 * injected presenters report back through the view callbacks here: the list presenter loads the
 * notifications, the edit presenter loads notificator types and creates, updates or deletes, and
 * the calendar presenter supplies calendars. Tapping add or an item sets editingNotification and
 * opens the editor dialog, but only once the notificator types are cached; on the first open they
 * are fetched and onTypesLoaded shows the dialog. Saving creates when the notification's id is 0
 * and updates otherwise; every list result rebuilds the adapter, while add, update and remove edit
 * its data in place.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.AppComponent;
import app.injection.NotificationComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.adapters.NotificationQuickAdapter;
import com.cylelin.android.gpstracker.holders.DialogNotificationHolder;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.NotificationParser;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.ColorUtils;

import modules.LoggingModule;
import modules.DaggerModuleProvider;
import modules.SharingModule;
import app.modules.ServiceModule;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.NotificationEditPresenter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import views.CalendarsView;
import views.NotificationsView;
import views.UserCommandsView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import com.google.gson.Gson;

public class NotificationCollectionActivity extends BaseActivity2 implements NotificationsView, CalendarsView, UserCommandsView {
    /**
     * Holder for the editor dialog currently built; replaced each time the dialog opens.
     */
    DialogNotificationHolder dialogHolder;
    NotificationQuickAdapter adapter;
    /**
     * The notification the editor dialog works on; a new one has id 0, which selects create over
     * update when saved.
     */
    private Notification editingNotification;
    /**
     * Alarm types read from a raw JSON resource in onCreate, with display names localized.
     */
    List<KeyName> alarmTypes;
    private List<Calendar> calendars;
    /**
     * Calendars keyed by id in list order, passed to each new adapter; it stays null until
     * calendars have been loaded.
     */
    private LinkedHashMap<Long, Calendar> calendarsById;
    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Notificator types for the dialog; while empty, opening the editor fetches them first instead
     * of showing the dialog.
     */
    List<NotificationParser> notificationParsers = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    public User currentUser;

    @Inject
    public Gson gson;

    @Inject
    public AppStates appStates;

    @Inject
    public DeviceGenericModel notificationListPresenter;
    @Inject
    public NotificationEditPresenter notificationEditPresenter;
    @Inject
    public DeviceEventModel calendarPresenter;

    /**
     * The dialog is built fresh each time from editingNotification, the calendars and the cached
     * types; its save label reads "Create" for id 0 and "Update" otherwise.
     */
    private void showNotificationDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_notifications_add, null);
        dialogHolder = new DialogNotificationHolder(editingNotification, view, calendars);
        androidx.appcompat.app.AlertDialog dialog =
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .create();
        dialog.setView(view);
        dialogHolder.setAlarmTypes(alarmTypes);
        dialogHolder.setNotificatorTypes(notificationParsers);
        dialogHolder.bind();
        if (editingNotification.getId() == 0) {
            setLabelText(dialogHolder.getSaveLabel(), "Create Notification");
        } else {
            setLabelText(dialogHolder.getSaveLabel(), "Update Notification");
        }
        dialogHolder.getSaveButton().setOnClickListener((view2) -> onSaveDialogClick(dialog, view2));

        dialog.show();
    }

    private void openNotificationEditor() {
        // Fetching the types ends in onTypesLoaded, which shows the dialog, so the dialog appears
        // in both branches, only later in the first.
        if (notificationParsers.isEmpty()) {
            notificationEditPresenter.loadNotificatorTypes();
        } else {
            showNotificationDialog();
        }
    }

    private void attachPresenters() {
        notificationEditPresenter.attachView(this);
        calendarPresenter.attach(this);
        notificationListPresenter.attachView(this);
    }

    private void onSaveDialogClick(androidx.appcompat.app.AlertDialog dialog, View v) {
        // The dialog closes right after the save request is sent; the result reaches the list
        // through the add or update callback.
        saveNotification(editingNotification);
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "All Notifications", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Injection must finish before setAppComponent and attachPresenters, as both use injected
        // fields.
        NotificationComponent.builder()
                .appComponent(appComponent)
                .sharingModule(new SharingModule())
                .serviceModule(new ServiceModule())
                .loggingModule(new LoggingModule())
                .moduleProvider(new DaggerModuleProvider())
                .build().inject(this);
        setAppComponent(appComponent, currentUser);

        attachPresenters();


        // Each alarm type keeps its raw name and gets a localized show name for display.
        alarmTypes = parseList(gson, KeyName.class, readRawResource(R.raw.alarm_types));
        for (KeyName notificationType : alarmTypes) {
            notificationType.setShowName(localize(notificationType.getName()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { //respond to menu item selection
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop detached the presenters; they hear this screen again once it is back.
        attachPresenters();
        // The list is reloaded on every start, so returning to the screen always fetches a fresh
        // copy.
        notificationListPresenter.start();
        notificationListPresenter.setUser(currentUser);
        notificationListPresenter.loadNotifications();

        // Read-only users never see the add button; others get it, hidden or shown by scroll
        // direction via updateFabVisibility.
        if (UserPermissions.isReadOnly(currentUser)) {
            makeViewGone(buttonAdd);
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateFabVisibility(buttonAdd, dy);
                }
            });
            buttonAdd.setOnClickListener((view) -> onAddButtonClick(view));
        }
    }

    @Override
    protected void onStop() {
        // Presenters stop or detach here and are attached again in onStart, so no callback reaches
        // the screen while it is stopped.
        super.onStop();
        notificationListPresenter.stop();
        calendarPresenter.detach();
        notificationEditPresenter.detachView();
    }

    private void onAddButtonClick(View view) {
        // A blank notification has id 0, so the editor treats it as new.
        editingNotification = new Notification();
        openNotificationEditor();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        editingNotification = this.adapter.getItem(position);
        openNotificationEditor();
    }

    /**
     * Returns true so the long press is consumed and the item's normal click is not also fired.
     */
    private boolean confirmDeleteItem(BaseQuickAdapter adapter, View view, int position) {
        showConfirmDialog("Are you sure?", "Can't recover the Notification.", "Delete!",
                (dialog) -> deleteItem(position, dialog));
        return true;
    }

    private void deleteItem(int position, SweetAlertDialog dialog) {
        // The edit presenter is pointed at the item before delete is called; the list changes only
        // when onNotificationRemoved arrives.
        notificationEditPresenter.setNotification(this.adapter.getItem(position));
        notificationEditPresenter.delete();
        dialog.dismiss();
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }


    @Override
    public void onCalendarsFetched(List<com.cylelin.android.gpstracker.mvp.model.Calendar> types) {
    }

    @Override
    public void onCalendarsLoaded(List<Calendar> calendars) {
        if (calendars.isEmpty()) {
        }
        // A "No Value" entry is inserted at index 0 of the received list itself, so it comes first
        // in both the dialog's choices and the map.
        Calendar noValue = new Calendar();
        noValue.setName("No Value");
        calendars.add(0, noValue);

        this.calendars = calendars;
        // The map is rebuilt from scratch; with a repeated id the later calendar wins, while the
        // key keeps its first position.
        calendarsById = new LinkedHashMap<>();
        for (Calendar calendar : this.calendars) {
            calendarsById.put(calendar.getId(), calendar);
        }

        calendarPresenter.clear();
        calendarPresenter.setUser(currentUser);
        calendarPresenter.refresh();
    }

    @Override
    public void onTypesLoaded(List<Typed> types) {
        // Each type becomes a parser whose key is the raw type and whose show name is a localized
        // display form of it.
        List<NotificationParser> typedNames = new ArrayList<>();
        for (Typed type : types) {
            NotificationParser notificationParser = new NotificationParser();
            notificationParser.setKey(type.getType());
            notificationParser.setShowName(localize(ColorUtils.toDisplayName(type.getType())));
            typedNames.add(notificationParser);
        }
        notificationParsers = typedNames;
        // This is the deferred path from openNotificationEditor when no types were cached yet.
        showNotificationDialog();
    }

    @Override
    public void onNotificationsLoaded(List<Notification> notifications) {
        showNotifications(notifications);
    }

    @Override
    public void onNotificationsFiltered(List<Notification> notifications) {
        showNotifications(notifications);
    }

    @Override
    public void onNotificationsRefreshed(List<Notification> notifications) {
        showNotifications(notifications);
    }

    @Override
    public void onNotificationAdded(Notification notification) {
        notification.getNotificatorsTypes();
        adapter.addData(notification);
    }

    @Override
    public void onNotificationUpdated(Notification notification) {
        notification.getNotificatorsTypes();
        // The old copy is removed by id and the new one appended, so an updated notification moves
        // to the end of the list.
        List<Notification> newData = removeFromAdapterData(notification);
        newData.add(notification);
        adapter.setNewData(newData);
    }

    @Override
    public void onNotificationRemoved(Notification notification) {
        notification.getNotificatorsTypes();
        List<Notification> newData = removeFromAdapterData(notification);
        adapter.setNewData(newData);
    }

    /**
     * Removes only the first item with a matching id from the list the adapter returns and hands
     * that same list back; with no match the list is returned unchanged.
     */
    private List<Notification> removeFromAdapterData(Notification oldObject) {
        List<Notification> newData = adapter.getData();
        for (ListIterator<Notification> iter = newData.listIterator(); iter.hasNext(); ) {
            Notification object = iter.next();
            if (object.getId() == oldObject.getId()) {
                iter.remove();
                break;
            }
        }
        return newData;
    }

    @Override
    public void onNotificationsUpdated(List<Notification> notifications) {
        showNotifications(notifications);
    }

    /**
     * A new adapter, with new click and long-click listeners, is built on every call, and gets
     * whatever calendarsById holds at that moment.
     */
    private void showNotifications(List<Notification> objects) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (Notification notification : objects) {
            notification.getNotificatorsTypes();
        }
        adapter = new NotificationQuickAdapter(currentUser, objects, calendarsById);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> confirmDeleteItem(adapter, view, position));
    }

    private void saveNotification(Notification notification) {
        // Called before the presenter receives the notification, so it is sent in its prepared
        // form.
        notification.setNotificatorsTypes();
        notificationEditPresenter.setNotification(notification);
        if (notification.getId() == 0) {
            notificationEditPresenter.create();
        } else {
            notificationEditPresenter.update();
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    // What this screen calls under its own names.

    private void setAppComponent(AppComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    private void setLabelText(TextView view, String text) {
        setFieldText(view, text);
    }

    private String localize(String name) {
        return translate(name);
    }

    private void dismissProgress() {
        hideProgressDialog();
    }
}
