package ja;

/**
 * The name some screens give views.UserAttributesView.
 */
public interface UserAttributesView extends views.UserAttributesView {
}
