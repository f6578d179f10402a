package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * The fill of the tools menu's vector icons: black, as Compose's packed colour value, and the brush
 * that paints a path in one colour.
 */
object Colors {
    @JvmField
    val black: Long = Color.Black.value.toLong()

    /** A brush of the single colour color (a packed colour value). */
    @JvmStatic
    fun solid(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
