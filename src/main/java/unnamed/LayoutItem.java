package unnamed;

/**
 * An item of a layout that may be listed among its own items.
 */
public interface LayoutItem {
    /** True when the item's list of items holds the item itself. */
    boolean containsSelf();
}
