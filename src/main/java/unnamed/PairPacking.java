package unnamed;

/**
 * Packs two floats into one long as PackedPair reads them.
 */
public abstract class PairPacking {
   public static long pack(float first, float second) {
      return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
   }
}
