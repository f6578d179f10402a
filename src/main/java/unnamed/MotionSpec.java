package unnamed;

import androidx.compose.animation.core.Spring;

/**
 * A spring motion: its damping ratio and stiffness. DEFAULT is Compose's default spring, no
 * bounce at medium stiffness.
 */
public final class MotionSpec {
    public static final MotionSpec DEFAULT = new MotionSpec(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium);

    public final float dampingRatio;
    public final float stiffness;

    public MotionSpec(float dampingRatio, float stiffness) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
    }
}
