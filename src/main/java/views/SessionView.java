package views;

import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;

import java.util.List;

/**
 * The dashboard as SessionPresenter sees it: server details and announcement, app version,
 * support number, push switch and logout. The server arrives under three names
 * (onServerReceived, onServerDetails, onOwnerLoaded).
 */
public interface SessionView {

    void showProgress();

    void hideProgress();

    void onServerReceived(Server server);

    void onModelsLoaded(List<ModelWithPort> modelWithPortList);

    void checkAppVersion(AppInfo appInfo);

    void onSupportNumber(String number);

    void onSupportNumberToCall(String number);

    void setFcmDisabled(boolean fcmDisabled);

    void onLogout();

    void onMessageError(String title, String message);

    default void onServerDetails(Server server) {
    }

    default void onOwnerLoaded(Server server) {
    }
}
