package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets the composite key hash of a layout node.
 */
public interface KeyHashSetter extends Function2<ComposeUiNode, Integer, Unit> {
}
