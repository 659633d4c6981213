package ja;

/**
 * The name some screens give views.ReportsView.
 */
public interface ReportsView extends views.ReportsView {
}
