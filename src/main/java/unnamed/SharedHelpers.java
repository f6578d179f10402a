/*
 * Static helpers over PathBuilder and PathDataFactory: two add path commands in a fixed order, and
 * two pass their arguments straight to PathDataFactory.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Steps the tools menu repeats: starting a vector path, a move followed by two lines, a label
 * around a number, and the write of the column node's key hash.
 */
public final class SharedHelpers {

    /** A new path whose first command moves to (x, y). */
    public static PathBuilder newPath(float x, float y) {
        PathBuilder path = new PathBuilder();
        // The path starts with a move, so later relative commands have a current point to start
        // from.
        path.moveTo(x, y);
        return path;
    }

    /** Moves to (x, y), then draws a horizontal line by dx and a vertical line by dy. */
    public static void moveToThenLines(PathBuilder path, float x, float y, float dx, float dy) {
        // Example: (2, 3, 4, 5) moves to (2, 3), draws a line to (6, 3), then to (6, 8), since
        // each relative line starts where the last one ended.
        path.moveTo(x, y);
        path.horizontalLineToRelative(dx);
        path.verticalLineToRelative(dy);
    }

    /** See PathDataFactory.concat. */
    public static String concat(int n, String prefix, String suffix) {
        return PathDataFactory.concat(n, prefix, suffix);
    }

    /** See PathDataFactory.updateKeyHash. */
    public static void applyCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        PathDataFactory.updateKeyHash(keyHash, composer, value, setter);
    }
}
