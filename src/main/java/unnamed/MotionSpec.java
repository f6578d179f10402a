/*
 * The private constructor makes DEFAULT the only instance, so identity comparison suffices.
 */
package unnamed;

/**
 * The default spring motion, one shared instance (DEFAULT) that the defaults refer to.
 */
public final class MotionSpec {
    public static final MotionSpec DEFAULT = new MotionSpec();

    private MotionSpec() {
    }
}
