/*
 * Dagger module that builds a NotificationInteractor over the graph's ApiService and passes it to
 * a new NotificationModel. Both providers are unscoped, so every screen injecting the model
 * receives its own model and interactor.
 */
package app.modules;

import app.mapping.interactor.NotificationInteractor;
import app.mapping.presenter.NotificationModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * NotificationModel (parking mode, live-location link, device deletion) over its interactor.
 */
@Module
public class NotificationModule {

    @Provides
    NotificationInteractor provideNotificationInteractor(ApiService apiService) {
        return new NotificationInteractor(apiService);
    }

    @Provides
    NotificationModel provideNotificationModel(NotificationInteractor interactor) {
        return new NotificationModel(interactor);
    }
}
