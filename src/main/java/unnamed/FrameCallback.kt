/*
 * A per-frame step that mirrors a snapshot's value, velocity, frame time and running flag into the
 * owner's state, then clamps the value to the owner's bounds. When clamping changes the value, the
 * state and the snapshot both take the clamped value before action runs. The snapshot is then
 * marked as not running and finishedFlag is set.
 */
package unnamed

/**
 * The step a run takes on each frame of its animation: it copies the frame's state into the
 * owner, holds the value within the owner's bounds and calls action with the owner. When the value
 * had to be held back, it sets finishedFlag and stops the animation there. variant 0 is the only
 * kind of step.
 */
class FrameCallback(
    @JvmField val owner: UndoIconCache,
    @JvmField val snapshot: AnimationSnapshot,
    @JvmField val action: ActionCallback?,
    @JvmField val finishedFlag: BooleanHolder,
    @JvmField val variant: Int,
) : () -> Unit {
    override fun invoke() {
        val state = owner.animationState
        val value = snapshot.valueState.value
        state.valueState.value = value
        state.velocityVector = Vectors.copy(snapshot.velocityVector)
        state.lastFrameTime = snapshot.lastFrameTime
        state.isRunning = snapshot.isRunning
        val clamped = owner.clamp(value)
        if (clamped != value) {
            state.valueState.value = clamped
            snapshot.valueState.value = clamped
            // action runs after the value is fixed, so it sees the clamped value. With bounds 0 to
            // 100, a frame value of 120 becomes 100.
            action?.invoke(owner)
            snapshot.isRunning = false
            finishedFlag.value = true
        } else {
            action?.invoke(owner)
        }
    }
}
