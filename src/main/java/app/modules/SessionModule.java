/*
 * Dagger module with two independent chains, each of which wraps the ApiService in an interactor
 * and builds a model over it. The first chain builds the dashboard presenter and the second builds
 * the geofence list model.
 */
package app.modules;

import app.mapping.interactor.DashboardInteractor;
import app.mapping.interactor.GeofenceListInteractor;
import app.mapping.presenter.DashboardPresenter;
import app.mapping.presenter.GeofenceListModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * DashboardPresenter over its interactor; the device screen's component also takes
 * GeofenceListModel from here.
 */
@Module
public class SessionModule {

    /**
     * Unscoped, so each injection builds a new dashboard interactor.
     */
    @Provides
    DashboardInteractor provideDashboardInteractor(ApiService apiService) {
        return new DashboardInteractor(apiService);
    }

    @Provides
    DashboardPresenter provideDashboardPresenter(DashboardInteractor interactor) {
        return new DashboardPresenter(interactor);
    }

    /**
     * Separate from the dashboard chain; the geofence model never sees the dashboard interactor.
     */
    @Provides
    GeofenceListInteractor provideGeofenceListInteractor(ApiService apiService) {
        return new GeofenceListInteractor(apiService);
    }

    @Provides
    GeofenceListModel provideGeofenceListModel(GeofenceListInteractor interactor) {
        return new GeofenceListModel(interactor);
    }
}
