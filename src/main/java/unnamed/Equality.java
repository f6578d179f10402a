/*
 * Both methods answer alike: true when both values are null or a.equals(b) holds, so isEqual is
 * only another name for areEqual.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-safe equality of two values, as Kotlin's == on objects.
 */
public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
