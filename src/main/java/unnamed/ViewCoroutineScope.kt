/*
 * Borrows the wrapped scope's context as its own, so coroutines started on it belong to that
 * scope. observe wraps itself in a receiver and a progress callback, then runs SessionLauncher
 * with the pending reference inside coroutineScope.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class ViewCoroutineScope(
    val view: View,
    val owner: PushViewHolder,
    val scope: CoroutineScope,
) : CoroutineScope {
    val pending = AtomicReference<Any?>(null)

    /** Starts the session; this call does not return normally. */
    suspend fun observe(request: SessionRequest): Nothing {
        val receiver = ScopeReceiver(request, 2, this)
        val progressCallback = ProgressCallback(this, null, 5)
        coroutineScope(SessionLauncher(receiver, pending, progressCallback, null, 11))
    }

    /**
     * Because this is a getter, it reads scope's context on every access instead of copying it.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
