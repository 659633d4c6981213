package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;

import app.mapping.interactor.FcmTokenInteractor;
import io.reactivex.disposables.CompositeDisposable;
import views.FcmView;

/**
 * Stores this phone's push token with the session user (dashboard). The token goes up when it
 * differs from the one stored after the last upload; the push switch keeps the state the server
 * has for the user.
 */
public class FcmTokenPresenter {

    private final FcmTokenInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private FcmView view;

    private User user;

    public FcmTokenPresenter(FcmTokenInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(FcmView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Sends the token unless it is the stored one. The Gson the dashboard passes is not needed for
     * the call. A failure is dropped: the next start sends the token again.
     */
    public void updateToken(Gson gson, String storedToken, String token) {
        if (token.equals(storedToken)) {
            return;
        }
        FcmTokenUpdateData.FcmTokenData tokenData = new FcmTokenUpdateData.FcmTokenData();
        tokenData.setToken(token);
        tokenData.setDisabled(user.getBoolean("fcmDisabled"));
        FcmTokenUpdateData data = new FcmTokenUpdateData();
        data.setFcmTokenData(tokenData);
        disposables.add(interactor.updateUserFcmToken(user, data).subscribe(updated -> {
            if (view != null) {
                view.onUserUpdated(updated, data);
            }
        }, error -> {
        }));
    }
}
