/*
 * Exposes one colour constant as a static field for Java code, holding the raw bits of
 * Color.Black.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Black, the fill of the tools menu's vector icons, as Compose's packed colour value (a long to
 * Java).
 */
object Colors {
    @JvmField
    val black: Long = Color.Black.value.toLong()
}
