/*
 * Dagger module that wraps the ApiService in an FcmTokenInteractor and builds the
 * FcmTokenPresenter over it.
 */
package app.modules;

import app.mapping.interactor.FcmTokenInteractor;
import app.mapping.presenter.FcmTokenPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * FcmTokenPresenter (the push token) over its interactor.
 */
@Module
public class VendorModule {

    /**
     * Unscoped, so each injection builds its own interactor.
     */
    @Provides
    FcmTokenInteractor provideFcmTokenInteractor(ApiService apiService) {
        return new FcmTokenInteractor(apiService);
    }

    @Provides
    FcmTokenPresenter provideFcmTokenPresenter(FcmTokenInteractor interactor) {
        return new FcmTokenPresenter(interactor);
    }
}
