/*
 * Wraps Compose's scroll state and vertical scroll modifier with fixed arguments, so callers pass
 * only a composer, or a modifier and a state.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Vertical scrolling: a scroll position kept across recompositions, starting at the top, and the
 * modifier that scrolls content by it.
 */
public final class ScrollModifiers {
    public static ScrollState rememberScrollState(Composer composer) {
        // Changed flags 0, default mask 1: the initial position takes its default, 0.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        // Scrolling is enabled, fling takes its default (null), and reverseScrolling is false, so
        // position 0 is the top.
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
