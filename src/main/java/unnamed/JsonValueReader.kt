package unnamed

internal class JsonValueReader(private val holder: JsonElementParser) {
    /**
     * DeepRecursiveFunction keeps nested objects and arrays off the call stack, so deeply nested
     * input cannot cause a stack overflow.
     */
    val function = DeepRecursiveFunction<Unit, JsonNode> { readElement() }

    /** Sıradaki token'a göre primitif, nesne ya da dizi okur. */
    private suspend fun DeepRecursiveScope<Unit, JsonNode>.readElement(): JsonNode =
        when (holder.lexer.peekNextToken()) {
            (1).toByte() -> holder.readPrimitive(true)
            (0).toByte() -> holder.readPrimitive(false)
            (6).toByte() -> with(holder) { readObject() }
            (8).toByte() -> holder.readArray()
            else -> holder.lexer.fail("Can't begin reading element, unexpected token")
        }
}
