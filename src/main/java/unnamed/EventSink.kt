/*
 * A listener contract with two calls, one that carries no data and one keyed by an int id.
 */
package unnamed

/**
 * A listener that is told of an event, either without data (onEvent) or with an id and its value
 * (onValue).
 */
interface EventSink {
    fun onEvent()

    fun onValue(id: Int, value: Any?)
}
