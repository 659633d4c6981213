package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Attribute;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of CommandModel (computed attributes), answered on the main thread.
 */
public class CommandModelInteractor {

    private final ApiService apiService;

    public CommandModelInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * GET attributes/computed: with all, every attribute the session user may see; else those
     * linked to the device, group or user (the first non-zero id).
     */
    public Observable<List<Attribute>> getAttributes(long deviceId, long groupId, long userId, boolean all, boolean refresh) {
        return onMain(apiService.getAttributes(deviceId, groupId, userId, all, refresh));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
