/*
 * Exposes Material 3's shapes composition local to Java as a static field read once when the class
 * loads.
 */
package unnamed;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The shapes that the theme hands down to the components below it (Material 3's own local).
 */
public final class ShapeLocal {
    public static final ProvidableCompositionLocal<Shapes> KEY = ShapesKt.getLocalShapes();
}
