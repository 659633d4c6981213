package views;

/**
 * A screen that lists and links computed attributes (CommandModel). Its callbacks are
 * LinkedItemsView's.
 */
public interface UserAttributesView extends LinkedItemsView {
}
