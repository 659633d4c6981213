package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.User;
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
 * profile screens; a user's details, total devices and deletion for the user details screen;
 * create, update, expiry, points, public token and manager for the user screen.
 */
public class UserShowPresenter {

    private final UserGroupsSource source;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private UserShowView view;

    private User user;

    public UserShowPresenter(UserGroupsSource source) {
        this.source = source;
    }

    public void attachView(UserShowView view) {
        this.view = view;
    }

    public void detachView() {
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

    public void setUser(User user) {
        this.user = user;
    }

    /** User details: the user's total devices (onTotalDevicesReceived / onCount). */
    public void loadUser() {
        run(source.getTotalDevicesCount(user.getId()), count -> {
            if (view != null) {
                view.onTotalDevicesReceived(count);
                view.onCount(count);
            }
        });
    }

    /** User details: deletes the user set by setUser (onUserDeleted). */
    public void delete() {
        User deleted = user;
        run(source.deleteUser(deleted), response -> {
            if (view == null) {
                return;
            }
            if (response.isSuccessful()) {
                view.onUserDeleted(deleted);
            } else {
                String message = BaseViewObserver.errorMessageFromResponse(response);
                view.showError("Error", message);
                view.onShowError("Error", message);
            }
        });
    }

    /** User screen: creates the user set by setUser (onUserSaved). */
    public void createUser() {
        edit(source.createUser(user), created -> view.onUserSaved(created));
    }

    /** User screen: saves the user set by setUser (onUserUpdated). */
    public void updateUser() {
        edit(source.updateUser(user), updated -> view.onUserUpdated(updated));
    }

    /** User screen: extends a prepaid user's expiry by its points (onUserUpdated). */
    public void extendExpiration(ExpirationExtendRequest request) {
        edit(source.extendUserExpiration(request), updated -> view.onUserUpdated(updated));
    }

    /** User screen: sets a user's expiry (onUserUpdated). */
    public void updateExpiration(ExpirationRequest request) {
        edit(source.updateUserExpiration(request), updated -> view.onUserUpdated(updated));
    }

    /** User screen: sets a user's points and rates (onUserUpdated). */
    public void updatePoints(PointsRequest request) {
        edit(source.updateUserPoints(request), updated -> view.onUserUpdated(updated));
    }

    /** User screen: a new public API token for the user (showToken). */
    public void generatePublicToken(long userId) {
        edit(source.generatePublicApiKey(userId), token -> view.showToken(token.getToken()));
    }

    /** User screen: the manager of the user, offered for viewing (onUserSelected). */
    public void fetchManager(User user) {
        edit(source.getUserManager(user), manager -> view.onUserSelected(manager));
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
                view.hideProgress();
                view.onComplete();
            }
            onResult.accept(result);
        }, error -> {
            if (view != null) {
                String message = error instanceof HttpException
                        ? BaseViewObserver.errorMessageFromResponse(((HttpException) error).response())
                        : "Unable to make Network call";
                view.hideLoading();
                view.hideProgress();
                view.onComplete();
                view.onFailure("Error", message);
                view.onShowError("Error", message);
                view.showError("Error", message);
            }
        }));
    }

    /**
     * The user screen's calls: no progress (the screen shows its own around downloads only), a
     * failure as showErrorMessage.
     */
    private <T> void edit(Observable<T> call, Consumer<T> onResult) {
        disposables.add(call.subscribe(result -> {
            if (view != null) {
                onResult.accept(result);
            }
        }, error -> {
            if (view != null) {
                view.showErrorMessage("Error", error instanceof HttpException
                        ? BaseViewObserver.errorMessageFromResponse(((HttpException) error).response())
                        : "Unable to make Network call");
            }
        }));
    }
}
