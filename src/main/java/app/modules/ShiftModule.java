/*
 * Dagger module that builds a DeviceShiftInteractor over the ApiService and hands it to a new
 * DeviceShiftPresenter.
 */
package app.modules;

import app.mapping.interactor.DeviceShiftInteractor;
import app.mapping.presenter.DeviceShiftPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * DeviceShiftPresenter (device shift history) over its interactor.
 */
@Module
public class ShiftModule {

    /**
     * Has no scope annotation, so every request gets a fresh interactor.
     */
    @Provides
    DeviceShiftInteractor provideDeviceShiftInteractor(ApiService apiService) {
        return new DeviceShiftInteractor(apiService);
    }

    @Provides
    DeviceShiftPresenter provideDeviceShiftPresenter(DeviceShiftInteractor interactor) {
        return new DeviceShiftPresenter(interactor);
    }
}
