/*
 * Provides a RippleTheme object whose ripples take the current content colour at fixed state-layer
 * opacities. The file-wide suppressions let it implement RippleTheme despite that type's
 * deprecation.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR", "OVERRIDE_DEPRECATION")

package unnamed

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The ripple theme the app's theme provides to components that still read it: ripples take the
 * content colour, at Material 3's state-layer opacities.
 */
object IndicationTheme {
    @JvmField
    val DEFAULT: RippleTheme = object : RippleTheme {
        @Composable
        override fun defaultColor(): Color = LocalContentColor.current

        @Composable
        override fun rippleAlpha(): RippleAlpha =
            RippleAlpha(draggedAlpha = 0.16f, focusedAlpha = 0.1f, hoveredAlpha = 0.08f, pressedAlpha = 0.1f)
    }
}
