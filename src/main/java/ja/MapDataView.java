package ja;

/**
 * The name some screens give views.MapDataView.
 */
public interface MapDataView extends views.MapDataView {
}
