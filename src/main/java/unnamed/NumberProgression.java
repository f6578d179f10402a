/*
 * Only last is kept: from 1 to 10 in steps of 4 it is 9, and a step of 0 throws
 * IllegalArgumentException.
 */
package unnamed;

import kotlin.ranges.IntProgression;

/**
 * Whole numbers from a start to an end in steps; last is the last number reached.
 */
public class NumberProgression {
    public final int last;

    public NumberProgression(int start, int endInclusive, int step) {
        this.last = IntProgression.Companion.fromClosedRange(start, endInclusive, step).getLast();
    }
}
