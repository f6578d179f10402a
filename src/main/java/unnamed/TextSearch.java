/*
 * Java entry points that apply Kotlin's default-argument rules for indexOf and pass regionMatches
 * straight through.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Searches in text, as Kotlin's String functions do.
 */
public final class TextSearch {
    /**
     * Index of the first occurrence of string in text at or after startIndex, or -1. Bits of
     * defaults select default arguments: 2 searches from 0, 4 matches case exactly.
     */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        // Example: defaults 6 with startIndex 5 and ignoreCase true searches from 0 and matches
        // case exactly, because both bits are set.
        int from = (defaults & 2) != 0 ? 0 : startIndex;
        // ignoreCase counts only while bit 4 is clear.
        boolean caseless = (defaults & 4) == 0 && ignoreCase;
        return StringsKt.indexOf(text, string, from, caseless);
    }

    /** Whether length characters of a from aOffset equal those of b from bOffset. */
    public static boolean regionMatches(CharSequence a, int aOffset, CharSequence b, int bOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(a, aOffset, b, bOffset, length, ignoreCase);
    }
}
