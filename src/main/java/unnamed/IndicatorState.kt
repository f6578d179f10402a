/*
 * Paints a translucent black veil over a node's drawn content, with its strength chosen from three
 * plain flags. The flags are not observed state, so a caller sets them and then calls redraw to
 * get a new draw pass.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/**
 * Draws the indication over its content: a dark veil while pressed, a lighter one while hovered
 * or focused.
 */
class IndicatorState : Modifier.Node(), DrawModifierNode {
    @JvmField var pressed = false
    @JvmField var focused = false
    @JvmField var hovered = false

    override fun ContentDrawScope.draw() {
        drawContent()
        // Pressed wins over hover and focus: with pressed and hovered both set, only the 0.3 alpha
        // veil is drawn, never both stacked.
        if (pressed) {
            drawRect(color = Color.Black.copy(alpha = 0.3f), size = Size(size.width, size.height))
        } else if (hovered || focused) {
            drawRect(color = Color.Black.copy(alpha = 0.1f), size = Size(size.width, size.height))
        }
    }
}

/**
 * Asks for state to be drawn again with its current flags.
 */
fun redraw(state: IndicatorState) {
    state.invalidateDraw()
}
