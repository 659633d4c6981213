/*
 * Dagger module that builds a UserCollectionInteractor over the ApiService from the graph and
 * passes it to a new UserCollectionModel. Neither provider is scoped, so each injection gets fresh
 * instances.
 */
package app.modules;

import app.mapping.interactor.UserCollectionInteractor;
import app.mapping.presenter.UserCollectionModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * UserCollectionModel (users) over its interactor.
 */
@Module
public class ApiModule {

    @Provides
    UserCollectionInteractor provideUserCollectionInteractor(ApiService apiService) {
        return new UserCollectionInteractor(apiService);
    }

    @Provides
    UserCollectionModel provideUserCollectionModel(UserCollectionInteractor interactor) {
        return new UserCollectionModel(interactor);
    }
}
