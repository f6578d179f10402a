/*
 * Gives Java code a static route to Compose's Updater.set: it wraps the composer in an Updater and
 * passes value and block through.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Sets a property of the layout node the composer is emitting, as Compose's own Updater.set does:
 * block runs with value when the node is new or value differs from the one set last time.
 */
object Updater {
    @JvmStatic
    fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) {
        androidx.compose.runtime.Updater<T>(composer).set(value, block)
    }
}
