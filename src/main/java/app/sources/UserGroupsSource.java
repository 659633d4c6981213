/*
 * Thin layer over ApiService for user and vendor calls. Each public method forwards its arguments
 * to one ApiService call and passes the resulting Observable through onMain. The request therefore
 * runs on the RxJava IO pool, and its result or error arrives on the Android main thread. The only
 * state is the ApiService given at construction, which every call shares. Nothing happens until a
 * caller subscribes, and the caller owns that subscription.
 */
package app.sources;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.VendorWhiteRequest;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import retrofit2.Response;

/**
 * Server calls of UserShowPresenter, answered on the main thread.
 */
public class UserGroupsSource {

    /**
     * Set once in the constructor and used by every call.
     */
    private final ApiService apiService;

    public UserGroupsSource(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<VendorPublicDetails> getVendorDetails(VendorWhiteRequest request) {
        return onMain(apiService.getVendorDetails(request));
    }

    public Observable<User> uploadUserImage(MultipartBody.Part part) {
        return onMain(apiService.updateProfileImage(part));
    }

    /**
     * The image type, the user id and the multipart file go to ApiService unchanged.
     */
    public Observable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE type, long userId, MultipartBody.Part part) {
        return onMain(apiService.uploadVendorImage(type, userId, part));
    }

    /** POST users. */
    public Observable<User> createUser(User user) {
        return onMain(apiService.saveUser(user));
    }

    /** PUT users/{id}. */
    public Observable<User> updateUser(User user) {
        return onMain(apiService.updateUserProfile(user));
    }

    /** DELETE users/{id}. */
    public Observable<Response<Void>> deleteUser(User user) {
        // The Void body type means the caller can only inspect the response status, not a returned
        // user.
        return onMain(apiService.deleteUser(user));
    }

    /** GET users/{id}/getUserManager. */
    public Observable<User> getUserManager(User user) {
        return onMain(apiService.getUserManager(user));
    }

    /** GET users/{id}/totalDevicesCount (ApiService names it getPositionId). */
    public Observable<Long> getTotalDevicesCount(long userId) {
        return onMain(apiService.getPositionId(userId));
    }

    /** PUT users/extendUserExpirationTime. */
    public Observable<User> extendUserExpiration(ExpirationExtendRequest request) {
        return onMain(apiService.extendUserExpiration(request));
    }

    /** PUT users/updateExpirationTime. */
    public Observable<User> updateUserExpiration(ExpirationRequest request) {
        return onMain(apiService.updateUserExpiration(request));
    }

    /** PUT users/updateUserPoints. */
    public Observable<User> updateUserPoints(PointsRequest request) {
        return onMain(apiService.updateUserPoints(request));
    }

    /** GET users/{id}/generatePublicApiKey. */
    public Observable<PublicAPIToken> generatePublicApiKey(long userId) {
        return onMain(apiService.getPublicApiToken(userId));
    }

    /**
     * Every public method goes through this, so all results are delivered the same way.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        // subscribeOn moves the network work off the main thread, and observeOn brings onNext and
        // onError back to it so subscribers can touch views. Removing observeOn would make view
        // updates in subscribers run off the main thread.
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
