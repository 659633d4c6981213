package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.LinkedHashMap;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Server calls of GroupModel: links and unlinks (permissions) between an owner (user, group or
 * device) and a property, answered on the main thread.
 */
public class GroupInteractor {

    private final ApiService apiService;

    public GroupInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** POST permissions. */
    public Observable<Response<Void>> link(Permission permission) {
        return onMain(apiService.addPermissions(toBody(permission)));
    }

    /** DELETE permissions. */
    public Observable<Response<Void>> unlink(Permission permission) {
        return onMain(apiService.removePermissions(toBody(permission)));
    }

    /**
     * The permission body: owner and property ids under their keys, e.g. {"userId": 2,
     * "geofenceId": 5}. A user as the property is a managed user ("managedUserId").
     */
    private static LinkedHashMap<String, Long> toBody(Permission permission) {
        LinkedHashMap<String, Long> body = new LinkedHashMap<>();
        body.put(keyOf(permission.getOwnerClass()), permission.getOwnerId());
        String propertyKey = User.class.isAssignableFrom(permission.getPropertyClass())
                ? "managedUserId" : keyOf(permission.getPropertyClass());
        body.put(propertyKey, permission.getPropertyId());
        return body;
    }

    private static String keyOf(Class<?> type) {
        String name = type.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Id";
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
