/*
 * Reads Compose's default fill type once, when the class loads, into a static int.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.VectorKt;

/**
 * Compose's default fill type of a vector path, as its code (0 non-zero, 1 even-odd).
 */
public final class VectorDefaults {
    public static final int defaultFillType = VectorKt.getDefaultFillType();
}
