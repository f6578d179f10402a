/*
 * Wraps one packed long; first and second are static, so they unpack a raw long without needing a
 * wrapper.
 */
package unnamed;

import androidx.compose.ui.util.InlineClassHelperKt;

/**
 * Two floats in one long: the first one's bits high, the second one's low.
 */
public final class PackedPair {
   public final long packed;

   public PackedPair(long packed) {
      this.packed = packed;
   }

   public static float first(long packed) {
      return InlineClassHelperKt.unpackFloat1(packed);
   }

   public static float second(long packed) {
      return InlineClassHelperKt.unpackFloat2(packed);
   }

   @Override
   public boolean equals(Object other) {
      // Equality compares raw bits, so pairs holding 0.0f and -0.0f differ, and hashCode is taken
      // from the same long.
      return other instanceof PackedPair && ((PackedPair) other).packed == this.packed;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.packed);
   }
}
