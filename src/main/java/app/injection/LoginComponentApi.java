package app.injection;

import com.cylelin.android.gpstracker.LoginActivity;
import com.cylelin.android.gpstracker.VendorCodeActivity;

/**
 * What LoginComponent's builder hands back: injection of the code-entry and login screens.
 */
public interface LoginComponentApi {

    void inject(VendorCodeActivity vendorCodeActivity);

    void inject(LoginActivity loginActivity);
}
