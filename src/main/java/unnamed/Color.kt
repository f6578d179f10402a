package unnamed

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Colours for the Java screens, as Compose's packed colour values (longs to Java), and the few
 * colour operations they need.
 */
object Color {
    /** Grey of the small section labels and captions. */
    @JvmField
    val LABEL: Long = ComposeColor.Gray.value.toLong()

    /** No colour given: the text or style keeps the colour it has. */
    @JvmField
    val NONE: Long = ComposeColor.Unspecified.value.toLong()

    /** color with its alpha replaced by alpha. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = ComposeColor(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The primary colour of a colour scheme. */
    @JvmStatic
    fun primaryOf(colors: ColorScheme): Long = colors.primary.value.toLong()

    /** Text selection colours: handle for the handles, background behind the selected text. */
    @JvmStatic
    fun selection(handle: Long, background: Long): TextSelectionColors =
        TextSelectionColors(ComposeColor(handle.toULong()), ComposeColor(background.toULong()))
}
