/*
 * Dagger module that builds a DeviceEventInteractor over the graph's ApiService and passes it to a
 * new DeviceEventModel. Both providers are unscoped, so each injection creates new objects.
 */
package app.modules;

import app.mapping.interactor.DeviceEventInteractor;
import app.mapping.presenter.DeviceEventModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * DeviceEventModel (notifications) over its interactor.
 */
@Module
public class MapModule {

    @Provides
    DeviceEventInteractor provideDeviceEventInteractor(ApiService apiService) {
        return new DeviceEventInteractor(apiService);
    }

    @Provides
    DeviceEventModel provideDeviceEventModel(DeviceEventInteractor interactor) {
        return new DeviceEventModel(interactor);
    }
}
