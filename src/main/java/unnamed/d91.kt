package unnamed

/**
 * A dependency container: a returns the instance it holds for a type.
 */
fun interface d91 {
    fun a(type: Class<*>): Any?
}
