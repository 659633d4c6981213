package ja;

/**
 * The name some screens give views.DevicesView.
 */
public interface DevicesView extends views.DevicesView {
}
