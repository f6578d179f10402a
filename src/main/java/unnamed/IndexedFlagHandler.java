/*
 * A subclass of IndexedHandler that adds a final enabled flag beside the index, both set once in
 * the constructor.
 */
package unnamed;

/**
 * A configuration entry known by its index that also carries an on/off flag.
 */
public final class IndexedFlagHandler extends IndexedHandler {
    public final boolean enabled;

    public IndexedFlagHandler(int index, boolean enabled) {
        super(index);
        this.enabled = enabled;
    }
}
