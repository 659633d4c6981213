package app.mapping.presenter;

import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;
import views.LinkedItemsView;

/**
 * The common part of the list presenters (CommandModel, DeviceEventModel, DeviceGenericModel,
 * GroupModel, UserCollectionModel, UserDriversPresenter, UserGeofencesPresenter): the attached
 * screen, the pending calls and how a call reports. Loading shows as showProgress and ends as
 * hideProgress / onRetry; an error shows as showError / onShowError (each screen overrides the
 * names it uses).
 */
public abstract class LinkedItemsPresenter {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected LinkedItemsView view;

    public void attachView(LinkedItemsView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    /**
     * Runs a call; the result reaches onResult only while a screen is attached. showProgress is
     * for the screens that hide their progress again (user details, device details, user
     * search, notifications).
     */
    protected <T> void run(Observable<T> call, boolean showProgress, Consumer<T> onResult) {
        if (showProgress) {
            view.showProgress();
        }
        disposables.add(call.subscribe(result -> {
            if (view != null) {
                endProgress(showProgress);
                onResult.accept(result);
            }
        }, error -> {
            if (view != null) {
                endProgress(showProgress);
                showError(messageOf(error));
            }
        }));
    }

    protected void showError(String message) {
        view.showError("Error", message);
        view.onShowError("Error", message);
    }

    private void endProgress(boolean showProgress) {
        if (showProgress) {
            view.hideProgress();
            view.onRetry();
        }
    }

    private static String messageOf(Throwable error) {
        if (error instanceof HttpException) {
            return BaseViewObserver.errorMessageFromResponse(((HttpException) error).response());
        }
        return "Unable to make Network call";
    }
}
