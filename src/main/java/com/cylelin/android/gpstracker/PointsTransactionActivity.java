/*
 * Shows points transactions for a chosen period. The date range picker opens as soon as the screen
 * is created and again from the time menu item; a picked range is checked for order and a 184-day
 * limit before the presenter is given the user, dates and scope and asked to load. Results come
 * back through the TransactionsView callbacks, each of which builds a fresh adapter. When a user
 * arrives in the intent only that user's transactions are requested; otherwise the current user's,
 * across all users for those who can manage.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.AppComponent;
import app.injection.DaggerTransactionComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.adapters.PointsTransactionQuickAdapter;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import modules.PointsModule;
import modules.DaggerModuleProvider;

import app.mapping.presenter.TransactionPresenter;

import views.TransactionsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class PointsTransactionActivity extends BaseToolbarActivity implements TransactionsView, BaseActivity2.ListCallback {
    PointsTransactionQuickAdapter adapter;

    /**
     * User parsed from the intent in initView; null means the screen lists the current user's
     * transactions.
     */
    User targetUser;

    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    public User currentUser;

    @Inject
    public Gson gson;

    @Inject
    public AppStates appStates;

    @Inject
    public TransactionPresenter pointsPresenter;

    /**
     * The last picked period, stored even when the range is later refused; cleared to null by
     * resetDateRange.
     */
    DateTime fromDate = null;
    DateTime toDate = null;
    
    private List<String> transactionTypes = new ArrayList<>();
    private List<String> operationTypes = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Passes this screen as the list callback for whatever result handling the base class
        // does.
        handleActivityResult(requestCode, resultCode, resultData, this);
    }

    private void showDateRangePicker() {
        DateRangeFragment fragment = DateRangeFragment.newInstance();
        fragment.setPeriodOptions(DateFormatter.getPeriodOptions(currentUser));
        // Clearable: a cleared picker empties the list instead of fetching.
        fragment.setClearable(true);
        fragment.setListener(new DateRangeFragment.DateRangeListener() {
            @Override
            public void onDateRangeSelected(CustomDateTimeInterval interval) {
                // The same order and 184 checks as a period picked elsewhere.
                PointsTransactionActivity.this.onDateRangeSelected(interval);
                // dismissDialog only acts while the fragment is still added, so it is harmless if
                // the picker already went away.
                dismissDialog(fragment);
            }

            @Override
            public void onDateRangeCleared() {
                resetDateRange(null);
                dismissDialog(fragment);
            }
        });
        showDialog(fragment);
    }

    private void fetchTransactions(DateTime from, DateTime to) {
        // Keywords, categories and earlier state are cleared first so nothing from a previous
        // query carries into this load; all setters must run before loadTransactions.
        pointsPresenter.setKeywords(null);
        pointsPresenter.setCategories(null);
        pointsPresenter.reset();
        // Scope: a passed-in user always gets only their own list, while the current user sees all
        // transactions only when allowed to manage.
        if (targetUser != null) {
            pointsPresenter.setUser(targetUser);
            pointsPresenter.setShowAll(false);
        } else {
            pointsPresenter.setUser(currentUser);
            pointsPresenter.setShowAll(UserPermissions.canManage(currentUser));
        }
        pointsPresenter.setStartDate(from);
        pointsPresenter.setEndDate(to);
        pointsPresenter.loadTransactions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Transaction History", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        DaggerTransactionComponent.builder()
                .appComponent(appComponent)
                .pointsModule(new PointsModule())
                .moduleProvider(new DaggerModuleProvider())
                .build()
                .inject(this);
        setAppComponent(appComponent, currentUser);

        attachPresenter();
        initView();

        // Nothing is fetched at creation; the list stays empty until a period is picked.
        showDateRangePicker();

    }

    private void initView() {
        // The add button is always hidden here, since this screen only reads transactions.
        makeViewGone(buttonAdd);
        targetUser = parseObject(gson, User.class);
        String title = "Transaction History";
        if (targetUser != null) {
            title = "User Transactions";
        }
        setScreenTitle(title);
        transactionTypes.add("USER_MAIDEN");
        transactionTypes.add("USER_MAIDEN_POINTS");
        transactionTypes.add("USER_REVIVAL");
        transactionTypes.add("USER_REVIVAL_POINTS");
        transactionTypes.add("DEVICE_MAIDEN");
        transactionTypes.add("DEVICE_MAIDEN_POINTS");
        transactionTypes.add("DEVICE_REVIVAL");
        transactionTypes.add("DEVICE_REVIVAL_POINTS");        
        operationTypes.add("ADD");
        operationTypes.add("DEDUCT");
    }

    private void attachPresenter() {
        pointsPresenter.setView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.points_transaction_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_time:
                showDateRangePicker();
                return true;
            case android.R.id.home: //respond to menu item selection
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        // Any request still running is cancelled when the screen stops.
        pointsPresenter.cancelRequest();
    }

    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * A new adapter is built on every result, using the given item layout id for each row.
     */
    private void showTransactions(List<PointsTransaction> objects, int jsonLayoutId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointsTransactionQuickAdapter(this, objects, currentUser, jsonLayoutId);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void onTransactionsFiltered(List<PointsTransaction> transactions) {
        showTransactions(transactions, R.layout.list_item_points_transactions);
    }

    @Override
    public void onTransactionsLoaded(List<PointsTransaction> transactions) {
        showTransactions(transactions, R.layout.list_item_points_transactions);
    }

    @Override
    public void onTransactionsRefreshed(List<PointsTransaction> transactions) {
        showTransactions(transactions, R.layout.list_item_points_transactions);
    }

    @Override
    public void onTransactionsFetched(List<PointsTransaction> transactions) {
        showTransactions(transactions, R.layout.list_item_points_transactions);
    }

    @Override
    public void onDateRangeSelected(CustomDateTimeInterval interval) {
        // From and to are stored before the checks, so a refused range still replaces the previous
        // dates.
        fromDate = interval.getFrom();
        toDate = interval.getTo();
        if (fromDate.getMillis() > toDate.getMillis()) {
            showWarning("From date is larger than To date!");
            return;
        }
        Duration diff = new Duration(fromDate, toDate);
        // Standard days drop any part day: a span of 184 days and 23 hours counts as 184 and
        // passes, while 185 whole days is refused.
        if (diff.getStandardDays() > 184) {
            showToast("Can't fetch data more than 6 months");
            return;
        }
        fetchTransactions(fromDate, toDate);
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

    // Helpers under the names this screen calls.

    public void setAppComponent(AppComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public <T> T parseObject(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title);
    }

    public void showDialog(DialogFragment fragment) {
        // Shown under the tag "dateRange".
        fragment.show(getSupportFragmentManager(), "dateRange");
    }

    public void dismissDialog(DialogFragment fragment) {
        if (fragment.isAdded()) {
            // Allowing state loss lets the picker close even after the activity's state has been
            // saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    /** No period: the chosen dates are forgotten and the list emptied. */
    public void resetDateRange(CustomDateTimeInterval interval) {
        fromDate = null;
        toDate = null;
        showTransactions(new ArrayList<>(), R.layout.list_item_points_transactions);
    }

    public void dismissProgress() {
        hideProgressDialog();
    }

    public void showWarning(String message) {
        showWarningToast(message);
    }
}
