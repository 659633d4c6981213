/*
 * Shows the names of the session user's calendars in a plain list. onCreate builds the screen,
 * injects the fields through CalendarCollectionComponent, sets up the session, then attaches this
 * view to deviceModel and asks it to load. When onUserCalendarsReceived is called, the names go to
 * a fresh adapter. Progress and error callbacks use the base dialogs, and onDestroy detaches the
 * view.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.StringQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.injection.AppComponent;
import app.injection.CalendarCollectionComponent;
import app.mapping.presenter.DeviceGenericModel;
import views.CalendarsView;

/**
 * The session user's calendars, by name, loaded through the injected DeviceGenericModel.
 */
public class CalendarCollectionActivity extends BaseActivity2 implements CalendarsView {

    public AppStates states;

    public DeviceGenericModel deviceModel;

    public Gson loader;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setupToolbar(findViewById(R.id.toolbar), "Calendars", null, true);
        // This screen only lists calendars, so the add button is hidden.
        makeViewGone(findViewById(R.id.buttonAdd));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The component fills states, deviceModel and loader, so injection has to come before
        // setupSession and before any use of deviceModel.
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        CalendarCollectionComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
        setupSession(appComponent, user);

        // The view is attached before the user is set and the load starts, so the results have a
        // view to reach.
        deviceModel.attachView(this);
        deviceModel.setUser(user);
        deviceModel.loadLinked();
    }

    @Override
    public void onUserCalendarsReceived(List<Calendar> calendars) {
        // The names keep the order of the received list. An empty list gives an empty adapter and
        // so an empty screen.
        List<String> names = new ArrayList<>();
        for (Calendar calendar : calendars) {
            names.add(calendar.getName());
        }
        recyclerView.setAdapter(new StringQuickAdapter(names));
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
        // Detaching before super.onDestroy stops the model from holding on to or calling a
        // destroyed activity.
        deviceModel.detachView();
        super.onDestroy();
    }
}
