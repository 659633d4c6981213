/*
 * Passes the user and reset data given by setUser and setResetData to the interactor's
 * resetOwnPassword call, and reports loading, the updated user or an error dialog to the attached
 * view. Call attachView before resetPassword, because resetPassword calls showLoading without a
 * null check.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.mapping.interactor.ResetPasswordInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.disposables.CompositeDisposable;
import views.ResetPasswordView;

/**
 * Changes the session user's own password (current and new password); the result goes to the
 * attached view.
 */
public class ResetPasswordModel {

    private final ResetPasswordInteractor interactor;

    /**
     * Holds each pending reset call so that detachView can cancel it. clear, unlike dispose,
     * leaves the container usable, so the model can be attached and used again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ResetPasswordView view;

    private ResetOwnPasswordData resetData;

    private User user;

    public ResetPasswordModel(ResetPasswordInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(ResetPasswordView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
    }

    public void setResetData(ResetOwnPasswordData resetData) {
        this.resetData = resetData;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void resetPassword() {
        view.showLoading();
        // Reads user and resetData when the call is made, so set both before calling.
        disposables.add(interactor.resetOwnPassword(user, resetData).subscribe(updated -> {
            if (view != null) {
                view.hideLoading();
                view.onUserUpdated(updated);
            }
        }, error -> {
            if (view != null) {
                view.hideLoading();
                view.showErrorDialog("Error", BaseViewObserver.errorMessageOf(error));
            }
        }));
    }
}
