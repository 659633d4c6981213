package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Calendar;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of DeviceGenericModel (calendars), answered on the main thread.
 */
public class DeviceGenericInteractor {

    private final ApiService apiService;

    public DeviceGenericInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** GET calendars: with all, every calendar the session user may see; else the user's. */
    public Observable<List<Calendar>> getCalendars(boolean all, long userId) {
        return onMain(apiService.getCalendars(all, userId));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** PUT android/deviceUpdateAttributesByEndUser: attribute changes of one device. */
    public Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates updates) {
        return onMain(apiService.updateDeviceAttributes(updates));
    }
}
