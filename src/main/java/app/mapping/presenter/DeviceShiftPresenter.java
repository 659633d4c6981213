/*
 * Collects the query through setters, then load sends it to the interactor and hands the shifts or
 * an error message to the attached DeviceShiftView. setView and setUser must come before load,
 * which dereferences both; resetState clears the query but keeps the screen.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;

import org.joda.time.DateTime;

import app.mapping.interactor.DeviceShiftInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;
import views.DeviceShiftView;

/**
 * The device shifts (ownership changes) of a user in a period; with includeManaged, the shifts
 * the user made (its managed users' devices).
 */
public class DeviceShiftPresenter {

    private final DeviceShiftInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private DeviceShiftView view;

    private User user;

    private boolean includeManaged;

    private DateTime from;

    private DateTime to;

    public DeviceShiftPresenter(DeviceShiftInteractor interactor) {
        this.interactor = interactor;
    }

    public void setView(DeviceShiftView view) {
        this.view = view;
    }

    /**
     * Leaves no user, managed shifts off and both bounds unset; the view stays attached.
     */
    public void resetState() {
        user = null;
        includeManaged = false;
        from = null;
        to = null;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setIncludeManaged(boolean includeManaged) {
        this.includeManaged = includeManaged;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public void setTo(DateTime to) {
        this.to = to;
    }

    public void load() {
        view.showProgressDialog();
        // An unset bound is sent as null, a set one as the DateTime's ISO 8601 string.
        disposables.add(interactor.getDeviceShifts(user.getId(), 0, includeManaged, false,
                from == null ? null : from.toString(), to == null ? null : to.toString()).subscribe(shifts -> {
            view.showLoadError();
            view.onShiftsLoaded(shifts);
        }, error -> {
            view.showLoadError();
            // An HTTP error shows the server's message from the response; any other failure shows
            // a fixed network message.
            view.showError(error instanceof HttpException
                    ? BaseViewObserver.errorMessageFromResponse(((HttpException) error).response())
                    : "Unable to make Network call");
        }));
    }

    /** Drops a pending load (the screen stops). */
    public void cancelRequest() {
        disposables.clear();
    }
}
