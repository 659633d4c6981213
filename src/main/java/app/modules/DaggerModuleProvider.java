package app.modules;

import androidx.annotation.Nullable;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.SessionStore;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the stored session to the screens: the user and vendor details (null before login
 * or code entry) and the app states.
 */
@Module
public class DaggerModuleProvider {

    @Provides
    @Nullable
    User provideUser() {
        return SessionStore.getUser();
    }

    @Provides
    AppStates provideAppStates() {
        return SessionStore.getAppStates();
    }

    @Provides
    @Nullable
    VendorPublicDetails provideVendorPublicDetails() {
        return SessionStore.getVendorDetails();
    }
}
