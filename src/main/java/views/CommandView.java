package views;

import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

/**
 * A screen fed by CommandPresenter (commands to send or to link) and CommandService (a command
 * sent). The screens name the same lists differently; each overrides the names it uses:
 * <ul>
 * <li>commands a device can be sent: onCommandList, onCommandsLoaded;</li>
 * <li>every command the user may link: onCommandsAttachable, attachCommands, onAllCommandsReceived;</li>
 * <li>the commands linked to a device, group or user: onCommandsLoaded, pickCommands,
 * showCommandList, onUserCommandsReceived;</li>
 * <li>a command sent: onCommandsSent.</li>
 * </ul>
 */
public interface CommandView extends BaseView {

    default void onCommandList(List<Command> commands) {
    }

    default void onCommandsLoaded(List<Command> commands) {
    }

    default void onCommandsAttachable(List<Command> commands) {
    }

    default void attachCommands(List<Command> commands) {
    }

    default void onAllCommandsReceived(List<Command> commands) {
    }

    default void pickCommands(List<Command> commands) {
    }

    default void showCommandList(List<Command> commands) {
    }

    default void onUserCommandsReceived(List<Command> commands) {
    }

    default void onCommandsSent(List<Command> commands) {
    }

    default void onCommandsUpdated(List<Command> commands) {
    }

    default void onCommandReports(List<Command> commands) {
    }

    default void onCommandsAttached(List<Command> commands) {
    }

    default void onCommandsLoadedAgain(List<Command> commands) {
    }

    default void showCommands(List<Command> commands) {
    }

    default void showCommandSummary(List<Command> commands) {
    }

    default void showAvailableCommands(List<Command> commands) {
    }

    default void onCommandsFetched(List<Command> commands) {
    }

    default void onCommandsReady(List<Command> commands) {
    }
}
