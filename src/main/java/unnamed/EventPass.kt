package unnamed

/**
 * The passes each pointer event goes through, in this order.
 */
enum class EventPass {
    Initial,
    Main,
    Final,
}
