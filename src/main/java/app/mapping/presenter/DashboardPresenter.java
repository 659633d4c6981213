package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mapping.interactor.DashboardInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;
import views.DevicesView;

/**
 * Loads a user's devices by state for the dashboard (loadUserDevicesState) and the user's devices
 * with their last positions for the maps (loadDevicePositions, reloaded every 40 s while polling).
 */
public class DashboardPresenter {

    private static final long POLLING_SECONDS = 40;

    private final DashboardInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private DevicesView view;

    private boolean customDashboard;

    private boolean polling;

    public DashboardPresenter(DashboardInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(DevicesView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
    }

    /** Stops pending loads and polling. */
    public void reset() {
        disposables.clear();
        polling = false;
    }

    /** The custom dashboard shows only the counts, so its loads leave out the device list. */
    public void setCustomDashboard(boolean customDashboard) {
        this.customDashboard = customDashboard;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    /**
     * The counts arrive as onUserDevicesLoaded / onUserDevicesState and, unless the dashboard is
     * custom, the devices with their last positions as onDevicePositionsLoaded.
     */
    public void loadUserDevicesState(User user) {
        boolean countsOnly = customDashboard;
        disposables.add(interactor.getUserDevicesState(user.getId(), countsOnly).subscribe(state -> {
            if (view != null) {
                view.onUserDevicesLoaded(state);
                view.onUserDevicesState(state);
                if (!countsOnly && state.getDeviceCumPositionList() != null) {
                    view.onDevicePositionsLoaded(state.getDeviceCumPositionList());
                }
            }
        }, this::onFailure));
    }

    /** The user's devices with their last positions, as onDevicePositions / onDevicePositionsLoaded. */
    public void loadDevicePositions(User user) {
        Observable<UserDevicesState> load = polling
                ? Observable.interval(0, POLLING_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .concatMap(tick -> interactor.getUserDevicesState(user.getId(), false))
                : interactor.getUserDevicesState(user.getId(), false);
        disposables.add(load.subscribe(state -> {
            if (view != null) {
                List<DeviceCumPosition> positions = state.getDeviceCumPositionList() == null
                        ? new ArrayList<>() : state.getDeviceCumPositionList();
                view.onDevicePositions(positions);
                view.onDevicePositionsLoaded(positions);
            }
        }, this::onFailure));
    }

    private void onFailure(Throwable error) {
        if (view == null) {
            return;
        }
        String message = "Unable to make Network call";
        if (error instanceof HttpException) {
            if (((HttpException) error).code() == 401) {
                view.onUnauthorized();
            }
            message = BaseViewObserver.errorMessageFromResponse(((HttpException) error).response());
        }
        view.showError("Error", message);
        view.onDataError("Error", message);
    }
}
