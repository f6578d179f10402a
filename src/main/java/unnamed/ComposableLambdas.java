/*
 * Wraps Compose's rememberComposableLambda for Java. At one call site it hands back the same
 * lambda object across recompositions and updates its block when the block changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A composable content block kept across recompositions under key; when block changes, the
 * places that draw it recompose.
 */
public final class ComposableLambdas {
    public static ComposableLambda remember(int key, Object block, Composer composer) {
        // Changed flags 54: key and tracking never change.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
