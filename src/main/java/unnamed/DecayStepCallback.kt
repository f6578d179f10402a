/*
 * Turns animation frames into scroll deltas against a shared reference value.
 */
package unnamed

/**
 * The frame callback of a scroll animation: each frame scrolls session by how far the animated
 * value moved since the frame before, and ref keeps the part the session consumed.
 */
class DecayStepCallback(
    private val ref: FloatHolder?,
    scrollLogic: ScrollLogic,
    private val session: ScrollSession?,
    variant: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        val ref = ref!!
        // Only the consumed distance advances ref: e.g. ref 10 and value 25 ask for 15, and if 12
        // is taken, ref becomes 22 and the rest is asked for again on the next frame.
        ref.value += session!!.scrollBy(value - ref.value)
    }
}
