package views;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;

import java.util.List;

/**
 * A screen fed by UserShowPresenter. The screens name the same events differently
 * (showLoading / showProgress, hideLoading / onComplete, onFailure / onShowError,
 * showVendorDetails / onVendorDetails); each overrides the ones it handles. The loading, error
 * and message names shared with the list screens come from LinkedItemsView and BaseView.
 */
public interface UserShowView extends LinkedItemsView {

    default void onComplete() {
    }

    default void onFailure(String appErrorMessage, String errorDetailMessage) {
    }

    default void showVendorDetails(VendorPublicDetails details) {
    }

    default void onVendorDetails(VendorPublicDetails details) {
    }

    default void onVendorDetailsReceived(VendorPublicDetails details) {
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

    default void onUserCreated(User user) {
    }

    default void onUserFetched(User user) {
    }

    default void onUserDeleted(User user) {
    }

    /** The manager of a user (null when it has none), offered for viewing. */
    default void onUserSelected(User user) {
    }

    default void showUser(User user) {
    }

    default void showUsers(List<User> users) {
    }

    default void showToken(String token) {
    }

    default void onCount(long count) {
    }

    default void onTotalDevicesReceived(long count) {
    }

    default void showMessage(String message) {
    }

    default void onMessage(String message) {
    }

    default void onSuccess() {
    }

    default void onRefresh() {
    }

    default void onTimeReceived(long time) {
    }
}
