package views;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;

/**
 * The code-entry screen as the login presenter sees it. onRetry ends the wait of a lookup.
 */
public interface VendorCodeView {

    void onUserLoaded(User user);

    void onRetry();

    void onVendorDetails(VendorPublicDetails vendor);

    void showProgress();

    void onDataError(String title, String message);
}
