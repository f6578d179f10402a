/*
 * Coroutine helpers for Compose and Android: one runs a block under a priority-aware lock that
 * cancels the mutation it replaces, one builds a single PDF from picked files and reports progress
 * through Compose state, and two build cold flows. One flow recomputes a value whenever snapshot
 * state it read is applied, and the other emits the animator duration scale on each change
 * notification. The helpers share no state; each works only through its parameters.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs [block] under the lock of [mutex], after cancelling a running mutation of lower or equal
 * priority.
 */
internal suspend fun <R> mutateWithPriority(
    mutex: PriorityMutex,
    priority: MutatePriority,
    block: suspend () -> R,
): R = coroutineScope {
    // The mutation records the job of this coroutineScope, so a later caller of equal or higher
    // priority can cancel this whole call.
    val item = Mutation(priority, coroutineContext[Job]!!)

    // Replaces the current mutation in a CAS loop
    while (true) {
        val current = mutex.currentMutation.get()
        // A lower-priority caller gives up at once; an equal or higher one replaces the current
        // mutation.
        if (current != null && item.priority.compareTo(current.priority) < 0) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another caller swapped the slot since the get, the loop rereads it and checks the
        // priority again.
        if (mutex.currentMutation.compareAndSet(current, item)) {
            // Cancels the replaced mutation
            current?.job?.cancel()
            break
        }
    }

    // The lock makes this block wait until the cancelled block has left its own withLock.
    mutex.lock.withLock {
        try {
            block()
        } finally {
            // The slot is cleared only if it still holds this item, so a newer mutation that
            // already replaced it stays recorded.
            mutex.currentMutation.compareAndSet(item, null)
        }
    }
}

internal suspend fun combineFiles(
    files: List<Uri>,
    context: Context,
    status: MutableState<String>,
    merged: MutableState<DocumentInfo?>,
    mergedName: MutableState<String>,
) {
    try {
        // With 0 or 1 file the status is set and no PDF is created.
        if (files.size < 2) {
            status.value = "Pick at least 2 files to combine"
            return
        }
        status.value = "Combining ${files.size} files…"

        var doc: DocumentInfo? = null
        for (u in files) {
            // Files whose stream cannot be opened are skipped without changing the status.
            val ins = context.contentResolver.openInputStream(u) ?: continue
            val bytes = ins.use { it.readBytes() }
            val mime = context.contentResolver.getType(u).orEmpty()
            // Images are first converted to PDF; a failure skips the file
            val pdfBytes = if (mime.startsWith("image/")) {
                imageToPdf(decodeImage(bytes)) ?: continue
            } else {
                bytes
            }
            val current = doc
            // The first usable file creates the PDF; each later one is appended to the path of the
            // document built so far.
            doc = if (current == null) {
                withContext(Dispatchers.IO) { createPdf("Combined.pdf", pdfBytes) }
            } else {
                val path = current.path
                withContext(Dispatchers.IO) { appendToPdf(path, pdfBytes) }
            }
        }

        val result = doc
        if (result == null) {
            status.value = "Nothing to combine"
        } else {
            updateMergedName(mergedName)
            merged.value = result
            status.value = "Combined ${files.size} files ✓"
        }
    } catch (e: Exception) {
        // Any exception ends the merge; its message becomes the status, and merged keeps its
        // earlier value.
        status.value = e.message ?: "Combine failed"
    }
}

/**
 * Emits the value of [block], then emits it again each time a state object it read changes.
 */
internal fun <T> snapshotValueFlow(block: () -> T): Flow<T> = flow {
    val readSet = MutableScatterSet<Any>()
    val readObserver: (Any) -> Unit = { readSet.add(it) }
    val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
    // The observer is registered before the first read, so changes applied between the read and
    // the first receive are still queued.
    val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
        appliedChanges.trySend(changed)
    }
    try {
        var lastValue = Snapshot.takeSnapshot(readObserver).run {
            try {
                enter(block)
            } finally {
                dispose()
            }
        }
        emit(lastValue)

        while (true) {
            // Drains the pending changes and checks whether they touch the objects read
            var found = false
            var changedObjects = appliedChanges.receive()
            while (true) {
                // Every queued change set is drained, so a burst of applies triggers at most one
                // recomputation.
                found = found || readSet.any { it in changedObjects }
                changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
            }

            if (found) {
                // The read set is rebuilt from this run, so objects no longer read stop triggering
                // updates.
                readSet.clear()
                val newValue = Snapshot.takeSnapshot(readObserver).run {
                    try {
                        enter(block)
                    } finally {
                        dispose()
                    }
                }
                // Values equal to the last emitted one are dropped.
                if (newValue != lastValue) {
                    emit(newValue)
                    lastValue = newValue
                }
            }
        }
    } finally {
        // Runs when the collector cancels, so no observer outlives the flow.
        unregisterApplyObserver.dispose()
    }
}

/**
 * Emits the animation duration scale on each notification received on [changes].
 */
internal fun observeAnimatorScale(
    contentResolver: ContentResolver,
    scaleUri: Uri,
    observer: ContentObserver,
    changes: Channel<Unit>,
    context: Context,
): Flow<Float> = flow {
    // The observer is registered only while the flow is collected; nothing is emitted before the
    // first item on changes.
    contentResolver.registerContentObserver(scaleUri, false, observer)
    try {
        for (change in changes) {
            // Falls back to 1 when the setting is absent.
            val scale = Settings.Global
                .getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            emit(scale)
        }
    } finally {
        // Runs when collection is cancelled or changes is closed.
        contentResolver.unregisterContentObserver(observer)
    }
}
