package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Command;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server call of CommandService, answered on the main thread.
 */
public class CommandServiceInteractor {

    private final ApiService apiService;

    public CommandServiceInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /** Sends the command to its device; the server answers with the command as sent. */
    public Observable<Command> sendCommand(Command command) {
        return apiService.sendCommand(command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
