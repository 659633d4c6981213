/*
 * Declares the report callbacks as default methods with empty bodies, so a screen compiles without
 * overriding any of them, and a call it does not override does nothing. Only two defaults do any
 * work: onDeviceReports and onUserAndDeviceReports each pass their list on unchanged to a show*
 * method. A screen can therefore override either name and still get those reports. The other names
 * form groups per report type (summary, event, ignition, AC duration, stop, trip, position), and
 * each group shares one element type. The name a caller picks decides which override runs, since
 * none of the other defaults forwards to a sibling.
 */
package views;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;

import java.util.List;

/**
 * A screen fed by ReportPresenter. Each report type arrives under one name per screen (a summary
 * as onSummaryReports, onSummaryReport or onSummaryReportLoaded; the user screen's show* names
 * take the user and device reports); a report sent by mail is confirmed through
 * onMessageError(title, message). Each screen overrides the names it uses.
 */
public interface ReportsView extends BaseView {

    /**
     * The summary names all take the same List<SummaryReport>. Overriding one does not reach the
     * others, so a screen must override the exact name its caller uses.
     */
    default void onSummaryReports(List<SummaryReport> reports) {
    }

    default void onSummaryReport(List<SummaryReport> reports) {
    }

    default void onSummaryReportLoaded(List<SummaryReport> reports) {
    }

    /**
     * Events arrive under several names (onEventReports, onEvents, onEventList, onEventUpdate,
     * onEventsUpdated, show*Event*), and all of them are independent no-ops.
     */
    default void onEventReports(List<Event> events) {
    }

    default void onIgnitionReports(List<IgnitionDurationReport> reports) {
    }

    default void onAcDurationReports(List<AcDurationReport> reports) {
    }

    default void onStopReports(List<StopReport> reports) {
    }

    default void onTripReports(List<TripReport> reports) {
    }

    /**
     * Route and position reports share the element type Position with showPositions,
     * showPositionList and showRoutePositions, but none of these forwards to another.
     */
    default void onRouteReports(List<Position> positions) {
    }

    default void onPositionsReport(List<Position> positions) {
    }

    /**
     * Passes the list on unchanged, so a screen that overrides only showDeviceBaseReports still
     * gets reports sent here. A screen that overrides this method too gets the list only here,
     * unless it calls the default.
     */
    default void onDeviceReports(List<DeviceBaseReport> reports) {
        showDeviceBaseReports(reports);
    }

    /**
     * Works like onDeviceReports: the list goes unchanged to showUserAndDeviceReports unless a
     * screen overrides this name.
     */
    default void onUserAndDeviceReports(List<UserAndDeviceBaseReport> reports) {
        showUserAndDeviceReports(reports);
    }

    /**
     * Has the same element type as onUserAndDeviceReports but does not forward, so a list sent
     * here is dropped unless the screen overrides this exact name.
     */
    default void onUserDeviceReports(List<UserAndDeviceBaseReport> reports) {
    }

    /**
     * Carries the mail confirmation described above despite its name. ReportDataView overrides it
     * to call showInfo with the same title and message.
     */
    default void onMessageError(String title, String message) {
    }

    default void onSummaryList(List<SummaryReport> reports) {
    }

    default void onSummaryUpdate(List<SummaryReport> reports) {
    }

    default void onSummaryDetails(List<SummaryReport> reports) {
    }

    default void onEvents(List<Event> events) {
    }

    default void onEventList(List<Event> events) {
    }

    default void onEventUpdate(List<Event> events) {
    }

    default void onEventsUpdated(List<Event> events) {
    }

    default void onIgnitionList(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionUpdate(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionDurations(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionDurationsLoaded(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionDurationsUpdated(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionDurationsFetched(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionReportsReady(List<IgnitionDurationReport> reports) {
    }

    default void onIgnitionReportsChanged(List<IgnitionDurationReport> reports) {
    }

    default void onAcDurationList(List<AcDurationReport> reports) {
    }

    default void onAcDurationUpdate(List<AcDurationReport> reports) {
    }

    default void onAcDurations(List<AcDurationReport> reports) {
    }

    default void onAcDurationsLoaded(List<AcDurationReport> reports) {
    }

    default void onAcDurationsUpdated(List<AcDurationReport> reports) {
    }

    default void onAcDurationsFetched(List<AcDurationReport> reports) {
    }

    default void onAcDurationReportsReady(List<AcDurationReport> reports) {
    }

    default void onStopList(List<StopReport> reports) {
    }

    default void onStopUpdate(List<StopReport> reports) {
    }

    default void onTripList(List<TripReport> reports) {
    }

    default void onTripUpdate(List<TripReport> reports) {
    }

    /**
     * Has the same element type as onDeviceReports, but this name does not reach
     * showDeviceBaseReports.
     */
    default void onBaseReportsLoaded(List<DeviceBaseReport> reports) {
    }

    /**
     * This is where onDeviceReports' default sends its list. The default passes on whatever it was
     * given, including null or an empty list, without checking.
     */
    default void showDeviceBaseReports(List<DeviceBaseReport> reports) {
    }

    /**
     * This is where onUserAndDeviceReports' default sends its list, passed on without any check.
     */
    default void showUserAndDeviceReports(List<UserAndDeviceBaseReport> reports) {
    }

    /**
     * The only callback in this interface that takes no parameters.
     */
    default void showDownloadDialog() {
    }

    default void showPositions(List<Position> positions) {
    }

    default void showSummaryDetails(List<SummaryReport> reports) {
    }

    default void showSummaryList(List<SummaryReport> reports) {
    }

    default void showSummaryReports(List<SummaryReport> reports) {
    }

    default void showPositionList(List<Position> positions) {
    }

    default void showRoutePositions(List<Position> positions) {
    }

    default void showDurationSummary(List<AcDurationReport> reports) {
    }

    default void showDurationReports(List<AcDurationReport> reports) {
    }

    default void showDurationList(List<AcDurationReport> reports) {
    }

    default void showStopSummary(List<StopReport> reports) {
    }

    default void showStopReports(List<StopReport> reports) {
    }

    default void showStopList(List<StopReport> reports) {
    }

    default void showTripSummary(List<TripReport> reports) {
    }

    default void showTripReports(List<TripReport> reports) {
    }

    default void showTripList(List<TripReport> reports) {
    }

    default void showIgnitionSummary(List<IgnitionDurationReport> reports) {
    }

    default void showIgnitionReports(List<IgnitionDurationReport> reports) {
    }

    default void showIgnitionList(List<IgnitionDurationReport> reports) {
    }

    default void showEventSummary(List<Event> events) {
    }

    default void showEventList(List<Event> events) {
    }

    default void showEvents(List<Event> events) {
    }
}
