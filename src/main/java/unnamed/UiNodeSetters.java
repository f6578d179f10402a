/*
 * Copies NodeSetters' constructor and four setters into static final fields when this class loads.
 * Later reads therefore see the values NodeSetters held at that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * NodeSetters under the names PanelContent uses.
 */
public final class UiNodeSetters {
    public static final NodeFactory CONSTRUCTOR = NodeSetters.constructor;
    public static final Function2 SET_MEASURE_POLICY = NodeSetters.setMeasurePolicy;
    public static final Function2 SET_LOCALS = NodeSetters.setCompositionLocalMap;
    public static final HashSetter SET_KEY_HASH = NodeSetters.setCompositeKeyHash;
    public static final Function2 SET_MODIFIER = NodeSetters.setModifier;
}
