package views;

import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;

import java.util.List;

/**
 * A screen fed by SessionPresenter's server-settings and fuel-attribute calls (server settings,
 * fuel calculation). The methods both screens implement are abstract; each screen overrides its
 * own names for the rest (showErrorDialog / onUpdated on the server screen, onAttributeLoaded on
 * the fuel screen).
 */
public interface AnnouncementView {

    void showLoading();

    void hideLoading();

    void showMessage(String title, String message);

    void onServerLoaded(Server server);

    void onServerUpdated(Server server);

    void onModelsLoaded(List<ModelWithPort> list);

    default void showErrorDialog(String title, String message) {
    }

    default void onUpdated() {
    }

    default void onAttributeLoaded(String attribute, String value) {
    }

    default void onUpdateResult(boolean success) {
    }

    default void onRequestCompleted() {
    }

    default void onMessageReceived(String message) {
    }

    default void onUpdateInfoReceived(String updateInfo) {
    }

    default void onAppInfoReceived(AppInfo info) {
    }

    default void onAppInfoLoaded(AppInfo info) {
    }

    default void onAvailabilityChecked(boolean isAvailable) {
    }

    default void onFingerprintLoaded(String fingerprint) {
    }

    default void onMapApiKeyLoaded(String mapApiKey) {
    }
}
