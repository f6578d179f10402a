/*
 * Supplies a composed-modifier factory whose result depends only on the two sizes and the incoming
 * modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/**
 * Factory of a composed modifier: it adds padding, horizontal dp at start and end and vertical dp
 * at top and bottom, to the modifier it is given.
 */
public final class ModifierFactory implements Function3<Modifier, Composer, Integer, Modifier> {
    public final int horizontal;
    public final int vertical;

    public ModifierFactory(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public Modifier invoke(Modifier modifier, Composer composer, Integer changed) {
        // composer and changed are unused, so every composition gets the same padding for the same
        // sizes.
        return DpModifiers.padding(modifier, horizontal, vertical);
    }
}
