/*
 * Wraps a Density and divides pixel lengths by its scale to give dp.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * Converts pixel lengths to dp at a screen density.
 */
public final class DensityScope {
    public final Density density;

    public DensityScope(Density density) {
        this.density = density;
    }

    /** The dp length of px pixels. */
    public final float toDp(float px) {
        // e.g. 300 px at density 2.0 gives 150 dp.
        return px / this.density.getDensity();
    }
}
