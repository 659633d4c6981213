package ja;

/**
 * The name some screens give views.UserDriversView.
 */
public interface UserDriversView extends views.UserDriversView {
}
