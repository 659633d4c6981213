/*
 * Forwards the user's push-token update to ApiService. The request is subscribed on the io
 * scheduler and its result is delivered on the Android main thread.
 */
package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of FcmTokenPresenter (the user's push token), answered on the main thread.
 */
public class FcmTokenInteractor {

    private final ApiService apiService;

    public FcmTokenInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** PUT users/{id}/updateFcmToken. */
    public Observable<User> updateUserFcmToken(User user, FcmTokenUpdateData data) {
        return onMain(apiService.updateUserFcmToken(user, data));
    }

    /**
     * subscribeOn picks where the request runs and observeOn picks where its results and errors
     * arrive, so subscribers can touch views directly.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
