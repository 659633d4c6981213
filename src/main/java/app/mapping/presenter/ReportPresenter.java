package app.mapping.presenter;

import java.util.ArrayList;
import java.util.List;

import app.mapping.interactor.ReportInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;
import retrofit2.Response;
import views.LinkedItemsView;
import views.ReportsView;

/**
 * Requests reports over the devices (or groups) and period set on it. format (the MIME type) is
 * given with each request. With setDownload / setEmailReport the server mails the report and the
 * screen gets a confirmation message; otherwise the rows arrive under the report's names (see
 * ReportsView).
 */
public class ReportPresenter {

    private static final String MAIL_TITLE = "Report";
    private static final String MAIL_MESSAGE = "The report has been sent to your email.";

    private final ReportInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private ReportsView view;

    private List<Long> deviceIds;
    private List<Long> groupIds;
    private String from;
    private String to;
    private String timeSlot;
    private List<String> events;
    private boolean mail;
    private boolean showProgress = true;

    public ReportPresenter(ReportInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(ReportsView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
    }

    /** Stops the pending request; its result is dropped. */
    public void cancelRequest() {
        disposables.clear();
    }

    /** Clears every setting of an earlier request. */
    public void reset() {
        cancelRequest();
        deviceIds = null;
        groupIds = null;
        from = null;
        to = null;
        timeSlot = null;
        events = null;
        mail = false;
        showProgress = true;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setFilter(List<Long> groupIds) {
        setGroupIds(groupIds);
    }

    /** The start of the period, in the server's date format. */
    public void setFrom(String from) {
        this.from = from;
    }

    /** The end of the period, in the server's date format. */
    public void setTo(String to) {
        this.to = to;
    }

    /** "day" splits summary, ignition and AC reports per day; null gives one row per device. */
    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setDaily(boolean daily) {
        setTimeSlot(daily ? "day" : null);
    }

    public void setDetailed(boolean detailed) {
        setDaily(detailed);
    }

    /** The event types of the events report. */
    public void setEvents(List<String> events) {
        this.events = events;
    }

    /** true has the server mail the report instead of returning its rows. */
    public void setDownload(boolean download) {
        this.mail = download;
    }

    public void setEmailReport(boolean emailReport) {
        setDownload(emailReport);
    }

    /** false runs the requests without the screen's loading indicator. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void loadSummary(String format) {
        run(interactor.getSummary(format, deviceIds, groupIds, mail, from, to, timeSlot), reports -> {
            view.onSummaryReports(reports);
            view.onSummaryReport(reports);
            view.onSummaryReportLoaded(reports);
        });
    }

    public void requestReport(String format) {
        loadSummary(format);
    }

    public void fetchSummaryReport(String format) {
        loadSummary(format);
    }

    public void loadEvents(String format) {
        run(interactor.getEvents(format, deviceIds, groupIds, events, mail, from, to), reports -> view.onEventReports(reports));
    }

    public void loadIgnition(String format) {
        run(interactor.getIgnition(format, deviceIds, groupIds, mail, from, to, timeSlot), reports -> view.onIgnitionReports(reports));
    }

    public void loadAcDuration(String format) {
        run(interactor.getAcDuration(format, deviceIds, groupIds, mail, from, to, timeSlot), reports -> view.onAcDurationReports(reports));
    }

    public void loadRoute(String format) {
        run(interactor.getRoute(format, deviceIds, groupIds, mail, from, to), reports -> view.onRouteReports(reports));
    }

    public void loadPositions(String format) {
        run(interactor.getPositions(format, deviceIds, groupIds, mail, from, to), reports -> view.onPositionsReport(reports));
    }

    public void loadStops(String format) {
        run(interactor.getStops(format, deviceIds, groupIds, mail, from, to), reports -> view.onStopReports(reports));
    }

    public void loadTrips(String format) {
        run(interactor.getTrips(format, deviceIds, groupIds, mail, from, to), reports -> view.onTripReports(reports));
    }

    /** The users under userId with their devices (with all, the whole tree), mailed. */
    public void mailUserDeviceReport(String format, long userId, boolean all) {
        mail = true;
        loadUserDeviceReport(format, userId, all);
    }

    /** The devices of userId (with all, of every user under it too), mailed. */
    public void mailDeviceReport(String format, long userId, boolean all) {
        mail = true;
        run(interactor.getDeviceBase(format, userId, mail, all), reports -> view.onDeviceReports(reports));
    }

    public void emailUserDeviceReport(String format, long userId, boolean all) {
        mailUserDeviceReport(format, userId, all);
    }

    /** The users under userId with their devices, as rows. */
    public void downloadUserDeviceReport(String format, long userId, boolean all) {
        mail = false;
        loadUserDeviceReport(format, userId, all);
    }

    private void loadUserDeviceReport(String format, long userId, boolean all) {
        run(interactor.getUserAndDevice(format, userId, mail, all), reports -> {
            view.onUserAndDeviceReports(reports);
            view.onUserDeviceReports(reports);
        });
    }

    /**
     * Runs a report request. A mailed report is confirmed, rows go to onRows (an empty list when
     * the server sent none), and a refusal is shown with the server's reason.
     */
    private <T> void run(Observable<Response<List<T>>> call, Consumer<List<T>> onRows) {
        boolean mailed = mail;
        if (view != null && showProgress) {
            view.showLoading();
        }
        disposables.add(call.subscribe(response -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            if (!response.isSuccessful()) {
                showFailure(BaseViewObserver.errorMessageFromResponse(response));
            } else if (mailed) {
                showMessage(MAIL_TITLE, MAIL_MESSAGE);
            } else {
                onRows.accept(response.body() == null ? new ArrayList<>() : response.body());
            }
        }, error -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            if (error instanceof HttpException) {
                if (((HttpException) error).code() == 401) {
                    view.onUnauthorized();
                }
                showFailure(BaseViewObserver.errorMessageFromResponse(((HttpException) error).response()));
            } else {
                showFailure("Unable to make Network call");
            }
        }));
    }

    private void showFailure(String message) {
        view.showError("Error", message);
        showMessage("Error", message);
    }

    /**
     * The dashboard and the report screen show messages through onMessageError; the user screen
     * through LinkedItemsView's showMessage.
     */
    private void showMessage(String title, String message) {
        view.onMessageError(title, message);
        if (view instanceof LinkedItemsView) {
            ((LinkedItemsView) view).showMessage(title, message);
        }
    }
}
