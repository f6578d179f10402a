package unnamed

import androidx.compose.foundation.magnifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

/**
 * Compose's magnifier modifier for Java callers: its element's constructor is not reachable from
 * Java, so the element is made through the public Modifier.magnifier, which picks the platform's
 * magnifier factory (API 28 or later) itself.
 */
object MagnifierElements {
    /** onSizeChanged takes the size in pixels (a SizeValue); Compose reports dp, turned back at density. */
    @JvmStatic
    fun create(sourceCenter: Function1<Density, Offset>, onSizeChanged: (SizeValue) -> Any?, density: Density): Modifier =
        Modifier.magnifier(sourceCenter = sourceCenter, onSizeChanged = { size: DpSize ->
            onSizeChanged(SizeValue(with(density) { DpSizeFactory.of(size.width.toPx(), size.height.toPx()) }))
        })
}
