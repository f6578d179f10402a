/*
 * Holds the state of a frame-driven timeline. The paused and started flags live in snapshot state,
 * the start and play times live in LongCells, and a list of listeners is kept alongside.
 * onPlayTimeChanged passes each new play time to every listener.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A timeline driven by frame times. It starts at the first frame it is not paused for and turns
 * later frames into play time; each new play time goes to its listeners.
 */
public final class FrameTimeline {
   /**
    * Kept in snapshot state, so readers in composition recompose when pausing changes.
    */
   public final MutableState paused = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
   /** Long.MIN_VALUE until the first frame. */
   public final LongCell startTime = new LongCell(Long.MIN_VALUE);
   public final LongCell playTime = new LongCell(0L);
   public final TimelineState state = new TimelineState();
   /** Called with each play time and whether the timeline runs at zero scale (jumps to its end). */
   public final List<Function2<Long, Boolean, ?>> listeners = new ArrayList<Function2<Long, Boolean, ?>>();

   /** Reports playTime to every listener. */
   public final void onPlayTimeChanged(long playTime, boolean scaleToEnd) {
      // Iterates a copy, so a listener that adds or removes listeners during the call does not
      // cause a ConcurrentModificationException.
      for (Function2<Long, Boolean, ?> listener : new ArrayList<Function2<Long, Boolean, ?>>(this.listeners)) {
         listener.invoke(playTime, scaleToEnd);
      }
   }

   /** Whether the timeline has started. */
   public static final class TimelineState {
      public final MutableState started = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
   }
}
