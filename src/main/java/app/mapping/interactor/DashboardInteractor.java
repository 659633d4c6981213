package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server call of DashboardPresenter, answered on the main thread.
 */
public class DashboardInteractor {

    private final ApiService apiService;

    public DashboardInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The user's devices counted by state; without pieChartOnly also every device with its last
     * position.
     */
    public Observable<UserDevicesState> getUserDevicesState(long userId, boolean pieChartOnly) {
        return apiService.getUserDevicesState(userId, pieChartOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
