/*
 * Dagger module that wraps the ApiService in a UserDriversInteractor and builds the
 * UserDriversPresenter over it.
 */
package app.modules;

import app.mapping.interactor.UserDriversInteractor;
import app.mapping.presenter.UserDriversPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * UserDriversPresenter (drivers) over its interactor.
 */
@Module
public class SchedulerModule {

    /**
     * Without a scope, each injection gets its own interactor.
     */
    @Provides
    UserDriversInteractor provideUserDriversInteractor(ApiService apiService) {
        return new UserDriversInteractor(apiService);
    }

    @Provides
    UserDriversPresenter provideUserDriversPresenter(UserDriversInteractor interactor) {
        return new UserDriversPresenter(interactor);
    }
}
