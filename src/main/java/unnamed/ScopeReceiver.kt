/*
 * Ignores both the scope it is handed and its variant; each call asks request to create a session
 * for owner's view.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the session of request on the view of owner, for the scope the session runs in. variant
 * 2 is the only kind.
 */
internal class ScopeReceiver(
    private val request: SessionRequest,
    variant: Int,
    private val owner: ViewCoroutineScope,
) : (CoroutineScope) -> Any? {
    override fun invoke(scope: CoroutineScope): Any? = request.createSession(owner.view)
}
