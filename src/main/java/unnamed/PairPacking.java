/*
 * pack(1f, 2f) gives a long whose PackedPair.first is 1f and whose second is 2f.
 */
package unnamed;

import androidx.compose.ui.util.InlineClassHelperKt;

/**
 * Packs two floats into one long as PackedPair reads them.
 */
public abstract class PairPacking {
   public static long pack(float first, float second) {
      return InlineClassHelperKt.packFloats(first, second);
   }
}
