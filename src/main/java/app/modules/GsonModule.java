/*
 * Dagger module that builds a UserGeofencesInteractor over the graph's ApiService and passes it to
 * a new UserGeofencesPresenter. Both providers are unscoped, so each injection builds its own
 * presenter and interactor.
 */
package app.modules;

import app.mapping.interactor.UserGeofencesInteractor;
import app.mapping.presenter.UserGeofencesPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * UserGeofencesPresenter (groups) over its interactor.
 */
@Module
public class GsonModule {

    @Provides
    UserGeofencesInteractor provideUserGeofencesInteractor(ApiService apiService) {
        return new UserGeofencesInteractor(apiService);
    }

    @Provides
    UserGeofencesPresenter provideUserGeofencesPresenter(UserGeofencesInteractor interactor) {
        return new UserGeofencesPresenter(interactor);
    }
}
