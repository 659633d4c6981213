package views;

/**
 * A screen fed through BaseViewObserver: loading start and end, error display, and a lost
 * session. Each screen overrides the ones it shows.
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(String title, String message) {
    }

    default void onUnauthorized() {
    }
}
