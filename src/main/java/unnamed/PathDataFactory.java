/*
 * Builds short strings from a number and fixed text, and stores a key hash before applying a value
 * to the emitted node.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Small helpers shared by the screens and tool handlers: the JSON bodies and labels built around a
 * number, and the write of a layout node's key hash.
 */
public final class PathDataFactory {

    /** prefix, then n, then suffix. */
    public static String concat(int n, String prefix, String suffix) {
        // E.g. n 7, prefix "p" and suffix ".pdf" give "p7.pdf"; a negative n keeps its minus sign.
        return prefix + n + suffix;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatInt(int n, String prefix, String suffix) {
        return concat(n, prefix, suffix);
    }

    /** prefix followed by n. */
    public static String appendNumber(int n, String prefix) {
        return prefix + n;
    }

    /**
     * Remembers keyHash and hands value to setter on the node being emitted. Callers check first
     * that the node is new or the remembered hash differs.
     */
    public static void updateKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        // The hash is stored first so the next composition compares against it; apply then queues
        // setter to run on the node with value.
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }
}
