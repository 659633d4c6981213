/*
 * Observer for a Position stream that hides the view's loading indicator, then hands each Position
 * to handlePosition. Failures show no message: only a 401 reaches the view, through
 * onUnauthorized. Each error path ends by hiding the loading indicator if the view still exists.
 * The view is held weakly, as in BaseViewObserver.
 */
package app.observers;

import com.cylelin.android.gpstracker.mvp.model.Position;

import retrofit2.HttpException;
import retrofit2.Response;

import views.BaseView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

public abstract class PositionViewObserver extends DisposableObserver<Position> {

    private WeakReference<BaseView> viewRef;

    public PositionViewObserver(BaseView view, Position preview) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        BaseView view = viewRef.get();

        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();

            int errorCode = response.code();

            if (errorCode == 401) {
                if (view != null)
                    view.onUnauthorized();
            }
        } else if (e instanceof SocketTimeoutException) {
            // timeouts are not reported
        } else if (e instanceof IOException) {
            // network failures are not reported
        } else {
            e.getMessage();
        }
        // Reached for every kind of error, so a view that is still alive has its loading indicator
        // hidden even when no message is shown.
        if (view != null) {
            view.hideLoading();
        }
    }

    protected abstract void handlePosition(Position t);

    @Override
    public void onNext(Position t) {
        if (viewRef.get() != null)
            viewRef.get().hideLoading();

        handlePosition(t);
    }
}
