package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.VendorWhiteRequest;

import app.observers.BaseViewObserver;
import app.sources.UserGroupsSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import okhttp3.MultipartBody;
import retrofit2.HttpException;
import views.UserShowView;

/**
 * Vendor details and profile / vendor image uploads for the splash, profile and vendor
 * profile screens.
 */
public class UserShowPresenter {

    private final UserGroupsSource source;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private UserShowView view;

    public UserShowPresenter(UserGroupsSource source) {
        this.source = source;
    }

    public void attachView(UserShowView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public void detach() {
        detachView();
    }

    /** Fetches the vendor details of the request's user. */
    public void submitRequest(VendorWhiteRequest request) {
        run(source.getVendorDetails(request), this::deliverVendorDetails);
    }

    /** Uploads the session user's profile picture. */
    public void uploadImage(MultipartBody.Part part) {
        run(source.uploadUserImage(part), user -> {
            if (view != null) {
                view.onUserLoaded(user);
            }
        });
    }

    /** Uploads one of the vendor's images (logo, splash or banner) for a user's vendor. */
    public void uploadImage(VENDOR_IMAGE_TYPE type, long userId, MultipartBody.Part part) {
        run(source.uploadVendorImage(type, userId, part), this::deliverVendorDetails);
    }

    private void deliverVendorDetails(VendorPublicDetails details) {
        if (view != null) {
            view.showVendorDetails(details);
            view.onVendorDetails(details);
        }
    }

    private <T> void run(Observable<T> call, Consumer<T> onResult) {
        if (view != null) {
            view.showLoading();
            view.showProgress();
        }
        disposables.add(call.subscribe(result -> {
            if (view != null) {
                view.hideLoading();
                view.onComplete();
            }
            onResult.accept(result);
        }, error -> {
            if (view != null) {
                String message = error instanceof HttpException
                        ? BaseViewObserver.errorMessageFromResponse(((HttpException) error).response())
                        : "Unable to make Network call";
                view.hideLoading();
                view.onComplete();
                view.onFailure("Error", message);
                view.onShowError("Error", message);
            }
        }));
    }
}
