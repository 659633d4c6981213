package views;

/**
 * A screen that lists, searches and links users (UserCollectionModel). Its callbacks are
 * LinkedItemsView's.
 */
public interface UserListView extends LinkedItemsView {
}
