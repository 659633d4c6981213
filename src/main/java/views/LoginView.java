package views;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;

/**
 * The login screen as the login presenter sees it.
 */
public interface LoginView {

    void showProgress();

    void hideProgress();

    void onLoginSuccess(User user);

    void showError(String title, String body);

    void onVendorDetails(VendorPublicDetails vendorPublicDetails);
}
