package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.AppInfoRequest;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.FcmSwitchData;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.Server;

import java.util.List;

import app.mapping.interactor.SessionInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.Response;
import views.AnnouncementView;
import views.SessionView;

/**
 * Server-wide calls: the server settings (server settings screen: load / save; dashboard: the
 * announcement and supported models), the app's release info, the support number, the push
 * switch, logout (dashboard) and the fuel attribute calculation (fuel screen).
 */
public class SessionPresenter {

    private final SessionInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private AnnouncementView announcementView;

    private SessionView sessionView;

    private Server server;

    public SessionPresenter(SessionInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(AnnouncementView view) {
        announcementView = view;
    }

    public void attachView(SessionView view) {
        sessionView = view;
    }

    public void detachView() {
        disposables.clear();
    }

    public void setServer(Server server) {
        this.server = server;
    }

    /** Server settings screen: loads the server, then the supported device models. */
    public void loadServer() {
        announcementView.showLoading();
        disposables.add(interactor.getServer().subscribe(loaded -> {
            if (announcementView != null) {
                announcementView.hideLoading();
                announcementView.onServerLoaded(loaded);
                loadModels();
            }
        }, this::onAnnouncementError));
    }

    private void loadModels() {
        disposables.add(interactor.getModelsWithPort().subscribe(models -> {
            if (announcementView != null) {
                announcementView.onModelsLoaded(models);
            }
        }, this::onAnnouncementError));
    }

    /** Server settings screen: saves the server given by setServer. */
    public void updateServer() {
        announcementView.showLoading();
        disposables.add(interactor.saveServer(server).subscribe(saved -> {
            if (announcementView != null) {
                announcementView.hideLoading();
                announcementView.onServerUpdated(saved);
                announcementView.onUpdated();
                announcementView.showMessage("Success", "Server settings updated");
            }
        }, this::onAnnouncementError));
    }

    /** Fuel screen: the attribute value the server computes from a key and fuel readings. */
    public void updateFuelCalculation(String key, boolean filterRandomReading, List<DeviceFuelReading> readings) {
        announcementView.showLoading();
        disposables.add(interactor.calculateFuelReadings(key, filterRandomReading, readings).subscribe(value -> {
            if (announcementView != null) {
                announcementView.hideLoading();
                announcementView.onAttributeLoaded(value.getKey(), value.getValue());
            }
        }, error -> {
            if (announcementView != null) {
                announcementView.hideLoading();
                announcementView.showMessage("Error", BaseViewObserver.errorMessageOf(error));
            }
        }));
    }

    /** Dashboard start: the server (announcement) and the supported device models. */
    public void fetchServer() {
        runInBackground(interactor.getServer(), loaded -> {
            sessionView.onServerReceived(loaded);
            sessionView.onServerDetails(loaded);
            sessionView.onOwnerLoaded(loaded);
        });
        runInBackground(interactor.getModelsWithPort(), models -> sessionView.onModelsLoaded(models));
    }

    /** Dashboard start: the release info of the app installed under this package name. */
    public void fetchAppInfo(String packageName) {
        AppInfoRequest request = new AppInfoRequest();
        request.setPackageName(packageName);
        runInBackground(interactor.getAppInfo(request), info -> sessionView.checkAppVersion(info));
    }

    /** The support number of the user; with call set, the dashboard dials it. */
    public void fetchSupportNumber(long userId, boolean call) {
        if (!call) {
            runInBackground(interactor.getSupportNumber(userId), number -> sessionView.onSupportNumber(number));
            return;
        }
        run(interactor.getSupportNumber(userId), number -> sessionView.onSupportNumberToCall(number));
    }

    /** Turns push notifications for this device's token on or off. */
    public void setNotificationsEnabled(String fcmToken, boolean enabled) {
        FcmSwitchData data = new FcmSwitchData();
        data.setFcmToken(fcmToken);
        data.setDisabled(!enabled);
        runForStatus(interactor.updateFcmSwitch(data), () -> sessionView.setFcmDisabled(!enabled));
    }

    public void logout(LogoutData logoutData) {
        runForStatus(interactor.logout(logoutData), () -> sessionView.onLogout());
    }

    private void onAnnouncementError(Throwable error) {
        if (announcementView != null) {
            announcementView.hideLoading();
            announcementView.showErrorDialog("Error", BaseViewObserver.errorMessageOf(error));
        }
    }

    /** A dashboard call the user asked for: progress, then the result or an error dialog. */
    private <T> void run(Observable<T> call, Consumer<T> onResult) {
        sessionView.showProgress();
        disposables.add(call.subscribe(result -> {
            if (sessionView != null) {
                sessionView.hideProgress();
                onResult.accept(result);
            }
        }, error -> {
            if (sessionView != null) {
                sessionView.hideProgress();
                sessionView.onMessageError("Error", BaseViewObserver.errorMessageOf(error));
            }
        }));
    }

    private void runForStatus(Observable<Response<Void>> call, Runnable onSuccess) {
        run(call, response -> {
            if (response.isSuccessful()) {
                onSuccess.run();
            } else {
                sessionView.onMessageError("Error", BaseViewObserver.errorMessageFromResponse(response));
            }
        });
    }

    /**
     * A dashboard start-up call: no progress, and a failure shows nothing (the dashboard's own
     * state load reports a lost connection).
     */
    private <T> void runInBackground(Observable<T> call, Consumer<T> onResult) {
        disposables.add(call.subscribe(result -> {
            if (sessionView != null) {
                onResult.accept(result);
            }
        }, error -> {
        }));
    }
}
