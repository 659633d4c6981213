package views;

/**
 * A screen fed through BaseViewObserver: loading end, error display, and a lost session.
 */
public interface BaseView {

    void hideLoading();

    void showError(String title, String message);

    void onUnauthorized();
}
