/*
 * Dagger module that builds a DeviceListInteractor over the graph's ApiService and passes it to a
 * new DeviceListPresenter. Both providers are unscoped, so each screen injecting the presenter
 * receives its own instances.
 */
package app.modules;

import app.mapping.interactor.DeviceListInteractor;
import app.mapping.presenter.DeviceListPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * DeviceListPresenter over its interactor (the device repository).
 */
@Module
public class ErrorHandlingModule {

    @Provides
    DeviceListInteractor provideDeviceListInteractor(ApiService apiService) {
        return new DeviceListInteractor(apiService);
    }

    @Provides
    DeviceListPresenter provideDeviceListPresenter(DeviceListInteractor interactor) {
        return new DeviceListPresenter(interactor);
    }
}
