/*
 * Forwards group create, update and delete calls to ApiService. Each one runs on the io scheduler
 * and answers on the Android main thread.
 */
package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Group;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Server calls of GroupListModel (create, rename, delete a group), answered on the main thread.
 */
public class GroupListInteractor {

    private final ApiService apiService;

    public GroupListInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** POST groups. */
    public Observable<Group> createGroup(Group group) {
        return onMain(apiService.addGroup(group));
    }

    /** PUT groups/{id}. */
    public Observable<Group> updateGroup(Group group) {
        return onMain(apiService.updateGroup(group));
    }

    /**
     * The answer is a bare Response with no body, so the caller learns the outcome from its HTTP
     * status.
     */
    public Observable<Response<Void>> deleteGroup(Group group) {
        return onMain(apiService.deleteGroup(group));
    }

    /**
     * onMain is shared by all three calls, so each call's threading is set in one place.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
