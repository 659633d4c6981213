package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.Collections;

import app.mapping.interactor.CommandServiceInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;
import views.CommandView;

/**
 * Sends the command set by setCommand to its device; the command as sent arrives as
 * onCommandsSent.
 */
public class CommandService {

    private final CommandServiceInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private CommandView view;

    private Command command;

    public CommandService(CommandServiceInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(CommandView view) {
        this.view = view;
    }

    public void attach(CommandView view) {
        attachView(view);
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public void detach() {
        detachView();
    }

    /** The command to send; its device id must be set. */
    public void setCommand(Command command) {
        this.command = command;
    }

    public void sendCommand() {
        if (view != null) {
            view.showLoading();
        }
        disposables.add(interactor.sendCommand(command).subscribe(sent -> {
            if (view != null) {
                view.hideLoading();
                view.onCommandsSent(Collections.singletonList(sent));
            }
        }, error -> {
            if (view != null) {
                view.hideLoading();
                if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                    view.onUnauthorized();
                }
                view.showError("Error", messageOf(error));
            }
        }));
    }

    private static String messageOf(Throwable error) {
        if (error instanceof HttpException) {
            return BaseViewObserver.errorMessageFromResponse(((HttpException) error).response());
        }
        return "Unable to make Network call";
    }
}
