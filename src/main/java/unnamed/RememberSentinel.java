/*
 * Lets callers tell an unfilled slot from one that holds null.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/**
 * What the composer gives back for a slot nothing was remembered in yet.
 */
public final class RememberSentinel {
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
