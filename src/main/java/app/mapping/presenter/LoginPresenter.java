/*
 * Logs a user in and looks up a vendor by its code, each through one interactor call. Each
 * subscription is kept in a shared CompositeDisposable until detachView clears it. The matching
 * view must be attached before login or fetchVendorDetails, because both call showProgress on it
 * without a null check. The callbacks then report only while the view field is set.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.LoginCredential;

import app.mapping.interactor.LoginInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.disposables.CompositeDisposable;
import views.LoginView;
import views.VendorCodeView;

/**
 * Logs in (login screen) and looks up vendor codes (code-entry screen); results go to the
 * attached view.
 */
public class LoginPresenter {

    private final LoginInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private LoginView loginView;

    private VendorCodeView vendorCodeView;

    public LoginPresenter(LoginInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(LoginView view) {
        loginView = view;
    }

    public void attachView(VendorCodeView view) {
        vendorCodeView = view;
    }

    public void detachView() {
        disposables.clear();
    }

    public void login(LoginCredential credential) {
        loginView.showProgress();
        // Success and error both hide progress first, then report either the user or the failure
        // message.
        disposables.add(interactor.login(credential).subscribe(user -> {
            if (loginView != null) {
                loginView.hideProgress();
                loginView.onLoginSuccess(user);
            }
        }, error -> {
            if (loginView != null) {
                loginView.hideProgress();
                loginView.showError("Login failed", BaseViewObserver.errorMessageOf(error));
            }
        }));
    }

    public void fetchVendorDetails(String code) {
        vendorCodeView.showProgress();
        disposables.add(interactor.getVendorDetails(code).subscribe(vendor -> {
            if (vendorCodeView != null) {
                // The code screen ends its loading with onRetry rather than hideProgress, on
                // success and on error alike.
                vendorCodeView.onRetry();
                vendorCodeView.onVendorDetails(vendor);
            }
        }, error -> {
            if (vendorCodeView != null) {
                vendorCodeView.onRetry();
                vendorCodeView.onDataError("Invalid code", BaseViewObserver.errorMessageOf(error));
            }
        }));
    }
}
