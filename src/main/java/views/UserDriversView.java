package views;

/**
 * A screen that lists and links drivers (UserDriversPresenter). Its callbacks are
 * LinkedItemsView's.
 */
public interface UserDriversView extends LinkedItemsView {
}
