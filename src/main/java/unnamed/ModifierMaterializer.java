/*
 * Only forwards to ModifierUtils.materialize, which runs any composed factories in the given
 * composer's composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Turns a modifier into the one a layout node takes (ModifierUtils.materialize).
 */
public final class ModifierMaterializer {
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }
}
