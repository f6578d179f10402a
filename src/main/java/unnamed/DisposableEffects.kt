/*
 * Drives a disposable effect by hand: a key check decides whether a new RememberObserver is
 * stored, and its remember callbacks run the effect and dispose it.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, hm2. Its run is a
 * disposable effect run through an explicit composer.
 */
object DisposableEffects {
    /**
     * Runs effect when it enters the composition and the result's dispose when it leaves it or
     * when key changes, in which case effect runs again for the new key.
     */
    @JvmStatic
    fun run(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer) {
        // changed also stores key in the slot table, so the next composition compares against this
        // one.
        val changed = composer.changed(key)
        val slot = composer.rememberedValue()
        // Composer.Empty means the slot was never filled, as on the first composition. Otherwise
        // an unchanged key keeps the stored observer, and nothing runs.
        if (changed || slot === Composer.Empty) {
            composer.updateRememberedValue(object : RememberObserver {
                private var result: DisposableEffectResult? = null

                override fun onRemembered() {
                    // Kept so that onForgotten disposes exactly the result of this run.
                    result = effect(DisposableEffectScope())
                }

                override fun onForgotten() {
                    result?.dispose()
                    result = null
                }

                override fun onAbandoned() {
                    // Never remembered, so the effect never ran and there is nothing to dispose.
                }
            })
        }
    }
}
