/*
 * Acts as a one-argument function that does one of two jobs, picked by which constructor built it.
 * The float-and-state constructor scales a packed two-float pair and stores the result in a
 * mutable state. The timeline constructor handles frame times: it records a start time on the
 * first unpaused frame, computes the play time since then divided by the scale, and reports it
 * back to the timeline.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.math.MathKt;

public final class GestureHandler extends ComposableBase implements Transformer {
   public final int variant;
   public final float scale;
   public final Object target;

   public GestureHandler(float scale, MutableState state) {
      super(1);
      this.variant = 0;
      this.scale = scale;
      this.target = state;
   }

   public GestureHandler(FrameTimeline timeline, float scale) {
      super(1);
      this.variant = 1;
      this.target = timeline;
      this.scale = scale;
   }

   @Override
   public final Object invoke(Object p1) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      float scale = this.scale;
      Object target = this.target;
      switch (variant) {
         case 0: {
            long packed = ((PackedPair) p1).packed;
            // Both halves of the packed pair are multiplied by the same scale. For example, (10,
            // 4) with scale 2 becomes (20, 8).
            float first = PackedPair.first(packed) * scale;
            float second = PackedPair.second(packed) * scale;
            MutableState state = (MutableState) target;
            // The state is written only when either scaled half differs from the stored pair, so
            // an unchanged pair never replaces the stored value.
            if (PackedPair.first(((PackedPair) state.getValue()).packed) != first || PackedPair.second(((PackedPair) state.getValue()).packed) != second) {
               long combined = PairPacking.pack(first, second);
               state.setValue(new PackedPair(combined));
            }
            break;
         }
         default: {
            long frameTime = ((Number) p1).longValue();
            FrameTimeline timeline = (FrameTimeline) target;
            State paused = timeline.paused;
            LongCell startTime = timeline.startTime;
            // While the timeline is paused, frames are ignored entirely, which leaves the start
            // time and play time untouched.
            if (!(Boolean) paused.getValue()) {
               // Long.MIN_VALUE marks that no start time has been recorded yet. The first unpaused
               // frame becomes time zero and also sets the started flag.
               if (startTime.get() == Long.MIN_VALUE) {
                  startTime.set(frameTime);
                  timeline.state.started.setValue(Boolean.TRUE);
               }

               long playTime = frameTime - startTime.get();
               // A scale of 0 skips the division and keeps the raw elapsed time. Otherwise the
               // elapsed time is divided by the scale and rounded, so 1000 with scale 2 gives 500.
               if (scale != 0.0F) {
                  playTime = MathKt.roundToLong((double) playTime / scale);
               }

               timeline.playTime.set(playTime);
               // The second argument is true only when the scale is 0.
               timeline.onPlayTimeChanged(playTime, scale == 0.0F);
            }
         }
      }

      return unit;
   }
}
