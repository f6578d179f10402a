/*
 * Pairs each increment with a decrement. The effect adds a user of holder when it enters the
 * composition. The onDispose callback removes that user when the effect leaves or is restarted.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * The effect of rememberViewCache (kind 10): while it is in the composition it counts as a user
 * of holder on view, and it gives that up when it leaves.
 */
class ViewAttachEffect(private val holder: ViewAttachHolder, kind: Int, private val view: View) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.incrementAccessors(view)
        return scope.onDispose { holder.decrementAccessors(view) }
    }
}
