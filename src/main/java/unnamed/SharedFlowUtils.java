/*
 * Builds shared flows whose replay and extra buffer come from flag bits, after checking the
 * buffer-overflow rule. It also holds a named NO_VALUE marker and a helper that stores into a
 * power-of-two ring buffer.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public abstract class SharedFlowUtils {
   public static final NamedMarker NO_VALUE_SENTINEL = new NamedMarker(1, "NO_VALUE");

   public static SharedFlowImpl createFlow(int flags, BufferOverflow policy) {
      int extraBufferCapacity = 0;
      int replay;
      // Flag bit 1 turns replay off; otherwise one value is replayed.
      if ((flags & 1) != 0) {
         replay = 0;
      } else {
         replay = 1;
      }

      // Flag bit 2 turns the extra buffer off; otherwise 16 extra slots are added.
      if ((flags & 2) == 0) {
         extraBufferCapacity = 16;
      }

      // A flow with neither replay nor extra buffer may only use the SUSPEND policy, so flags 3
      // with any other policy throw.
      if (replay <= 0 && extraBufferCapacity <= 0 && policy != BufferOverflow.SUSPEND) {
         String message = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy "
               + policy;
         throw new IllegalArgumentException(message.toString());
      }

      int total = extraBufferCapacity + replay;
      // A sum that overflows to a negative number becomes Integer.MAX_VALUE. For example, flags 0
      // give a replay of 1 and a capacity of 17.
      int capacity = total < 0 ? Integer.MAX_VALUE : total;
      return new SharedFlowImpl(replay, capacity, policy);
   }

   // Stores into a ring buffer whose length is a power of two.
   public static final void setSlot(Object[] slots, long index, Object value) {
      // Masking with length minus one wraps the index, so index 10 in an array of 8 slots lands in
      // slot 2.
      slots[(int) index & slots.length - 1] = value;
   }
}
