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
 * Exécute [block] sous le verrou de [initPriority], après avoir annulé
 * une mutation en cours de priorité inférieure ou égale.
 */
internal suspend fun <R> mutateWithPriority(
    initPriority: PriorityMutex,
    priorityToAdd: MutatePriority,
    block: suspend () -> R,
): R = coroutineScope {
    val item = Mutation(priorityToAdd, coroutineContext[Job]!!)

    // Remplace la mutation courante par une boucle de CAS
    while (true) {
        val currentPresentPriority = initPriority.currentMutation.get()
        // A lower-ranked request fails here, while an equal one replaces the current mutation and
        // cancels it.
        if (currentPresentPriority != null && item.priority.compareTo(currentPresentPriority.priority) < 0) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // The CAS retries if another caller swapped the slot between the read and this write.
        if (initPriority.currentMutation.compareAndSet(currentPresentPriority, item)) {
            // Interrompt la mutation remplacée
            currentPresentPriority?.job?.cancel()
            break
        }
    }

    // The lock makes this block wait until the replaced mutation's block has left it.
    initPriority.mutex.withLock {
        try {
            block()
        } finally {
            // This clears the slot only if it still holds this item, so it never erases a newer
            // mutation that replaced it.
            initPriority.currentMutation.compareAndSet(item, null)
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
        if (files.size < 2) {
            status.value = "Pick at least 2 files to combine"
            return
        }
        status.value = "Combining ${files.size} files…"

        var doc: DocumentInfo? = null
        for (u in files) {
            // Unopenable files and failed image conversions are skipped, not fatal.
            val ins = context.contentResolver.openInputStream(u) ?: continue
            val bytes = ins.use { it.readBytes() }
            val mime = context.contentResolver.getType(u).orEmpty()
            // Les images sont d'abord converties en PDF ; un échec ignore le fichier
            val pdfBytes = if (mime.startsWith("image/")) {
                imageToPdf(decodeImage(bytes)) ?: continue
            } else {
                bytes
            }
            val current = doc
            // The first usable file creates the PDF, and each later one is appended to that
            // document's path.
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
        // Any failure, including from appending, ends up as the status text.
        status.value = e.message ?: "Combine failed"
    }
}

/**
 * Émet la valeur de [block] puis la réémet chaque fois qu'un objet d'état lu par lui change.
 */
internal fun <T> snapshotValueFlow(block: () -> T): Flow<T> = flow {
    val readSet = MutableScatterSet<Any>()
    val readObserver: (Any) -> Unit = { readSet.add(it) }
    val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
    // The observer is registered before the first read, so a change made during that read is still
    // queued.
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
            // Vide les changements en attente et vérifie s'ils touchent les objets lus
            var found = false
            var changedObjects = appliedChanges.receive()
            // A burst of queued changes is drained so it causes one re-evaluation.
            while (true) {
                found = found || readSet.any { it in changedObjects }
                changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
            }

            if (found) {
                // Old reads are cleared so only objects read by the latest run trigger updates.
                readSet.clear()
                val newValue = Snapshot.takeSnapshot(readObserver).run {
                    try {
                        enter(block)
                    } finally {
                        dispose()
                    }
                }
                // Equal results are not re-emitted.
                if (newValue != lastValue) {
                    emit(newValue)
                    lastValue = newValue
                }
            }
        }
    } finally {
        unregisterApplyObserver.dispose()
    }
}

/**
 * Émet l'échelle de durée des animations à chaque notification reçue sur [changes].
 */
internal fun observeAnimatorScale(
    trampolineContext: ContentResolver,
    scaleUri: Uri,
    observer: ContentObserver,
    changes: Channel<Unit>,
    currentContext: Context,
): Flow<Float> = flow {
    trampolineContext.registerContentObserver(scaleUri, false, observer)
    try {
        for (change in changes) {
            // If the setting is absent, 1 is used. Nothing is emitted until the first
            // notification.
            val scale = Settings.Global
                .getFloat(currentContext.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            emit(scale)
        }
    } finally {
        trampolineContext.unregisterContentObserver(observer)
    }
}
