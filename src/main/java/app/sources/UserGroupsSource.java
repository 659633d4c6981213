package app.sources;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.VendorWhiteRequest;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * Server calls of UserShowPresenter, answered on the main thread.
 */
public class UserGroupsSource {

    private final ApiService apiService;

    public UserGroupsSource(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<VendorPublicDetails> getVendorDetails(VendorWhiteRequest request) {
        return onMain(apiService.whitelistVendor(request));
    }

    public Observable<User> uploadUserImage(MultipartBody.Part part) {
        return onMain(apiService.registerUser(part));
    }

    public Observable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE type, long userId, MultipartBody.Part part) {
        return onMain(apiService.uploadVendorImage(type, userId, part));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
