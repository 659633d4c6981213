/*
 * Lists device shifts for a chosen date range, either for a user passed in the intent or for the
 * signed-in user. onCreate injects the presenter and opens the date-range dialog right away. A
 * picked range is checked in onIntervalSelected, and loadShifts then configures the presenter and
 * calls load. Each DeviceShiftView result callback rebuilds the list through showShifts, and the
 * toolbar's time action reopens the same dialog.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import app.modules.ShiftModule;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.adapters.PointsTransactionQuickAdapter;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DeviceShift;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import app.injection.AppComponent;
import app.injection.DeviceShiftComponent;

import modules.DaggerModuleProvider;
import modules.TransactionModule;

import app.mapping.presenter.DeviceShiftPresenter;

import views.DeviceShiftView;

import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class DeviceShiftActivity extends BaseToolbarActivity implements DeviceShiftView, BaseActivity2.ListCallback {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.buttonAdd) FloatingActionButton buttonAdd;
    @Inject public DeviceShiftPresenter presenter;
    @Inject public User user;
    @Inject public Gson gson;
    @Inject public AppStates appStates;
    PointsTransactionQuickAdapter adapter;
    /**
     * The user read from the launching intent. When it is null, loadShifts uses the signed-in
     * user.
     */
    User selectedUser;
    /**
     * Holds the last range that was picked, even one that was rejected. Cancelling the dialog sets
     * both ends to null.
     */
    DateTime fromDate = null;
    DateTime toDate = null;

    /**
     * A picked range loads after onIntervalSelected's checks. Cancelling clears the filter through
     * applyDateFilter(null). Either way the dialog is dismissed.
     */
    private void showDateFilter() {
        DateRangeFragment dateRangeFragment = DateRangeFragment.newInstance();
        dateRangeFragment.setFormatter(DateFormatter.forUser(user));
        dateRangeFragment.setTimeSelectable(true);
        dateRangeFragment.setListener(new DateRangeFragment.DateRangeListener() {
            @Override public void onRangeSelected(CustomDateTimeInterval dateTimeInterval) {
                DeviceShiftActivity.this.onIntervalSelected(dateTimeInterval);
                dismissDialogFragment(dateRangeFragment);
            }

            @Override public void onCancelled() {
                applyDateFilter(null);
                dismissDialogFragment(dateRangeFragment);
            }
        });
        showDialogFragment(dateRangeFragment);
    }

    /**
     * Presenter state is reset first so that settings from an earlier query don't carry over. A
     * passed-in user is loaded without managed users. Otherwise the signed-in user is used, and
     * managed users are included only when that user is a manager.
     */
    private void loadShifts(DateTime from, DateTime to) {
        presenter.resetState();
        if (selectedUser != null) {
            presenter.setUser(selectedUser);
            presenter.setIncludeManaged(false);
        } else {
            presenter.setUser(user);
            presenter.setIncludeManaged(UserPermissions.isManager(user));
        }
        presenter.setFrom(from);
        presenter.setTo(to);
        presenter.load();
    }

    /**
     * A cancelled pick leaves no period: the next load waits for a new one.
     */
    private void applyDateFilter(CustomDateTimeInterval dateTimeInterval) {
        fromDate = dateTimeInterval == null ? null : dateTimeInterval.getFrom();
        toDate = dateTimeInterval == null ? null : dateTimeInterval.getTo();
    }

    private void attachView() {
        presenter.setView(this);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    private static void onShiftClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Builds a new adapter on each call, so every result callback redraws the whole list from the
     * given shifts.
     */
    private void showShifts(List<DeviceShift> shifts, int textViewResourceId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointsTransactionQuickAdapter(this, shifts, user, textViewResourceId);
        adapter.setOnItemClickListener((adapter, view, position) -> onShiftClicked(adapter, view, position));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    @Override public void showLoadError() {
        hideProgressDialog();
    }

    @Override public void showError(String text) {
        showToast(text);
    }

    @Override public void onShiftsLoaded(List<DeviceShift> shifts) {
        showShifts(shifts, R.layout.list_item_points_transactions);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Device Shifts", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceShiftComponent.builder().setParentComponent(appComponent).setShiftModule(new ShiftModule()).setAppModule(new DaggerModuleProvider()).build().inject(this);
        setupSession(appComponent, user);
        attachView();
        // The shared collection layout's add button is hidden, so this screen offers no way to add
        // shifts.
        makeViewGone(buttonAdd);
        selectedUser = readIntentObject(gson, User.class);
        setToolbarTitle(selectedUser != null ? "User Device Shifts" : "Device Shifts");
        // No shifts load until a range is picked in this dialog.
        showDateFilter();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.points_transaction_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_time:
                showDateFilter();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * fromDate and toDate are stored before they are checked, so a rejected range still replaces
     * them. A start after the end is refused. getStandardDays truncates, so a span of 184 days and
     * 23 hours counts as 184 and loads, while a span of 185 days shows a toast and loads nothing.
     */
    @Override public void onIntervalSelected(CustomDateTimeInterval dateTimeInterval) {
        fromDate = dateTimeInterval.getFrom();
        toDate = dateTimeInterval.getTo();
        if (fromDate.getMillis() > toDate.getMillis()) {
            showErrorToast("From date is larger than To date!");
            return;
        }
        Duration span = new Duration(fromDate, toDate);
        if (span.getStandardDays() > 184) {
            showToast("Can't fetch data more than 6 months");
            return;
        }
        loadShifts(fromDate, toDate);
    }

    @Override public void onShiftsFound(List<DeviceShift> shifts) {
        showShifts(shifts, R.layout.list_item_points_transactions);
    }

    @Override public void showProgressDialog() {
        progressDialog.show();
    }

    @Override public void showMessage(String title, String message) {
        showAlertDialog(title, message);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the shared handler, with this activity as the list callback.
        handleActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * Cancels the presenter's pending request whenever the activity stops.
     */
    @Override protected void onStop() {
        super.onStop();
        presenter.cancelRequest();
    }

    @Override public void onShiftsUpdated(List<DeviceShift> shifts) {
        showShifts(shifts, R.layout.list_item_points_transactions);
    }

    @Override public void onShiftsRefreshed(List<DeviceShift> shifts) {
        showShifts(shifts, R.layout.list_item_points_transactions);
    }
}
