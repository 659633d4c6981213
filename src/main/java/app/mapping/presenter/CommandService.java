package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.Collections;

import app.mapping.interactor.CommandServiceInteractor;
import views.CommandView;

/**
 * Sends the command set by setCommand to its device; the command as sent arrives as
 * onCommandsSent.
 */
public class CommandService extends CommandViewPresenter<CommandView> {

    private final CommandServiceInteractor interactor;

    private Command command;

    public CommandService(CommandServiceInteractor interactor) {
        this.interactor = interactor;
    }

    /** The command to send; its device id must be set. */
    public void setCommand(Command command) {
        this.command = command;
    }

    public void sendCommand() {
        run(interactor.sendCommand(command), sent -> view.onCommandsSent(Collections.singletonList(sent)));
    }
}
