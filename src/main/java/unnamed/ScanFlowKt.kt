package unnamed

/**
 * Equals 0.125 / 18, about 0.006944.
 */
val FRACTION_UNIT = 0.125f / 18.0f

/**
 * Returns null unless item id is down now. It then waits for Main passes until the tracked item
 * moves or vanishes, or is released with no other item still down.
 */
suspend fun awaitNextPending(scope: FlowScope, itemId: Long): FlowItem? {
    if (isNotPending(scope.owner.currentEvent, itemId)) return null
    var id = itemId
    var item: FlowItem? = null
    while (true) {
        val event = scope.waitMain(EventPass.Main)
        item = event.items.firstOrNull { it.id == id }
        if (item == null) break
        if (isReleased(item)) {
            // Follow another item that is still down once the tracked one is released.
            id = (event.items.firstOrNull { it.down } ?: break).id
        } else if (positionDelta(item, true) != 0L) break
    }
    // A consumed item counts as no result.
    return if (item != null && !item.isConsumed()) item else null
}

// Returns null when the timed block finishes first, otherwise the item held when the time ran out.
suspend fun awaitFirstMatch(scope: FlowScope, itemId: Long): FlowItem? {
    if (isNotPending(scope.owner.currentEvent, itemId)) return null
    val first = scope.owner.currentEvent.items.firstOrNull { it.id == itemId } ?: return null
    var held: FlowItem? = null
    val timeout = scope.config().timeoutMillis()
    return try {
        scope.withTimeout(timeout) {
            held = first
            // Waits until every item is up or one is consumed; once the held item is up, another
            // item still down is held.
            while (true) {
                val event = waitMain(EventPass.Main)
                if (event.items.any { it.isConsumed() }) break
                val id = held!!.id
                held = event.items.firstOrNull { it.id == id && it.down } ?: event.items.firstOrNull { it.down } ?: break
            }
        }
        null
    } catch (e: TimeoutError) {
        held ?: first
    }
}

/**
 * Returns true once a released item is reached, and false when tracking is lost or the item is
 * consumed.
 */
suspend fun collectUntilDone(scope: FlowScope, itemId: Long, onItem: Transformer): Boolean {
    var item = awaitNextPending(scope, itemId)
    while (true) {
        if (item == null) return false
        if (isReleased(item)) return true
        onItem.accept(item)
        item = awaitNextPending(scope, item.id)
    }
}

/**
 * An absent id counts as not pending, the same as an item that is up.
 */
fun isNotPending(event: FlowState, itemId: Long): Boolean {
    val item = event.items.firstOrNull { it.id == itemId }
    return item?.down != true
}
