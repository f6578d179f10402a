/*
 * Holds two shared horizontal alignments, so Java column code can pass them without going through
 * Alignment.Companion.
 */
package unnamed;

import androidx.compose.ui.Alignment;

/**
 * Where a column places its children across: HORIZONTAL centres them, horizontalStart puts them
 * at the start edge.
 */
public final class Alignments {
    public static final Alignment.Horizontal HORIZONTAL = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal horizontalStart = Alignment.Companion.getStart();
}
