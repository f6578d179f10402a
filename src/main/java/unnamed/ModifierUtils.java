/*
 * Thin wrappers over Compose's composed-modifier API: composed stores a factory, and the factory
 * is only called when materialize resolves the modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

/**
 * Composed modifiers: composed adds one that factory builds in each composition, materialize
 * builds them for a layout node.
 */
public final class ModifierUtils {
    public static Modifier composed(Modifier modifier, Function3<Modifier, Composer, Integer, Modifier> factory) {
        // No inspector info is given, so tooling sees the composed modifier without a name or
        // properties.
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
