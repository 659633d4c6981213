package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Server calls of NotificationModel (one device's parking mode, live-location link and
 * deletion), answered on the main thread.
 */
public class NotificationInteractor {

    private final ApiService apiService;

    public NotificationInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** Turns the device's parking mode on or off; the server answers with the device. */
    public Observable<Device> setParkingMode(long deviceId, boolean enable) {
        return onMain(apiService.setParkingMode(deviceId, enable));
    }

    public Observable<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request) {
        return onMain(apiService.shareLiveLocation(request));
    }

    public Observable<Response<Void>> deleteDevice(Device device) {
        return onMain(apiService.deleteDevice(device));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** POST devices: a new device; the server answers with it as stored. */
    public Observable<Device> saveDevice(Device device) {
        return onMain(apiService.saveDevice(device));
    }

    /** PUT devices/{id}: the device's changes; the server answers with it as stored. */
    public Observable<Device> updateDevice(Device device) {
        return onMain(apiService.updateDevice(device));
    }

    /** PUT android/updateFuelReadingsAttribute: the device's fuel readings under their key. */
    public Observable<Device> updateFuelReadings(Device device, DeviceFuelReadingsAttribute readings) {
        return onMain(apiService.updateDeviceFuelReadings(device, readings));
    }
}
