package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of UserCollectionModel (users), answered on the main thread.
 */
public class UserCollectionInteractor {

    private final ApiService apiService;

    public UserCollectionInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * GET users: the users managed by the user, or for 0 every user the session user may see
     * (itself excluded); a null type means all types.
     */
    public Observable<List<User>> getUsers(long userId, USER_TYPE userType) {
        return onMain(apiService.getUsersByType(userId, userType));
    }

    /** PUT android/searchUser. */
    public Observable<List<User>> searchUsers(SearchQuery query) {
        return onMain(apiService.searchUsers(query));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** GET android/deviceUsers: the users a device is linked to. */
    public Observable<List<User>> getDeviceUsers(long deviceId) {
        return onMain(apiService.getDeviceUsers(deviceId));
    }
}
