package views;

import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * The change-password screen as ResetPasswordModel sees it.
 */
public interface ResetPasswordView {

    void showLoading();

    void hideLoading();

    void showErrorDialog(String title, String message);

    void showMessage(String title, String message);

    void onUserUpdated(User user);
}
