/*
 * Charts one device's distance over the last seven days. onCreate reads the device from "data",
 * sets the report presenter's filters (this device, a seven-day range, daily grouping) and
 * requests the summary as JSON. When onSummaryReports is called, each report becomes one pie slice
 * labelled with its day. The summed distance, divided by 1000, is shown in the chart centre and in
 * the text below it.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DateConverter;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.injection.AppComponent;
import app.injection.DeviceChartComponent;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.modules.DaggerModuleProvider;
import app.modules.ErrorHandlingModule;
import app.modules.GsonModule;
import app.modules.ParkingModule;
import app.modules.PlaybackRouteModule;
import views.ReportsView;

/**
 * A device's ("data") distance over the last seven days: one slice per day (the daily summary
 * report), with the total in the middle.
 */
public class DeviceChartActivity extends BaseDetailActivity implements ReportsView {

    /**
     * The window length. It sets the start of the report range and also appears in the total's
     * caption.
     */
    static final int DAYS = 7;

    Toolbar toolbar;
    PieChart chart;
    TextView txtTotal;

    public DeviceListPresenter deviceListPresenter;
    public UserGeofencesPresenter userGeofencesPresenter;
    public ReportPresenter reportPresenter;
    public PlaybackRoutePresenter playbackRoutePresenter;
    public User user;
    public Gson gson;
    public AppStates appStates;

    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_chart);
        toolbar = findViewById(R.id.toolbar);
        chart = findViewById(R.id.chart);
        txtTotal = findViewById(R.id.txtTotal);
        setupToolbar(toolbar, "Charts", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Each builder call is given the module instance it is passed here, and inject then fills
        // the public presenter, user, gson and appStates fields.
        DeviceChartComponent.newBuilder()
                .appComponent(appComponent)
                .networkModule(new DaggerModuleProvider())
                .deviceChartModule(new ErrorHandlingModule())
                .chartDataModule(new GsonModule())
                .chartModule(new ParkingModule())
                .chartStyleModule(new PlaybackRouteModule())
                .build()
                .inject(this);
        setupSession(appComponent, user);
        // A device in "data" is required, because its name and id are read right away.
        device = getFromIntent(gson, Device.class);
        setToolbarSubtitle(device.getName());

        reportPresenter.attachView(this);
        // reset comes before the setters so that no filter from an earlier request is carried into
        // this one.
        reportPresenter.reset();
        reportPresenter.setDeviceIds(Collections.singletonList(device.getId()));
        DateTime now = DateTime.now();
        // The range starts at midnight six days back and ends now, which covers today plus the six
        // days before it. For example, at 14:00 on day 10 the range runs from day 4 at 00:00 to
        // day 10 at 14:00.
        reportPresenter.setFrom(DateConverter.format(now.minusDays(DAYS - 1).withTimeAtStartOfDay()));
        reportPresenter.setTo(DateConverter.format(now));
        reportPresenter.setDaily(true);
        reportPresenter.loadSummary("application/json");
    }

    @Override
    protected void onDestroy() {
        reportPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSummaryReports(List<SummaryReport> reports) {
        String unit = DateFormatter.getDistanceUnit(user);
        List<PieEntry> entries = new ArrayList<>();
        double total = 0;
        for (SummaryReport report : reports) {
            total += report.getDistance();
            // A report without a start time gets an empty label instead of failing on the date
            // format.
            String day = report.getStartTime() == null ? "" : report.getStartTime().toString("dd-MM");
            // Each slice's size is the day's distance, and the report itself is attached as the
            // entry's data.
            entries.add(new PieEntry((float) report.getDistance(), day, report));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Distance per day");
        chart.setData(new PieData(dataSet));
        // The total is summed in the reports' own units and divided by 1000 for display. For
        // example, days of 1500 and 2500 give 4000, and formatDistance receives 4.0. The centre
        // text and the caption differ only in the boolean passed to formatDistance.
        chart.setCenterText(DateFormatter.formatDistance(unit, total / 1000.0, true));
        txtTotal.setText("Distance in the last " + DAYS + " days: " + DateFormatter.formatDistance(unit, total / 1000.0, false));
    }
}
