package ja;

/**
 * The name some screens give views.UserUsersView.
 */
public interface UserUsersView extends views.UserUsersView {
}
