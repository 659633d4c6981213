/*
 * Dagger module that gives a SessionPresenter built over a SessionInteractor, which in turn wraps
 * the ApiService.
 */
package app.modules;

import app.mapping.interactor.SessionInteractor;
import app.mapping.presenter.SessionPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * SessionPresenter (server settings, dashboard session calls, fuel attribute) over its
 * interactor.
 */
@Module
public class ReportModule {

    /**
     * Unscoped, so a new interactor is built each time a presenter is requested.
     */
    @Provides
    SessionInteractor provideSessionInteractor(ApiService apiService) {
        return new SessionInteractor(apiService);
    }

    @Provides
    SessionPresenter provideSessionPresenter(SessionInteractor interactor) {
        return new SessionPresenter(interactor);
    }
}
