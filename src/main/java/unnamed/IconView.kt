/*
 * Exposes Material 3's Icon to Java as a static draw function. Kotlin supplies the defaults for
 * the modifier and the tint.
 */
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material 3 icon for the Java screens. draw hands its arguments on to Icon; the tint is Compose's
 * packed colour, a long to Java, and defaults to the surrounding content colour.
 */
object IconView {
    @JvmStatic
    @JvmName("draw")
    @Composable
    fun draw(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier? = Modifier,
        tint: Color = LocalContentColor.current,
    ) {
        // A null modifier passed from Java falls back to the empty Modifier.
        Icon(imageVector, contentDescription, modifier ?: Modifier, tint)
    }
}
