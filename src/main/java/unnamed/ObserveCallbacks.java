/*
 * Holds one shared callback that passes a change on to a node's observed target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks run when observed reads change.
 */
public abstract class ObserveCallbacks {
    /** Tells the node's observed node, while the node is still valid. */
    public static final Function1<Node, Unit> NODE_CHANGED = node -> {
        // Skipping invalid nodes keeps detached modifier nodes from hearing about changes.
        if (node.isValid()) {
            node.observed.onObservedReadsChanged();
        }
        return Unit.INSTANCE;
    };
}
