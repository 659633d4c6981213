package views;

/**
 * A screen that shows devices' positions. Its callbacks come with the presenters' own view
 * interfaces (MapView, UserUsersView).
 */
public interface PositionView extends BaseView {
}
