/*
 * A base type holding one final int index, set at construction.
 */
package unnamed;

/**
 * A configuration entry known by its index.
 */
public class IndexedHandler {
    public final int index;

    public IndexedHandler(int index) {
        this.index = index;
    }
}
