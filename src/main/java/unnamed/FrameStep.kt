/*
 * A frame callback that turns frame timestamps into play time on a FrameOwner, measured from the
 * first frame it sees.
 */
package unnamed

/**
 * One frame of an owner's timeline: the first frame sets the start time, and each frame sets the
 * play time to the time since then, divided by scale (a scale of 0 stops the time at 0).
 */
class FrameStep(
    @JvmField val owner: FrameOwner,
    @JvmField val scale: Float,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (owner.startTime == Long.MIN_VALUE) {
            owner.startTime = frameTimeNanos
        }
        val elapsed = frameTimeNanos - owner.startTime
        // With a start at 1,000 ns, a frame at 3,000 ns and a scale of 2, the elapsed time is
        // 2,000 ns and the play time is 1,000 ns.
        owner.playTime = if (scale == 0f) 0L else (elapsed / scale.toDouble()).toLong()
    }
}
