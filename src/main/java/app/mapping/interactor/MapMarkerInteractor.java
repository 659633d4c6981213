package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of MapMarkerModel, answered on the main thread.
 */
public class MapMarkerInteractor {

    private final ApiService apiService;

    public MapMarkerInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Geofences: with all set every one the session user may see, otherwise those linked to the
     * device, else the group, else the user (0 means not given).
     */
    public Observable<List<Geofence>> getGeofences(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        // ApiService passes its arguments on in TrackerApi's order: deviceId, userId, groupId,
        // all, refresh.
        return apiService.getGeofences(deviceId, userId, groupId, all, refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
