/*
 * Forwards the session user's own password change to ApiService. The request runs on the io
 * scheduler and its result arrives on the Android main thread.
 */
package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of ResetPasswordModel, answered on the main thread.
 */
public class ResetPasswordInteractor {

    private final ApiService apiService;

    public ResetPasswordInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Both the user and the reset data are passed on unchanged; the interactor itself checks
     * nothing about the password.
     */
    public Observable<User> resetOwnPassword(User user, ResetOwnPasswordData data) {
        return apiService.resetOwnPassword(user, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
