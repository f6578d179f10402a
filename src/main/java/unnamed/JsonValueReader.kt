/*
 * Chooses how to read the next element from the lexer's next token, through a
 * DeepRecursiveFunction so deeply nested objects and arrays do not grow the thread stack.
 */
package unnamed

internal class JsonValueReader(private val holder: JsonElementParser) {
    val function = DeepRecursiveFunction<Unit, JsonNode> { readElement() }

    /** Reads a primitive, an object or an array, depending on the next token. */
    private suspend fun DeepRecursiveScope<Unit, JsonNode>.readElement(): JsonNode =
        when (holder.lexer.peekNextToken()) {
            // The flag is true only for a string token and false for other primitive tokens.
            JsonLexer.TC_STRING -> holder.readPrimitive(true)
            JsonLexer.TC_OTHER -> holder.readPrimitive(false)
            JsonLexer.TC_BEGIN_OBJ -> with(holder) { readObject() }
            JsonLexer.TC_BEGIN_LIST -> holder.readArray()
            else -> holder.lexer.fail("Can't begin reading element, unexpected token")
        }
}
