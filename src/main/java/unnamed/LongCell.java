/*
 * mutableLongStateOf stores the long unboxed; set records a snapshot write, so readers that
 * observed get are invalidated.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

/**
 * A long held in snapshot state, so that reading it is observed like any other state.
 */
public final class LongCell {
   private final MutableLongState state;

   public LongCell(long initial) {
      this.state = SnapshotLongStateKt.mutableLongStateOf(initial);
   }

   public final long get() {
      return this.state.getLongValue();
   }

   public final void set(long value) {
      this.state.setLongValue(value);
   }
}
