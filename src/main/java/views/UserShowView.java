package views;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;

/**
 * A screen fed by UserShowPresenter. The screens name the same events differently
 * (showLoading / showProgress, hideLoading / onComplete, onFailure / onShowError,
 * showVendorDetails / onVendorDetails); each overrides the ones it handles.
 */
public interface UserShowView {

    default void showLoading() {
    }

    default void showProgress() {
    }

    default void hideLoading() {
    }

    default void onComplete() {
    }

    default void onFailure(String appErrorMessage, String errorDetailMessage) {
    }

    default void onShowError(String title, String message) {
    }

    default void showVendorDetails(VendorPublicDetails details) {
    }

    default void onVendorDetails(VendorPublicDetails details) {
    }

    default void onUserLoaded(User user) {
    }

    default void onImageUploaded(String imageUrl, String fileUrl) {
    }

    default void onUserUpdated(User user) {
    }

    default void onUserSaved(User user) {
    }

    default void onUserAdded(User user) {
    }

    default void onUserFetched(User user) {
    }

    default void onCount(long count) {
    }

    default void showMessage(String message) {
    }

    default void onMessage(String message) {
    }

    default void onShowMessage(String title, String message) {
    }

    default void onSuccess() {
    }

    default void onRefresh() {
    }

    default void onTimeReceived(long time) {
    }
}
