package app.mapping.presenter;

import java.util.function.Consumer;

import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import views.CommandView;

/**
 * The common part of the presenters that report to a CommandView (CommandPresenter,
 * MapMarkerModel, CommandService): the attached screen and the pending calls. A call shows
 * loading and reports through BaseViewObserver; detachView stops the pending calls and keeps the
 * screen for its next start.
 */
public abstract class CommandViewPresenter<V extends CommandView> {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected V view;

    protected boolean showLoading = true;

    public void attachView(V view) {
        this.view = view;
    }

    public void attach(V view) {
        attachView(view);
    }

    public void detachView() {
        disposables.clear();
    }

    public void detach() {
        detachView();
    }

    protected <R> void run(Observable<R> call, Consumer<R> onResult) {
        if (view != null && showLoading) {
            view.showLoading();
        }
        disposables.add(call.subscribeWith(new BaseViewObserver<R>(view) {
            @Override
            protected void handleResult(R result) {
                if (view != null) {
                    onResult.accept(result);
                }
            }
        }));
    }
}
