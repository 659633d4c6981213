package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Position;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server call of GeofenceListModel, answered on the main thread.
 */
public class GeofenceListInteractor {

    private final ApiService apiService;

    public GeofenceListInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The device's last position; time is the fix time (ms) of the position already shown, 0 on
     * the first fetch.
     */
    public Observable<Position> getLastPosition(long deviceId, long time, boolean firstFetch) {
        // ApiService.getPosition is GET devices/{deviceId}/deviceLastPosition?time=&firstFetch=.
        return apiService.getPosition(deviceId, time, firstFetch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
