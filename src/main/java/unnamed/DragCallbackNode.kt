package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * A drag handler's callbacks: onDragStarted gets the position where the drag started,
 * onDragStopped the velocity along orientation when it ended.
 */
class DragCallbackNode(
    @JvmField val orientation: Orientation,
    @JvmField val onDragStarted: suspend CoroutineScope.(Offset) -> Unit,
    @JvmField val onDragStopped: suspend CoroutineScope.(Float) -> Unit,
)
