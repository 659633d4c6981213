package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.DeviceShift;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of DeviceShiftPresenter (device ownership changes), answered on the main thread.
 */
public class DeviceShiftInteractor {

    private final ApiService apiService;

    public DeviceShiftInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * GET deviceShifts/allTransactions: the shifts of a user (from, to or by it; with actionBy,
     * those it made) in a period. ApiService.getDeviceShifts passes its arguments on in this
     * order (userId, deviceId, actionBy, old, from, to).
     */
    public Observable<List<DeviceShift>> getDeviceShifts(long userId, long deviceId, boolean actionBy, boolean old, String from, String to) {
        return onMain(apiService.getDeviceShifts(userId, deviceId, actionBy, old, from, to));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
