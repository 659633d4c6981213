/*
 * Forwards the login and vendor-lookup calls to ApiService. Each call is subscribed on the io
 * scheduler and observed on the Android main thread.
 */
package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of the login presenter, answered on the main thread.
 */
public class LoginInteractor {

    private final ApiService apiService;

    public LoginInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The credential is passed on unchanged, and the resulting user arrives on the main thread.
     */
    public Observable<User> login(LoginCredential credential) {
        return apiService.login(credential)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code is passed on to ApiService.getVendorDetails as given, with no checks here.
     */
    public Observable<VendorPublicDetails> getVendorDetails(String code) {
        return apiService.getVendorDetails(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
