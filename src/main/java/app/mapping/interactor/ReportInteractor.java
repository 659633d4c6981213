/*
 * Exposes the report queries of the report screen, each as a one-line forward to ApiService.
 * onMain runs every call on the io scheduler and delivers it on the Android main thread. The ten
 * methods share one shape: a format, the ids to report on, a mail flag and a period. Each returns
 * a Retrofit Response, so the caller sees the status as well as the rows.
 */
package app.mapping.interactor;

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

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Report calls of ReportPresenter, answered on the main thread. format is the MIME type asked
 * for; with mail set the server mails the report and answers with no rows. ApiService passes its
 * arguments on in TrackerApi's order, whatever its parameter names say.
 */
public class ReportInteractor {

    private final ApiService apiService;

    public ReportInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * deviceIds and groupIds go through as given, and from and to are forwarded as strings without
     * parsing. timeSlot appears only here and in the ignition and AC duration reports.
     */
    public Observable<Response<List<SummaryReport>>> getSummary(String format, List<Long> deviceIds, List<Long> groupIds,
                                                                boolean mail, String from, String to, String timeSlot) {
        return onMain(apiService.getSummaryReports(format, deviceIds, groupIds, mail, from, to, timeSlot));
    }

    /**
     * types is the only extra filter the event report takes; the list is passed through unchanged.
     */
    public Observable<Response<List<Event>>> getEvents(String format, List<Long> deviceIds, List<Long> groupIds, List<String> types,
                                                       boolean mail, String from, String to) {
        return onMain(apiService.getEvents(format, deviceIds, groupIds, types, mail, from, to));
    }

    /**
     * Takes the same arguments as getSummary, so a caller can switch between these duration-style
     * reports without changing its inputs.
     */
    public Observable<Response<List<IgnitionDurationReport>>> getIgnition(String format, List<Long> deviceIds, List<Long> groupIds,
                                                                          boolean mail, String from, String to, String timeSlot) {
        return onMain(apiService.getIgnitionDurationReports(format, deviceIds, groupIds, mail, from, to, timeSlot));
    }

    public Observable<Response<List<AcDurationReport>>> getAcDuration(String format, List<Long> deviceIds, List<Long> groupIds,
                                                                      boolean mail, String from, String to, String timeSlot) {
        return onMain(apiService.getAcDurationReports(format, deviceIds, groupIds, mail, from, to, timeSlot));
    }

    /**
     * getRoute and getPositions take the same arguments and both return positions; they differ
     * only in which ApiService call they make.
     */
    public Observable<Response<List<Position>>> getRoute(String format, List<Long> deviceIds, List<Long> groupIds,
                                                         boolean mail, String from, String to) {
        return onMain(apiService.getRoutePositions(format, deviceIds, groupIds, mail, from, to));
    }

    public Observable<Response<List<Position>>> getPositions(String format, List<Long> deviceIds, List<Long> groupIds,
                                                             boolean mail, String from, String to) {
        return onMain(apiService.getPositions(format, deviceIds, groupIds, mail, from, to));
    }

    /**
     * getStops and getTrips take the same arguments as getRoute and differ only in their row type.
     */
    public Observable<Response<List<StopReport>>> getStops(String format, List<Long> deviceIds, List<Long> groupIds,
                                                           boolean mail, String from, String to) {
        return onMain(apiService.getStopReports(format, deviceIds, groupIds, mail, from, to));
    }

    public Observable<Response<List<TripReport>>> getTrips(String format, List<Long> deviceIds, List<Long> groupIds,
                                                           boolean mail, String from, String to) {
        return onMain(apiService.getTripReports(format, deviceIds, groupIds, mail, from, to));
    }

    /** The devices of the user (and, with all, of the users the user manages). */
    public Observable<Response<List<DeviceBaseReport>>> getDeviceBase(String format, long userId, boolean mail, boolean all) {
        // The two trailing ApiService arguments are always null here, so this report takes no
        // period from the caller.
        return onMain(apiService.getDeviceBaseReports(format, userId, mail, all, null, null));
    }

    /** The users under the user with their devices (with all, the whole tree). */
    public Observable<Response<List<UserAndDeviceBaseReport>>> getUserAndDevice(String format, long userId, boolean mail, boolean all) {
        // Like getDeviceBase, this passes null for the two trailing arguments, so only userId,
        // mail and all shape the query.
        return onMain(apiService.getUserAndDeviceReports(format, userId, mail, all, null, null));
    }

    /**
     * Subscribing on io keeps the network call off the main thread. Observing on the main thread
     * lets subscribers fill views directly.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
