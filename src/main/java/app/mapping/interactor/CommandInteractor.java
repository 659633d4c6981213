package app.mapping.interactor;

import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server calls of CommandPresenter, answered on the main thread.
 */
public class CommandInteractor {

    private final ApiService apiService;

    public CommandInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Saved commands: with all set every one the session user may see, otherwise those linked to
     * the device, else the group, else the user (0 means not given).
     */
    public Observable<List<Command>> getCommands(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        // ApiService passes its arguments on in TrackerApi's order: deviceId, userId, groupId,
        // all, refresh.
        return onMain(apiService.getCommands(deviceId, userId, groupId, all, refresh));
    }

    /** The commands that can be sent to the device. */
    public Observable<List<Command>> getCommandsByDevice(long deviceId) {
        return onMain(apiService.getCommandsByDevice(deviceId));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
