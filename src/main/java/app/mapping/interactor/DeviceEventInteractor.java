package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Notification;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of DeviceEventModel (notifications), answered on the main thread.
 */
public class DeviceEventInteractor {

    private final ApiService apiService;

    public DeviceEventInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * GET notifications: with all, every notification the session user may see; else those
     * linked to the device, group or user (the first non-zero id). ApiService.getNotifications
     * passes its arguments on in this order (deviceId, userId, groupId, all, refresh).
     */
    public Observable<List<Notification>> getNotifications(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        return onMain(apiService.getNotifications(deviceId, userId, groupId, all, refresh));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
