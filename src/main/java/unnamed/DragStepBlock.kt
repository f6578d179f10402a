package unnamed

import androidx.compose.foundation.gestures.DragScope

/**
 * One drag step as a block run inside a drag: it records event in holder as the event being
 * applied and moves the dragged state by its delta. scope is the scope the step was started from,
 * node the handler it belongs to; variant 0 is the only kind of step.
 */
class DragStepBlock(
    @JvmField val holder: ValueHolder,
    @JvmField val scope: TaskScope?,
    @JvmField val node: DragHandlerBase,
    @JvmField val event: DragEvent,
    @JvmField val variant: Int,
) : suspend (DragScope) -> Unit {
    override suspend fun invoke(dragScope: DragScope) {
        holder.value = event
        dragScope.dragBy(event.delta)
    }
}
