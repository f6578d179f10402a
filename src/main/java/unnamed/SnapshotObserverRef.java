/*
 * A thin wrapper that owns one SnapshotStateObserver and forwards start, stop and observeReads to
 * it. Changes are reported only between start and stop, so the owner calls start before it relies
 * on callbacks and stop when it goes away.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Compose's snapshot state observer for one owner: reads made in an observed block are recorded
 * against a node, and when a value read changes, the node's callback is run through the owner's
 * executor.
 */
public final class SnapshotObserverRef {
    public final SnapshotStateObserver observer;

    public SnapshotObserverRef(Function1<Function0<Unit>, Unit> onChangedExecutor) {
        // onChangedExecutor receives each change callback as a block and decides where and when it
        // runs.
        this.observer = new SnapshotStateObserver(onChangedExecutor);
    }

    /** Starts listening for changes to observed values. */
    public final void start() {
        this.observer.start();
    }

    /** Stops listening; reads stay recorded until cleared. */
    public final void stop() {
        this.observer.stop();
    }

    /** Runs block, recording its reads against node; onChanged gets node when one of them changes. */
    public final void observeReads(Node node, Function1 onChanged, Function0 block) {
        this.observer.observeReads(node, onChanged, block);
    }
}
