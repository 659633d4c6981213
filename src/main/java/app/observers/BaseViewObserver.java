/*
 * Base RxJava observer that passes each result to a subclass's handleResult and turns any failure
 * into a header and message shown on a view. The view is held through a WeakReference so a pending
 * call does not keep a closed screen reachable, and each use checks it is still there. The static
 * helpers cleanMessage, errorMessageOf and errorMessageFromResponse map status codes to text for
 * callers that hold only a Throwable or a Response.
 */
package app.observers;

import retrofit2.HttpException;
import retrofit2.Response;

import views.BaseView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

public abstract class BaseViewObserver<T> extends DisposableObserver<T> {

    private WeakReference<BaseView> viewRef;
    public BaseViewObserver(BaseView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        // Read once, so the null check and the later calls act on the same object even if the view
        // is collected meanwhile.
        BaseView view = viewRef.get();
        String header = "Error";
        String message;

        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            int errorCode = response.code();

            switch (errorCode) {
                // A 401 shows the raw server body when it is non-empty, else the default text, and
                // also calls onUnauthorized before the error is shown.
                case 401:
                    message = "You don't have permission to access this resource";
                    try {
                        String errorResponse = response.errorBody().string();
                        if (!errorResponse.isEmpty())
                            message = errorResponse;
                    } catch (IOException ex) {
                        // keep the default message
                    }

                    if (view != null) {
                        view.onUnauthorized();
                    }
                    break;
                default:

                    // Other 4xx bodies go through cleanMessage; a body "Duplicate entry 'a' for
                    // key 'uk_user_email' - SQLIntegrityConstraintViolationException ..." is shown
                    // as "Duplicate entry 'a' for key 'Email'".
                    if (errorCode >= 400 && errorCode < 500) {
                        try {
                            message = cleanMessage(response.errorBody().string());
                        } catch (IOException ex) {
                            message = "Something wrong happened";
                        }
                    } else if (errorCode >= 500 && errorCode < 600) {
                        message = "Something wrong happened in the server";
                    } else
                        message = "Something wrong happened";
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {
            message = "It's taking too time to get the response";
            header = "Timeout";
        } else if (e instanceof IOException) {
            message = "Unable to make Network call";
            header = "Network error";

        } else {
            // Any other throwable shows its own message, which Throwable.getMessage may return as
            // null.
            message = e.getMessage();
        }
        if (view != null) {
            view.hideLoading();
            view.showError(header, message);
        }
    }

    /**
     * Called from onNext after the loading indicator is hidden, and called even when the view has
     * been collected, so an implementation that touches the view has to check getView() itself.
     */
    protected abstract void handleResult(T t);

    @Override
    public void onNext(T t) {
        if (viewRef.get() != null)
            viewRef.get().hideLoading();

        handleResult(t);
    }

    public WeakReference<BaseView> getView() {
        return viewRef;
    }

    /**
     * Keeps only the text before the first known exception marker, tested in the order below, so a
     * body with both a SecurityException and a constraint marker is cut at the SecurityException
     * one; a body with no marker yields the fixed generic text.
     */
    public static String cleanMessage(String message) {
        if (message.contains(" - SecurityException")) {
            return message.substring(0, message.indexOf(" - SecurityException"));
        }

        if (message.contains(" - SQLIntegrityConstraintViolationException")) {
            message = message.substring(0, message.indexOf(" - SQLIntegrityConstraintViolationException"));

            message = mapConstraintMessage(message);

            return message;
        }

        if (message.contains(" - MySQLIntegrityConstraintViolationException")) {
            message = message.substring(0, message.indexOf(" - MySQLIntegrityConstraintViolationException"));

            message = mapConstraintMessage(message);

            return message;
        }

        if (message.contains(" - IllegalArgumentException")) {
            return message.substring(0, message.indexOf(" - IllegalArgumentException"));
        }

        if (message.contains(" - RuntimeException")) {
            return message.substring(0, message.indexOf(" - RuntimeException"));
        }

        return "Something wrong happened during call";
    }

    // Replaces database constraint names with readable field names
    private static String mapConstraintMessage(String message) {
        // Only the first matching name in this order is replaced, though every occurrence of it
        // is; an unknown constraint name passes through unchanged.
        if (message.contains("uk_device_uniqueid")) {
            message = message.replace("uk_device_uniqueid", "IMEI");
        } else if (message.contains("uk_user_username")) {
            message = message.replace("uk_user_username", "Username");
        } else if (message.contains("uk_user_email")) {
            message = message.replace("uk_user_email", "Email");
        }
        return message;
    }

    /**
     * The message errorMessageFromResponse gives for a refused call; any other failure is a
     * network one.
     */
    public static String errorMessageOf(Throwable error) {
        if (error instanceof HttpException) {
            return errorMessageFromResponse(((HttpException) error).response());
        }
        // Every non-HTTP throwable, timeouts included, gets the network text here, unlike onError,
        // which gives timeouts their own header.
        return "Unable to make Network call";
    }

    /**
     * Same mapping as the HTTP branch of onError, but there is no view here, so a 401 gives its
     * message without any onUnauthorized call.
     */
    public static String errorMessageFromResponse(Response<?> response) {
        String message;
        int errorCode = response.code();

        switch (errorCode) {
            case 401:
                message = "You don't have permission to access this resource";
                try {
                    String errorResponse = response.errorBody().string();
                    if (!errorResponse.isEmpty())
                        message = errorResponse;
                } catch (IOException ex) {
                    // keep the default message
                }
                break;
            default:
                if (errorCode >= 400 && errorCode < 500) {
                    try {
                        message = cleanMessage(response.errorBody().string());
                    } catch (IOException ex) {
                        message = "Something wrong happened";
                    }
                } else if (errorCode >= 500 && errorCode < 600) {
                    message = "Something wrong happened in the server";
                } else
                    message = "Something wrong happened";
                break;
        }

        return message;
    }
}
