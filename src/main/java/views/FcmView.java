package views;

import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * A screen fed by FcmTokenPresenter: the user as the server returns it once this phone's push
 * token is stored, with the token data sent.
 */
public interface FcmView {

    default void onUserUpdated(User user, FcmTokenUpdateData fcmTokenUpdateData) {
    }
}
