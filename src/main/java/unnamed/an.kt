package unnamed

/**
 * A listener that is told of an event, either without data (h) or with an id and its value (j).
 */
interface an {
    fun h()

    fun j(id: Int, value: Any?)
}
