/*
 * Dagger module that builds a MapMarkerInteractor over the graph's ApiService and passes it to a
 * new MapMarkerModel. Neither provider is scoped, so each injection creates fresh objects.
 */
package app.modules;

import app.mapping.interactor.MapMarkerInteractor;
import app.mapping.presenter.MapMarkerModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * MapMarkerModel (geofences) over its interactor.
 */
@Module
public class CacheModule {

    @Provides
    MapMarkerInteractor provideMapMarkerInteractor(ApiService apiService) {
        return new MapMarkerInteractor(apiService);
    }

    @Provides
    MapMarkerModel provideMapMarkerModel(MapMarkerInteractor interactor) {
        return new MapMarkerModel(interactor);
    }
}
