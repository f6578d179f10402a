/*
 * Immutable holder of one column-span count, stored as a long.
 */
package unnamed;

/**
 * How many columns an item spans.
 */
public final class KernelSpan {
    public final long span;

    public KernelSpan(long span) {
        this.span = span;
    }
}
