package views;

/**
 * A screen that lists and links groups (UserGeofencesPresenter) and edits the group tree
 * (GroupListModel). Its callbacks are LinkedItemsView's.
 */
public interface UserGroupsView extends LinkedItemsView {
}
