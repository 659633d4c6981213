package views;

/**
 * A user or notification screen fed by the list presenters. Its callbacks are LinkedItemsView's.
 */
public interface UserCommandsView extends LinkedItemsView {
}
