/*
 * Applies one recorded drag step inside a DraggableState drag; DragRunner.run takes it as its
 * block.
 */
package unnamed

import androidx.compose.foundation.gestures.DragScope

/**
 * One drag step as a block run inside a drag: it records event in holder as the event being
 * applied and moves the dragged state by its delta. scope, node and variant (0, the only kind of
 * step) are what the caller passes; they are not kept.
 */
class DragStepBlock(
    @JvmField val holder: ValueHolder,
    scope: TaskScope?,
    node: DragHandlerBase,
    @JvmField val event: DragEvent,
    variant: Int,
) : suspend (DragScope) -> Unit {
    override suspend fun invoke(dragScope: DragScope) {
        // Set before the move, so holder names this event even if dragBy throws.
        holder.value = event
        dragScope.dragBy(event.delta)
    }
}
