package unnamed;

/**
 * Two floats in one long: the first one's bits high, the second one's low.
 */
public final class PackedPair {
   public final long packed;

   public PackedPair(long packed) {
      this.packed = packed;
   }

   public static float first(long packed) {
      return Float.intBitsToFloat((int) (packed >> 32));
   }

   public static float second(long packed) {
      return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof PackedPair && ((PackedPair) other).packed == this.packed;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.packed);
   }

   @Override
   public String toString() {
      return "(" + first(this.packed) + ", " + second(this.packed) + ")";
   }
}
