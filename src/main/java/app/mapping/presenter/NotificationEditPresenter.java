/*
 * Edits the notification set by setNotification and loads the notification types. Every call goes
 * through the inherited run with the loading indicator on. Progress is therefore shown and hidden
 * around each call, and results reach the view only while one is attached.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;

import app.mapping.interactor.NotificationEditInteractor;
import app.observers.BaseViewObserver;

/**
 * Edits the notifications of the notifications screen: the types a notification may have
 * (loadNotificatorTypes: onTypesLoaded) and the notification set by setNotification, created
 * (onNotificationAdded), updated (onNotificationUpdated) or deleted (onNotificationRemoved).
 */
public class NotificationEditPresenter extends LinkedItemsPresenter {

    private final NotificationEditInteractor interactor;

    private Notification notification;

    public NotificationEditPresenter(NotificationEditInteractor interactor) {
        this.interactor = interactor;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void loadNotificatorTypes() {
        run(interactor.getTypes(), true, types -> view.onTypesLoaded(types));
    }

    public void create() {
        run(interactor.create(notification), true, created -> view.onNotificationAdded(created));
    }

    public void update() {
        run(interactor.update(notification), true, updated -> view.onNotificationUpdated(updated));
    }

    public void delete() {
        // Captures the notification now, so onNotificationRemoved names the one sent even if
        // setNotification changes the field before the reply arrives.
        Notification deleted = notification;
        run(interactor.delete(deleted), true, response -> {
            // The delete reply is a Response. A refused status shows the server's message through
            // showError instead of removing the notification.
            if (response.isSuccessful()) {
                view.onNotificationRemoved(deleted);
            } else {
                showError(BaseViewObserver.errorMessageFromResponse(response));
            }
        });
    }
}
