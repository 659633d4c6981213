/*
 * Forwards four notification calls to ApiService: read the types, then create, update or delete a
 * notification. onMain routes each one to the io scheduler and delivers it on the Android main
 * thread.
 */
package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Server calls of NotificationEditPresenter (notification types; create, update, delete a
 * notification), answered on the main thread.
 */
public class NotificationEditInteractor {

    private final ApiService apiService;

    public NotificationEditInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** GET notifications/types. */
    public Observable<List<Typed>> getTypes() {
        return onMain(apiService.getTypes());
    }

    /** POST notifications. */
    public Observable<Notification> create(Notification notification) {
        // Creating posts a notification the server does not know yet. The server answers with the
        // stored notification.
        return onMain(apiService.saveNotification(notification));
    }

    /** PUT notifications/{id}. */
    public Observable<Notification> update(Notification notification) {
        // The target path uses the notification's id, so this only applies to a notification that
        // the server already holds.
        return onMain(apiService.updateNotification(notification));
    }

    /** DELETE notifications/{id}. */
    public Observable<Response<Void>> delete(Notification notification) {
        // The answer has no body, so the caller judges success from the HTTP status of the
        // Response.
        return onMain(apiService.deleteNotification(notification));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
