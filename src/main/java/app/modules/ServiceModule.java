/*
 * Dagger module that chains the ApiService into a NotificationEditInteractor and then into a
 * NotificationEditPresenter.
 */
package app.modules;

import app.mapping.interactor.NotificationEditInteractor;
import app.mapping.presenter.NotificationEditPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * NotificationEditPresenter (the notifications screen's create, update and delete) over its
 * interactor.
 */
@Module
public class ServiceModule {

    /**
     * Unscoped, so each screen that injects the presenter gets a separate interactor.
     */
    @Provides
    NotificationEditInteractor provideNotificationEditInteractor(ApiService apiService) {
        return new NotificationEditInteractor(apiService);
    }

    @Provides
    NotificationEditPresenter provideNotificationEditPresenter(NotificationEditInteractor interactor) {
        return new NotificationEditPresenter(interactor);
    }
}
