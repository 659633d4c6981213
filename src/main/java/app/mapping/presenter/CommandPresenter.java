package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;

import app.mapping.interactor.CommandInteractor;
import views.CommandView;

/**
 * Loads commands: those a device can be sent (loadCommands / fetchCommands), and the commands to
 * link and those linked (see LinkableItemsPresenter).
 */
public class CommandPresenter extends LinkableItemsPresenter<CommandView> {

    private final CommandInteractor interactor;

    public CommandPresenter(CommandInteractor interactor) {
        this.interactor = interactor;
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

    @Override
    protected void loadAll() {
        run(interactor.getCommands(0, user.getId(), 0, true, forceRefresh), commands -> {
            view.onCommandsAttachable(commands);
            view.attachCommands(commands);
            view.onAllCommandsReceived(commands);
        });
    }

    @Override
    protected void loadLinked(long deviceId, long userId, long groupId) {
        run(interactor.getCommands(deviceId, userId, groupId, false, forceRefresh), commands -> {
            view.onCommandsLoaded(commands);
            view.pickCommands(commands);
            view.showCommandList(commands);
            view.onUserCommandsReceived(commands);
        });
    }
}
