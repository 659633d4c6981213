package ja;

/**
 * The name some screens give views.DurationReportsView.
 */
public interface DurationReportsView extends views.DurationReportsView {
}
