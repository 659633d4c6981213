/*
 * Dagger module that builds RxLocation over the application and passes it into a new
 * DeviceDetailModel.
 */
package app.modules;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.patloew.rxlocation.RxLocation;

import app.mapping.presenter.DeviceDetailModel;
import dagger.Module;
import dagger.Provides;

/**
 * The phone's location (RxLocation over the application) and DeviceDetailModel over it.
 */
@Module
public class RxLocationModule {

    /**
     * Built from the application rather than an activity, so the location client does not hold a
     * screen that may be destroyed.
     */
    @Provides
    RxLocation provideRxLocation(GPSTrackerApplication application) {
        return new RxLocation(application);
    }

    @Provides
    DeviceDetailModel provideDeviceDetailModel(RxLocation rxLocation) {
        return new DeviceDetailModel(rxLocation);
    }
}
