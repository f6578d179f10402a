/*
 * Keeps the caller's int array itself rather than a copy, so changes on either side are seen by
 * both.
 */
package unnamed;

/**
 * The cross-axis position of each column of a line, in pixels.
 */
public final class WeightSet {
    public final int[] values;

    public WeightSet(int[] values) {
        this.values = values;
    }
}
