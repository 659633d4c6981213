/*
 * Dagger module that builds a DeviceGenericInteractor over the graph's ApiService and passes it to
 * a new DeviceGenericModel. Neither provider is scoped, so each injection gets fresh instances.
 */
package app.modules;

import app.mapping.interactor.DeviceGenericInteractor;
import app.mapping.presenter.DeviceGenericModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * DeviceGenericModel (calendars) over its interactor.
 */
@Module
public class LoggingModule {

    @Provides
    DeviceGenericInteractor provideDeviceGenericInteractor(ApiService apiService) {
        return new DeviceGenericInteractor(apiService);
    }

    @Provides
    DeviceGenericModel provideDeviceGenericModel(DeviceGenericInteractor interactor) {
        return new DeviceGenericModel(interactor);
    }
}
