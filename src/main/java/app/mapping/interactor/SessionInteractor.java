/*
 * Forwards the session screen's server calls to ApiService. These cover server settings, models
 * with ports, the support number, app info, the push switch, logout and the fuel-reading
 * calculation. onMain runs each call on the io scheduler and delivers it on the Android main
 * thread.
 */
package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.AppInfoRequest;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.FcmSwitchData;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Server calls of SessionPresenter (server settings, support number, app info, push switch,
 * logout, fuel attribute), answered on the main thread.
 */
public class SessionInteractor {

    private final ApiService apiService;

    public SessionInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * getServer and saveServer both answer with a Server object, so a caller can refresh its
     * settings from either result.
     */
    public Observable<Server> getServer() {
        return onMain(apiService.getServer());
    }

    public Observable<Server> saveServer(Server server) {
        return onMain(apiService.saveServer(server));
    }

    /**
     * Fetches the list of models with their ports in one call, which takes no arguments.
     */
    public Observable<List<ModelWithPort>> getModelsWithPort() {
        return onMain(apiService.getModelsWithPort());
    }

    /** GET users/{id}/supportNumber. */
    public Observable<String> getSupportNumber(long userId) {
        return onMain(apiService.getSupportNumber(userId));
    }

    /**
     * The request object is passed on unchanged, and the interactor adds nothing to it.
     */
    public Observable<AppInfo> getAppInfo(AppInfoRequest request) {
        return onMain(apiService.getAppInfo(request));
    }

    /**
     * Like logout, this returns a Response with no body, so success shows only in its HTTP status.
     */
    public Observable<Response<Void>> updateFcmSwitch(FcmSwitchData data) {
        return onMain(apiService.updateFcmSwitch(data));
    }

    public Observable<Response<Void>> logout(LogoutData data) {
        return onMain(apiService.logout(data));
    }

    /**
     * No calculation happens here: key, the filter flag and the readings go to
     * ApiService.getFuelReadingAttributeValue in that order, and the computed value comes back
     * from it.
     */
    public Observable<DeviceFuelReadingAttributeValue> calculateFuelReadings(String key, boolean filterRandomReading,
                                                                             List<DeviceFuelReading> readings) {
        return onMain(apiService.getFuelReadingAttributeValue(key, filterRandomReading, readings));
    }

    /**
     * Every method in this class goes through onMain, so changing the schedulers here changes them
     * for all of its calls.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
