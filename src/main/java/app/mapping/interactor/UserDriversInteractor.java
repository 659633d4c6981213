package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Driver;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of UserDriversPresenter (drivers), answered on the main thread.
 */
public class UserDriversInteractor {

    private final ApiService apiService;

    public UserDriversInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * GET drivers: with all, every driver the session user may see; else those linked to the
     * device, group or user (the first non-zero id). ApiService.getDrivers passes its arguments
     * on in this order (deviceId, userId, groupId, all, refresh).
     */
    public Observable<List<Driver>> getDrivers(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        return onMain(apiService.getDrivers(deviceId, userId, groupId, all, refresh));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
