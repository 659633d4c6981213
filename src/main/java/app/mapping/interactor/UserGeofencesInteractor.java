package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Group;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of UserGeofencesPresenter (groups), answered on the main thread.
 */
public class UserGeofencesInteractor {

    private final ApiService apiService;

    public UserGeofencesInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * GET groups: with all, every group the session user may see; else those linked to the user
     * (the session user for 0).
     */
    public Observable<List<Group>> getGroups(boolean all, long userId) {
        return onMain(apiService.getGroups(all, userId));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
