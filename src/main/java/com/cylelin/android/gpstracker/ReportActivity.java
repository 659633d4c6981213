/*
 * Lets the user pick a report type and time range for one or more tracked devices, then view the
 * report in a list, export it to an Excel or PDF file, or start a download through the
 * email-confirmation flow. onCreate binds the views, fills the presenter fields through a Dagger
 * component and works out which device ids to use. It then attaches this activity to the
 * presenters and builds the event chips and the report-type spinner. Each button sets the isExport
 * and isDownload flags before calling downloadReport, which checks the interval and then either
 * builds an export URL for a choice dialog or asks ReportPresenter to load data. The presenter
 * answers through the on...Reports callbacks, which sort the list and pass it to showReport.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import app.modules.PlaybackRouteModule;
import app.modules.MapModule;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.AppComponent;
import app.injection.ReportComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tonyodev.fetch2.Download;
import com.cylelin.android.gpstracker.adapters.ReportQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AcDurationComparator;
import com.cylelin.android.gpstracker.utils.AppConstants2;
import com.cylelin.android.gpstracker.utils.ColorUtils;
import com.cylelin.android.gpstracker.utils.DateConverter;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.DownloadDialogListener;
import com.cylelin.android.gpstracker.utils.DurationComparator;
import com.cylelin.android.gpstracker.utils.EventComparator;
import com.cylelin.android.gpstracker.utils.ReportTypeSpinnerHelper;
import com.cylelin.android.gpstracker.utils.StopReportComparator;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.SummaryReportComparator;
import com.cylelin.android.gpstracker.utils.TimeIntervalSpinner;
import com.cylelin.android.gpstracker.utils.TripReportComparator;
import com.cylelin.android.gpstracker.utils.UrlParamUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import modules.DaggerModuleProvider;
import modules.ErrorHandlingModule;
import modules.GsonModule;
import modules.NetworkModule;
import modules.ParkingModule;
import modules.StorageModule;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserGeofencesPresenter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import views.CommandView;
import views.ReportDataView;
import views.UserDevicesView;
import views.UserPermissionsView;
import views.UserUsersView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import org.apache.commons.validator.routines.EmailValidator;

/**
 * Acts as the view for several presenters at once. Only the stop, ignition, event, AC duration,
 * summary, trip and route report callbacks fill the list, and onPositionReports opens a map; every
 * other interface callback below has an empty body.
 */
public class ReportActivity extends BaseDownloadActivity implements ReportDataView, UserUsersView, UserPermissionsView,
        CommandView, UserDevicesView, BaseActivity.DialogListener {

    /**
     * downloadReport matches reportType against these labels exactly in a switch with no default.
     * Any other string still resets the presenter and sets the toolbar title, but it neither loads
     * nor exports anything.
     */
    private static final String AC_REPORT = "AC Report";
    private static final String SUMMARY_REPORT = "Summary Report";
    private static final String EVENT_REPORT = "Event";
    private static final String STOP_REPORT = "Stop Report";
    private static final String TRIP_REPORT = "Trip Report";
    private static final String IGNITION_REPORT = "Ignition Report";
    private static final String ROUTE_REPORT = "Route Report";
    private static final String POSITION_REPORT = "Position Report";
    private static final String SUMMARY_DAY_REPORT = "Summary (Days)";
    /**
     * Supplies the email checked before a download, the permission that picks the event chip set,
     * and the date format for the time spinner, so it must be set before setupEventChips and
     * setupTimeSpinner run.
     */
    public User user;
    @BindView(R.id.view)
    Button view;
    @BindView(R.id.download)
    Button download;
    @BindView(R.id.events_filter_sheet)
    NestedScrollView events_filter_sheet;
    @BindView(R.id.reportMaterialSpinner)
    MaterialSpinner reportMaterialSpinner;
    @BindView(R.id.timeMaterialSpinner)
    MaterialSpinner timeMaterialSpinner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.eventFilter)
    ImageView eventFilter;
    @BindView(R.id.eventsSelectionChipCloud)
    ChipCloud eventsSelectionChipCloud;
    @BindView(R.id.eventsChipCloud)
    ChipCloud eventsChipCloud;
    /**
     * These public fields are filled by ReportComponent.inject in onCreate. Field injection needs
     * them to be non-private, and they are null until that call returns.
     */
    public Gson jsonParser;
    public ReportPresenter reportPresenter;
    public PlaybackRoutePresenter positionPresenter;
    BottomSheetBehavior bottomSheetBehavior;
    public DeviceEventModel summaryPresenter;
    /**
     * Holds the devices whose details the adapter shows. It stays empty when onCreate falls back
     * to DashboardActivity.allDeviceIds, and in that case deviceMap is empty too.
     */
    private final List<Device> devices = new ArrayList<>();
    private final HashMap<Long, Device> deviceMap = new HashMap<>();
    public DeviceListPresenter stopPresenter;
    public UserGeofencesPresenter ignitionPresenter;
    /**
     * Set to false only when just bare ids are available, and handed to ReportTypeSpinnerHelper
     * when the spinner is built.
     */
    private boolean allowDeviceChange = true;
    /**
     * Holds the ids sent to the presenter and written into every export URL.
     */
    private final List<Long> deviceIds = new ArrayList<>();
    ReportQuickAdapter reportAdapter;
    public AppStates appStates;
    /**
     * Stays null until the time spinner reports a choice, and downloadReport refuses to run while
     * it is null.
     */
    CustomDateTimeInterval dateInterval;
    /**
     * Holds event type keys such as "ignitionOn", not the display labels on the chips. The Event
     * report sends this set to the presenter or appends it to the export URL.
     */
    Set<String> selectedEvents = new HashSet<>();
    /**
     * isExport sends downloadReport down the URL/choice-dialog path. isDownload is passed to the
     * presenter and is the only way Route and Position reports can load. Every entry point sets
     * both before calling downloadReport.
     */
    private boolean isExport, isDownload;
    private String reportType;

    /**
     * Selects chips 0 to size-1 one at a time; "Select All" uses it with the full label count.
     */
    private void selectChips(int size) {
        for (int i = 0; i < size; i++) {
            eventsChipCloud.setSelectedChip(i);
        }
    }

    /**
     * Empties selectedEvents, then switches the chip cloud's mode to NONE and back to MULTI so
     * chips can be chosen again. "Clear All" and deselecting "Select All" both call it.
     */
    private void resetEventChips() {
        selectedEvents.clear();
        eventsChipCloud.setMode(ChipCloud.Mode.NONE);
        eventsChipCloud.setMode(ChipCloud.Mode.MULTI);
    }

    /**
     * Rebuilds deviceMap from devices on every call, so repeated calls just overwrite the same
     * keys. It then builds a new adapter for this result list and row layout and wires its item
     * clicks to onItemClicked.
     */
    private <T> void showReport(List<T> reportList, int layoutId) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (Device device : devices) {
            deviceMap.put(device.getId(), device);
        }
        reportAdapter = new ReportQuickAdapter(reportList, user, layoutId, deviceMap);
        reportAdapter.setOnItemClickListener(this::onItemClicked);
        reportAdapter.openLoadAnimation();
        recyclerView.setAdapter(reportAdapter);
    }

    /**
     * Clears isExport so the later downloadReport call takes the load path. A valid email leads to
     * a confirm dialog whose button runs confirmDownload. An invalid email clears isDownload and
     * shows an error without loading anything.
     */
    private void checkEmailAndDownload(String mimeType) {
        collapseFilterSheet();
        isExport = false;
        if (EmailValidator.getInstance(false).isValid(user.getEmail())) {
            showConfirmDialog("Confirm Email Id?", "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", (dialog) -> confirmDownload(mimeType, dialog));
        } else {
            isDownload = false;
            showErrorDialog("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    /**
     * Offers Excel or PDF. When url and type are null, as from the email button, each choice goes
     * to checkEmailAndDownload with its mime type instead of starting a file download.
     */
    private void showExportDialog(String url, String type) {
        showChoiceDialog("Excel or Pdf?", null, "Excel", "Pdf", (dialog) -> exportExcel(url, type, dialog), (dialog) -> exportPdf(url, type, dialog));
    }

    /**
     * asType is passed to the presenter's load call: "application/json" from the View button, and
     * the chosen Excel or PDF mime type from the email flow. The Download button passes null, but
     * that path always exports, so the value is never used.
     */
    private void downloadReport(String asType) {
        // The checks run in order: missing interval, reversed range, then a span whose getStandardDays()
        // is above 31. A 31-day span passes and a 32-day span is refused.
        if (dateInterval == null) {
            showShortToast("Start and end time not selected");
            return;
        } else if (dateInterval.getFrom().getMillis() > dateInterval.getTo().getMillis()) {
            showLongToast("From date is larger than To date!");
            return;
        } else if (new Duration(dateInterval.getFrom(), dateInterval.getTo()).getStandardDays() > 31) {
            showShortToast("Dates difference can't be more than 1 month");
            return;
        }
        // The same presenter is reset and given the device ids, formatted from/to times and
        // download flag for every report type before the switch picks the load call.
        DateTime from = dateInterval.getFrom(), to = dateInterval.getTo();
        reportPresenter.reset();
        reportPresenter.setDeviceIds(deviceIds);
        reportPresenter.setFrom(DateConverter.format(from));
        reportPresenter.setTo(DateConverter.format(to));
        reportPresenter.setDownload(isDownload);
        setToolbarTitle(reportType);
        switch (reportType) {
            case SUMMARY_REPORT:
                // On the export path no request is made here; the URL goes to the Excel/PDF
                // dialog, and the second argument becomes the file-name stem in buildDownloadPath.
                if (isExport) {
                    showExportDialog(buildReportUrl("summary", from, to, deviceIds), "summary");
                } else {
                    // Summary (Days) sets timeSlot to "day" on this same presenter, so the plain
                    // summary sets it to null itself instead of relying on reset().
                    reportPresenter.setTimeSlot(null);
                    reportPresenter.loadSummary(asType);
                }
                break;

            case EVENT_REPORT:
                // Copies the selected type keys. For export they are appended to the URL after an
                // extra "&"; for loading they are handed to the presenter.
                List<String> eventTypes = new ArrayList<>(selectedEvents);
                if (isExport) {
                    showExportDialog(buildReportUrl("events", from, to, deviceIds) + "&" + UrlParamUtils.joinValues(eventTypes, "&"), "events");
                } else {
                    reportPresenter.setEvents(eventTypes);
                    reportPresenter.loadEvents(asType);
                }
                break;

            case IGNITION_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("ignitionDuration", from, to, deviceIds), "ignition");
                } else {
                    reportPresenter.setTimeSlot(null);
                    reportPresenter.loadIgnition(asType);
                }
                break;

            case ROUTE_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("route", from, to, deviceIds), "route");
                } else {
                    // View clears isDownload, so pressing View on this report only shows the
                    // toast. Only the email flow, through confirmDownload, sets isDownload and
                    // reaches loadRoute.
                    if (isDownload) {
                        reportPresenter.loadRoute(asType);
                    } else {
                        showShortToast("You can only download Route Report");
                    }
                }
                break;
            case POSITION_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("positions", from, to, deviceIds), "positions");
                } else {
                    // Same rule as the Route report: positions load only when isDownload was set
                    // by confirmDownload.
                    if (isDownload) {
                        reportPresenter.loadPositions(asType);
                    } else {
                        showShortToast("You can only download Position Report");
                    }
                }
                break;

            case AC_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("acDuration", from, to, deviceIds), "ac");
                } else {
                    reportPresenter.setTimeSlot(null);
                    reportPresenter.loadAcDuration(asType);
                }
                break;

            case STOP_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("stops", from, to, deviceIds), "stops");
                } else {
                    reportPresenter.loadStops(asType);
                }
                break;
            case TRIP_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("trips", from, to, deviceIds), "trips");
                } else {
                    reportPresenter.loadTrips(asType);
                }
                break;
            // Uses the summary endpoint plus "&timeSlot=day" for export, and timeSlot "day" for
            // loading. The "summary-day" stem keeps the exported file name apart from the plain
            // summary.
            case SUMMARY_DAY_REPORT:
                if (isExport) {
                    showExportDialog(buildReportUrl("summary", from, to, deviceIds) + "&timeSlot=day", "summary-day");
                } else {
                    reportPresenter.setTimeSlot("day");
                    reportPresenter.loadSummary(asType);
                }
                break;
        }
    }

    /**
     * Builds SERVER_URL + "reports/" + endpoint + "?" + the joined device-id parameters + "&from="
     * + from + "&to=" + to. For example, "trips" gives
     * ".../reports/trips?<ids>&from=<from>&to=<to>", with both dates formatted by DateConverter
     * just as they are for the presenter.
     */
    private String buildReportUrl(String endPoint, DateTime from, DateTime to, List<Long> deviceIds) {
        return AppConstants.SERVER_URL + "reports/" + endPoint + "?" + UrlParamUtils.joinIds(deviceIds, "&") + "&from=" + DateConverter.format(from) + "&to=" + DateConverter.format(to);
    }

    /**
     * Users who pass canViewAllEvents get a single "allEvents" chip; everyone else gets the 23
     * listed event types.
     */
    private void setupEventChips() {
        List<String> eventTypes;
        if (UserPermissions.canViewAllEvents(user)) {
            eventTypes = Arrays.asList("allEvents");
        } else {
            eventTypes = Arrays.asList("ignitionOn", "ignitionOff", "deviceOverspeed", "alarm", "commandResult",
                    "deviceFuelDrop", "geofenceEnter", "geofenceExit", "maintenance", "driverChanged", "driverDrowsy",
                    "driverEnergetic", "textMessage", "deviceMoving", "deviceStopped", "acOn", "doorClosed", "doorOpen",
                    "acOff", "deviceOverstay", "deviceIdle", "commandSend", "deviceRefuel");
        }
        // eventNames is a HashSet, so chips appear in hash order, not list order, and two types
        // with the same label share one chip; eventObj keeps only the last type put for that
        // label. items is copied from the same unchanged set, so index i in the listeners names
        // the same label as chip i.
        Set<String> eventNames = new HashSet<>();
        // display label -> event type
        HashMap<String, String> eventObj = new HashMap<>();
        for (String name : eventTypes) {
            String showName = toLabel(ColorUtils.getDisplayName(name));
            eventObj.put(showName, name);
            eventNames.add(showName);
        }
        List<String> eventSelectionNames = new ArrayList<>();
        eventSelectionNames.add("Select All");
        eventSelectionNames.add("Clear All");
        eventsSelectionChipCloud.addChips(eventSelectionNames.toArray(new String[eventSelectionNames.size()]));
        String[] eventNamesArray = eventNames.toArray(new String[eventNames.size()]);
        eventsChipCloud.addChips(eventNamesArray);
        // Every chip is selected, and every type added to selectedEvents, before the chip listener
        // is attached. These initial selections therefore do not go through chipSelected.
        List<String> items = new ArrayList<>(eventNames);
        for (int i = 0; i < items.size(); i++) {
            eventsChipCloud.setSelectedChip(i);
        }
        selectedEvents.addAll(eventTypes);
        eventsChipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int i) {
                selectedEvents.add(eventObj.get(items.get(i)));
            }

            @Override
            public void chipDeselected(int i) {
                selectedEvents.remove(eventObj.get(items.get(i)));
            }
        });
        // Each selection chip acts as a toggle: selecting "Select All" selects every event chip,
        // and deselecting it clears them. "Clear All" does the reverse.
        eventsSelectionChipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int i) {
                String name = eventSelectionNames.get(i);
                if (name.equals("Select All")) {
                    selectChips(items.size());
                } else if (name.equals("Clear All")) {
                    resetEventChips();
                }

            }

            @Override
            public void chipDeselected(int i) {
                String name = eventSelectionNames.get(i);
                if (name.equals("Select All")) {
                    resetEventChips();
                } else if (name.equals("Clear All")) {
                    selectChips(items.size());
                }
            }
        });
    }

    /**
     * The helper calls onReportTypeSelected with the chosen label and whether this is the first
     * load; allowDeviceChange is passed through to it.
     */
    private void setupReportSpinner() {
        new ReportTypeSpinnerHelper(reportMaterialSpinner, this::onReportTypeSelected, true, allowDeviceChange);
    }

    /**
     * Some presenters attach with attachView and others with setView. onStop undoes these by
     * detaching or cancelling each one.
     */
    private void attachPresenters() {
        summaryPresenter.attachView(this);
        stopPresenter.setView(this);
        ignitionPresenter.attachView(this);
        positionPresenter.setView(this);
        reportPresenter.attachView(this);
    }

    /**
     * Rebuilt on every report-type change. reportType.contains("Summary") is true for both
     * "Summary Report" and "Summary (Days)", and that flag is passed to the spinner. A custom
     * choice only sets the fetch interval to now plus the app's fetch interval; dateInterval is
     * set later by onIntervalSelected.
     */
    private void setupTimeSpinner() {
        new TimeIntervalSpinner(timeMaterialSpinner, new TimeIntervalSpinner.Listener() {
            @Override
            public void onIntervalSelected(CustomDateTimeInterval interval) {
                setDateInterval(interval);
            }

            @Override
            public void onCustomSelected() {
                setFetchInterval(new DateTime().plus(AppConstants.getFetchDevicePositionHistoryInterval()));
            }
        }, DateFormatter.forUser(user), reportType.contains("Summary"), true);
    }

    /**
     * isDownload must be true before downloadReport runs, so that the presenter receives the
     * download flag and the Route and Position reports are allowed to load.
     */
    private void confirmDownload(String mimeType, SweetAlertDialog dialog) {
        dialog.dismiss();
        isDownload = true;
        downloadReport(mimeType);
    }

    /**
     * A null url or type means the dialog came from the email button, so the Excel mime type goes
     * into the email check instead of a direct file download.
     */
    private void exportExcel(String url, String type, SweetAlertDialog dialog) {
        dialog.dismiss();
        if (url == null || type == null) {
            checkEmailAndDownload("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            return;
        }
        startDownload(url, buildDownloadPath(type, "xlsx"), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", user);
    }

    private void exportPdf(String url, String type, SweetAlertDialog dialog) {
        dialog.dismiss();
        if (url == null || type == null) {
            checkEmailAndDownload("application/pdf");
            return;
        }
        startDownload(url, buildDownloadPath(type, "pdf"), "application/pdf", user);
    }

    /**
     * Stores the type before rebuilding the time spinner, because setupTimeSpinner reads
     * reportType. View is hidden on the first load, and the filter icon shows only for the Event
     * report.
     */
    private void onReportTypeSelected(String reportType, boolean isFirstLoad) {
        this.reportType = reportType;
        setupTimeSpinner();
        view.setVisibility(isFirstLoad ? View.GONE : View.VISIBLE);
        eventFilter.setVisibility(this.reportType.equals(EVENT_REPORT) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only Event rows react to clicks. An event with positionId 0 is skipped; any other sends its
     * single position id to the playback presenter.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View noName, int position) {
        Object object = adapter.getData().get(position);
        if (object.getClass().equals(Event.class)) {
            Event event = (Event) object;
            if (event.getPositionId() != 0) {
                positionPresenter.setUser(user);
                List<Long> positionIds = new ArrayList<>();
                positionIds.add(event.getPositionId());
                positionPresenter.loadPositionsByDevices(positionIds);
            }
        }
    }

    @Override
    public void onPositions(List<Position> positions) {

    }

    @Override
    public void onDevicePositions(List<DeviceCumPosition> deviceCumPositions) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onUserAndDeviceReports(List<UserAndDeviceBaseReport> reports) {

    }

    @Override
    public void onStopReports(List<StopReport> reports) {
        // Collections.sort reorders the presenter's list in place before the adapter takes it;
        // each report callback below follows the same pattern with its own comparator.
        Collections.sort(reports, new StopReportComparator());
        showReport(reports, R.layout.list_item_stop_reports);
    }

    @Override
    public void onStopUpdate(List<StopReport> stops) {

    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onIgnitionReports(List<IgnitionDurationReport> reports) {
        Collections.sort(reports, new DurationComparator());
        showReport(reports, R.layout.list_item_duration_reports);
    }

    /**
     * Toggles only between EXPANDED and HIDDEN. Any other sheet state, such as collapsed, dragging
     * or settling, is left unchanged.
     */
    public void toggleFilterSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void finishLoading() {
        hideProgress();
    }

    @Override
    public void startLoading() {
        // progressDialog comes from the base activity; finishLoading hides it through
        // hideProgress.
        progressDialog.show();
    }

    @Override
    public void onEventReports(List<Event> events) {
        for (Event event : events) {
            // Uses the same toLabel(getDisplayName) mapping as the filter chips, so a row's label
            // matches its chip's text.
            event.setShowName(toLabel(ColorUtils.getDisplayName(event.getType())));
        }
        Collections.sort(events, new EventComparator());
        showReport(events, R.layout.list_item_event_reports);
    }

    @Override
    public void onAcDurations(List<AcDurationReport> acDurations) {

    }

    @Override
    public void onPositionsReport(List<Position> positions) {

    }

    @Override
    public void onAcDurationReports(List<AcDurationReport> reports) {
        Collections.sort(reports, new AcDurationComparator());
        showReport(reports, R.layout.list_item_duration_reports);
    }

    @Override
    protected void onDownloadCompleted(Download download) {
        // "View" opens the downloaded file and "Browse" opens the download folder; dismissing does
        // nothing.
        showActionDialog("Downloading Complete", "View", null, "Browse", true, 0, new DownloadDialogListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onPositive() {
                openDownload(download);
            }

            @Override
            public void onNegative() {
                openDownloadFolder();
            }
        }, AppConstants2.ICON);

    }

    @Override
    public void onSummaryUpdate(List<SummaryReport> summary) {

    }

    @Override
    public void onIgnitionList(List<IgnitionDurationReport> ignitions) {

    }

    @Override
    public void onIgnitionUpdate(List<IgnitionDurationReport> ignitions) {

    }

    @Override
    public void onPositionReports(List<Position> positions) {
        // Opens the map for the first position only. The device comes from deviceMap, which is
        // filled only in showReport, so the lookup finds the device only if a report has already
        // been shown for it.
        if (!StringUtils.isEmpty(positions)) {
            Position first = positions.get(0);
            startActivityWithData(jsonParser.toJson(first, Position.class), jsonParser.toJson(deviceMap.get(first.getDeviceId()), Device.class), MapPerEventActivity.class, false);
        }
    }

    @Override
    public void onNotificationsSynced(List<Notification> notifications) {

    }

    @Override
    public void onNotificationList(List<Notification> notifications) {

    }

    /**
     * Clears the rows already shown, because they belong to the old interval. Nothing is reloaded
     * until View or Download is pressed again.
     */
    @Override
    public void setDateInterval(CustomDateTimeInterval interval) {
        dateInterval = interval;
        if (reportAdapter != null) {
            reportAdapter.getData().clear();
            reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSummaryDetails(List<SummaryReport> deviceSummaries) {

    }

    @Override
    public void onDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void onSummaryReports(List<SummaryReport> reports) {
        Collections.sort(reports, new SummaryReportComparator());
        showReport(reports, R.layout.list_item_summary_reports);
    }

    @Override
    public void onAcDurationList(List<AcDurationReport> acDurations) {

    }

    @Override
    public void onTripList(List<TripReport> trips) {

    }

    @Override
    public void onStopList(List<StopReport> stops) {

    }

    @Override
    public void onEventList(List<Event> events) {

    }

    @Override
    public void onTripReports(List<TripReport> reports) {
        Collections.sort(reports, new TripReportComparator());
        showReport(reports, R.layout.list_item_trip_reports);
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {

    }

    @Override
    public void onDeviceList(List<Device> devices) {

    }

    @Override
    public void onEventsUpdated(List<Event> events) {

    }

    @Override
    public void onDeviceListLoaded(List<Device> devices) {

    }

    @Override
    public void onGroupsLoaded(List<Group> groups) {

    }

    @Override
    public void onDevicesSynced(List<Device> devices) {

    }

    @Override
    public void onRouteReports(List<Position> reports) {
        showReport(reports, R.layout.list_item_route_reports);
    }

    @Override
    public void onTripUpdate(List<TripReport> trips) {

    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onDevicesUpdated(List<Device> devices) {

    }

    @Override
    public void onPlaybackHistory(PlayBackHistoryData playBackHistory) {

    }

    @Override
    public void onNotificationUpdate(List<Notification> notifications) {

    }

    @Override
    public void onNotificationsReceived(List<Notification> notifications) {

    }

    @Override
    public void onGroupList(List<Group> groups) {

    }

    /**
     * Sets the sheet to HIDDEN despite the name; toggleFilterSheet relies on that state to expand
     * it again.
     */
    public void collapseFilterSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        super.showErrorDialog(title, message);
    }

    @Override
    public void showInfo(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base class so the shared result handling also sees the request with this
        // activity as listener.
        handleActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind before BottomSheetBehavior.from reads
        // events_filter_sheet, and inject must run before jsonParser, the presenters or user are
        // used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        ButterKnife.bind(this);
        bottomSheetBehavior = BottomSheetBehavior.from(events_filter_sheet);
        setupToolbar(toolbar, "Reports", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        ReportComponent.builder()
                .appComponent(appComponent)
                .mapModule(new MapModule())
                .errorHandlingModule(new ErrorHandlingModule())
                .gsonModule(new GsonModule())
                .playbackRouteModule(new PlaybackRouteModule())
                .parkingModule(new ParkingModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build()
                .inject(this);
        initUser(appComponent, user);
        collapseFilterSheet();
        // With no "data" extra, getStringExtra returns null and Gson returns null for it, so the
        // code falls back to the dashboard's cached device positions. If those are empty, it uses
        // only the bare id list, leaves devices empty and disables device change.
        Device device = jsonParser.fromJson(getIntent().getStringExtra("data"), Device.class);
        if (device != null) {
            devices.add(device);
            deviceIds.add(device.getId());
        } else if (StringUtils.isNotEmpty(DashboardActivity.allDevicePositions)) {
            for (DeviceCumPosition devicePosition : DashboardActivity.allDevicePositions) {
                devices.add(devicePosition.getDevice());
                deviceIds.add(devicePosition.getDevice().getId());
            }
        } else {
            allowDeviceChange = false;
            deviceIds.addAll(DashboardActivity.allDeviceIds);
        }
        attachPresenters();
        // Starts on the Summary report. initFetch comes before any export, and setupReportSpinner
        // runs last because its first callback rebuilds the time spinner from user and reportType.
        reportType = SUMMARY_REPORT;
        initFetch();
        setupEventChips();
        setupReportSpinner();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a download still in progress before closing the fetch instance this activity
        // uses.
        if (currentRequest != null) {
            fetch.cancel(currentRequest.getId());
        }
        fetch.close();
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
    protected void onPause() {
        super.onPause();
        // Stops download callbacks reaching this activity while it is paused.
        fetch.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each presenter is detached or has its pending request cancelled here, so late responses
        // are not delivered while the activity is stopped.
        summaryPresenter.detachView();
        positionPresenter.cancelRequest();
        stopPresenter.cancelRequest();
        ignitionPresenter.detachView();
        reportPresenter.cancelRequest();
    }


    @OnClick({R.id.download, R.id.view, R.id.eventFilter, R.id.email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download:
                collapseFilterSheet();
                // Download exports: isExport is set and isDownload cleared. It also needs storage
                // permission, because the file is written by startDownload.
                isExport = true;
                isDownload = false;
                if (!storagePermissionGranted) {
                    showWarning("File permission not granted");
                    return;
                }
                downloadReport(null);
                break;

            case R.id.view:
                collapseFilterSheet();
                // View clears both flags and asks for JSON, so the result is shown in the list.
                // Route and Position reports only show a toast here.
                isExport = false;
                isDownload = false;
                downloadReport("application/json");
                break;

            case R.id.eventFilter:
                toggleFilterSheet();
                break;

            case R.id.email:
                // Opens the Excel/PDF dialog with no URL. Each choice then goes to the email check
                // and, once confirmed, to a load with the download flag set and that mime type.
                isExport = false;
                showExportDialog(null, null);
                break;
        }
    }
}
