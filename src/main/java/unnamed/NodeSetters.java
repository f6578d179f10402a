/*
 * Hands the composer Compose's own node constructor and property setters; the setters are read
 * from ComposeUiNode.Companion once, when the class loads.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * How a layout node is created and its properties set, as Compose's ComposeUiNode does it.
 */
public final class NodeSetters {
    /**
     * The lambda fetches the companion's constructor on each call and invokes it, so every call
     * creates a node.
     */
    public static final NodeFactory constructor = () -> ComposeUiNode.Companion.getConstructor().invoke();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /**
     * Adapts KeyHashSetter to the companion's function, fetching that function anew on each call.
     */
    public static final KeyHashSetter setCompositeKeyHash = (node, hash) -> ComposeUiNode.Companion.getSetCompositeKeyHash().invoke(node, hash);
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
}
