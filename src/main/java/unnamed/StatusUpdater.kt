/*
 * A Kotlin function object, so Java can pass it where a one-argument callback is expected; its
 * only state is the status holder.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * Shows a text as status: each call puts its argument into [status]. kind is what the first
 * commit's caller passes (18); a status updater has one kind.
 */
class StatusUpdater(
    private val status: MutableState<Any?>,
    kind: Int,
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        status.value = text
    }
}
