package unnamed

/**
 * Equals 0.125 / 18, about 0.006944.
 */
val FRACTION_UNIT = 0.125f / 18.0f

/**
 * Returns null unless item d is down now. It then waits for Main passes until the tracked item
 * moves or vanishes, or is released with no other item still down.
 */
suspend fun awaitNextPending(g: FlowScope, d: Long): FlowItem? {
    if (isNotPending(g.owner.currentEvent, d)) return null
    var id = d
    var f: FlowItem? = null
    while (true) {
        val y = g.waitMain(EventPass.Main)
        f = y.items.firstOrNull { it.id == id }
        if (f == null) break
        if (isReleased(f)) {
            // Follow another item that is still down once the tracked one is released.
            id = (y.items.firstOrNull { it.down } ?: break).id
        } else if (positionDelta(f, true) != 0L) break
    }
    // A consumed item counts as no result.
    return if (f != null && !f.isConsumed()) f else null
}

// Returns null when the timed block finishes first, otherwise the item held when the time ran out.
suspend fun awaitFirstMatch(xl: FlowScope, l: Long): FlowItem? {
    if (isNotPending(xl.owner.currentEvent, l)) return null
    val f = xl.owner.currentEvent.items.firstOrNull { it.id == l } ?: return null
    var p: FlowItem? = null
    val p1: FlowItem = f
    val c = xl.config().timeoutMillis()
    return try {
        xl.withTimeout(c) {
            p = p1
            // Waits until every item is up or one is consumed; once the held item is up, another
            // item still down is held.
            while (true) {
                val y = waitMain(EventPass.Main)
                if (y.items.any { it.isConsumed() }) break
                val id = p!!.id
                p = y.items.firstOrNull { it.id == id && it.down } ?: y.items.firstOrNull { it.down } ?: break
            }
        }
        null
    } catch (e: TimeoutError) {
        p ?: f
    }
}

/**
 * Returns true once a released item is reached, and false when tracking is lost or the item is
 * consumed.
 */
suspend fun collectUntilDone(xl: FlowScope, l: Long, h: Transformer): Boolean {
    var f = awaitNextPending(xl, l)
    while (true) {
        if (f == null) return false
        if (isReleased(f)) return true
        h.accept(f)
        f = awaitNextPending(xl, f.id)
    }
}

/**
 * An absent id counts as not pending, the same as an item that is up.
 */
fun isNotPending(y: FlowState, l: Long): Boolean {
    val f = y.items.firstOrNull { it.id == l }
    return f?.down != true
}
