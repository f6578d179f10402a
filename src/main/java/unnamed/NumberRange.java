/*
 * Adds nothing to NumberProgression and keeps only last, computed the same way.
 */
package unnamed;

/**
 * The whole numbers from start to endInclusive, in steps of step.
 */
public final class NumberRange extends NumberProgression {
    public NumberRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
