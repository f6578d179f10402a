/*
 * The state of a clickable modifier node: an enabled flag, an optional sink for interactions, and
 * a press slot that starts empty.
 */
package unnamed

/**
 * The node of a clickable element: while enabled, its presses go to interactionSink, and
 * pressInteraction holds the press that is reported and not yet ended.
 */
class ClickableNode(
    @JvmField var enabled: Boolean,
    @JvmField var interactionSink: InteractionSink?,
) : ModifierNode(0) {
    @JvmField var pressInteraction: PressStart? = null
}
