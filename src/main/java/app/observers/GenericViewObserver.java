/*
 * Variant of BaseViewObserver whose onError repeats the parent's mapping of failures to a header
 * and message but leaves out the onUnauthorized call on a 401, so the view only sees the error
 * text. Results still flow through the inherited onNext to handleResult.
 */
package app.observers;

import retrofit2.HttpException;
import retrofit2.Response;

import views.BaseView;

import java.io.IOException;
import java.net.SocketTimeoutException;

public abstract class GenericViewObserver<T> extends BaseViewObserver<T> {
    public GenericViewObserver(BaseView view) {
        super(view);
    }

    @Override
    public void onError(Throwable e) {

        // Read once from the parent's weak reference, so the null check and the calls below act on
        // the same view.
        BaseView view = getView().get();
        String header = "Error";
        String message;

        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            int errorCode = response.code();

            switch (errorCode) {
                // Unlike BaseViewObserver, a 401 here only sets the message and makes no
                // onUnauthorized call.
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
        } else if (e instanceof SocketTimeoutException) {
            message = "It's taking too time to get the response";
            header = "Timeout";
        } else if (e instanceof IOException) {
            message = "Unable to make Network call";
            header = "Network error";

        } else {
            message = e.getMessage();
        }
        if (view != null) {
            view.hideLoading();
            view.showError(header, message);
        }
    }
}
