package ja;

/**
 * The name some screens give views.UserCalendarsView.
 */
public interface UserCalendarsView extends views.UserCalendarsView {
}
