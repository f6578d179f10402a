/*
 * A static alias of ComposeUiNode's companion, which holds the node constructor and setter
 * functions.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * Compose's layout node type, as the Java screens reach its companion.
 */
public final class UiNode {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;
}
