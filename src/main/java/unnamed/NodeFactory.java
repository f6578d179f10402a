package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/**
 * Creates a new layout node for the composer.
 */
public interface NodeFactory extends Function0<ComposeUiNode> {
}
