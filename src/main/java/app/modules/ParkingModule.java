/*
 * Dagger module that builds a ReportInteractor over the shared ApiService and hands it to a new
 * ReportPresenter.
 */
package app.modules;

import app.mapping.interactor.ReportInteractor;
import app.mapping.presenter.ReportPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * ReportPresenter over its interactor.
 */
@Module
public class ParkingModule {

    /**
     * Unscoped, so Dagger calls this for each injection and each presenter gets its own
     * interactor.
     */
    @Provides
    ReportInteractor provideReportInteractor(ApiService apiService) {
        return new ReportInteractor(apiService);
    }

    @Provides
    ReportPresenter provideReportPresenter(ReportInteractor interactor) {
        return new ReportPresenter(interactor);
    }
}
