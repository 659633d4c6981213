package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

import app.mapping.interactor.CommandInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;
import views.CommandView;

/**
 * Loads commands: those a device can be sent (loadCommands / fetchCommands), every command the
 * user may link (loadItems with setAllItems(true), or load with setForUser(true)), and those
 * linked to a user (loadItems, loadLinked), a group (load) or a device (show).
 */
public class CommandPresenter {

    private final CommandInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private CommandView view;

    private User user;
    private Device device;
    private Group group;
    private boolean forUser;
    private boolean allItems;
    private boolean forceRefresh;
    private boolean linkedOnly;
    private boolean selectable;

    public CommandPresenter(CommandInteractor interactor) {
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

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /** true makes load list every command the user may link; false the group's commands. */
    public void setForUser(boolean forUser) {
        this.forUser = forUser;
    }

    /** true makes loadItems list every command the user may link; false the user's commands. */
    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /** Kept with the other selections; loadLinked always lists the linked commands. */
    public void setLinkedOnly(boolean linkedOnly) {
        this.linkedOnly = linkedOnly;
    }

    /** Kept with the other selections; the screen's list decides whether rows can be picked. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        setSelectable(selectionEnabled);
    }

    /** The commands the device can be sent, as onCommandList / onCommandsLoaded. */
    public void loadCommands(Device device) {
        run(interactor.getCommandsByDevice(device.getId()), commands -> {
            view.onCommandList(commands);
            view.onCommandsLoaded(commands);
        });
    }

    public void fetchCommands(Device device) {
        loadCommands(device);
    }

    public void loadItems() {
        if (allItems) {
            loadAll();
        } else {
            loadLinked(0, user.getId(), 0);
        }
    }

    /** The commands linked to the user set by setUser. */
    public void loadLinked() {
        loadLinked(0, user.getId(), 0);
    }

    public void load() {
        if (forUser) {
            loadAll();
        } else {
            loadLinked(0, 0, group.getId());
        }
    }

    /** The commands linked to the device set by setDevice. */
    public void show() {
        loadLinked(device.getId(), 0, 0);
    }

    private void loadAll() {
        run(interactor.getCommands(0, user.getId(), 0, true, forceRefresh), commands -> {
            view.onCommandsAttachable(commands);
            view.attachCommands(commands);
            view.onAllCommandsReceived(commands);
        });
    }

    private void loadLinked(long deviceId, long userId, long groupId) {
        run(interactor.getCommands(deviceId, userId, groupId, false, forceRefresh), commands -> {
            view.onCommandsLoaded(commands);
            view.pickCommands(commands);
            view.showCommandList(commands);
            view.onUserCommandsReceived(commands);
        });
    }

    private void run(Observable<List<Command>> call, Consumer<List<Command>> onResult) {
        if (view != null) {
            view.showLoading();
        }
        disposables.add(call.subscribe(commands -> {
            if (view != null) {
                view.hideLoading();
                onResult.accept(commands);
            }
        }, this::onFailure));
    }

    private void onFailure(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
            view.onUnauthorized();
        }
        view.showError("Error", messageOf(error));
    }

    private static String messageOf(Throwable error) {
        if (error instanceof HttpException) {
            return BaseViewObserver.errorMessageFromResponse(((HttpException) error).response());
        }
        return "Unable to make Network call";
    }
}
