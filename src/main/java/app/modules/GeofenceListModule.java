/*
 * Dagger module that builds a GeofenceListInteractor over the graph's ApiService and passes it to
 * a new GeofenceListModel. Neither provider is scoped, so every injection point receives its own
 * model and interactor.
 */
package app.modules;

import app.mapping.interactor.GeofenceListInteractor;
import app.mapping.presenter.GeofenceListModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * GeofenceListModel (one device's marker, live or played back) over its interactor.
 */
@Module
public class GeofenceListModule {

    @Provides
    GeofenceListInteractor provideGeofenceListInteractor(ApiService apiService) {
        return new GeofenceListInteractor(apiService);
    }

    @Provides
    GeofenceListModel provideGeofenceListModel(GeofenceListInteractor interactor) {
        return new GeofenceListModel(interactor);
    }
}
