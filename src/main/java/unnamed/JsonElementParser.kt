/*
 * Turns the lexer's tokens into a tree of kotlinx.serialization JSON elements by recursive
 * descent: read peeks one token and hands it to the string, literal, array or object reader, which
 * consumes it. Objects are counted in a shared depth field, and at the limit the rest is read
 * through a JsonValueReader instead of the call stack. parse then requires that only whitespace
 * follows the one element.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

/**
 * Builds JSON elements from the tokens of [lexer]. Shallow input is read by plain recursion;
 * below [MAX_DEPTH] levels the reading moves to a [JsonValueReader], which keeps the call stack
 * flat.
 */
internal class JsonElementParser(@JvmField val lexer: JsonLexer) {
    /**
     * Counts the objects open along the current path; arrays do not change it.
     */
    private var depth = 0

    /** Reads the whole input as one element. */
    fun parse(): JsonElement {
        val element = read()
        // Trailing text fails here: for "1 2" the literal stops at the space, and then the 2 is
        // not the end of input.
        lexer.expectEof()
        return element
    }

    /** Reads the next element. */
    fun read(): JsonElement {
        return when (lexer.peekNextToken()) {
            JsonLexer.TC_STRING -> readPrimitive(true)
            JsonLexer.TC_OTHER -> readPrimitive(false)
            JsonLexer.TC_BEGIN_OBJ -> {
                // At MAX_DEPTH the rest of the nesting is read on the heap.
                val result = if (++depth == MAX_DEPTH) {
                    JsonValueReader(this).function.invoke(Unit)
                } else {
                    readObjectImpl { read() }
                }
                // Lowered after either path, so sibling objects at one level start from the same
                // depth.
                depth--
                result
            }
            JsonLexer.TC_BEGIN_LIST -> readArray()
            else -> lexer.fail("Cannot read Json element because of unexpected token")
        }
    }

    /** Reads a string (isString) or an unquoted literal; the literal null gives JsonNull. */
    @OptIn(ExperimentalSerializationApi::class)
    fun readPrimitive(isString: Boolean): JsonPrimitive {
        if (isString) {
            return JsonPrimitive(lexer.consumeString())
        }
        val literal = lexer.consumeLiteral()
        // Only the exact text null becomes JsonNull; any other unquoted run, such as 12 or true,
        // is kept as literal text without a number or keyword check.
        return if (literal == "null") JsonNull else JsonUnquotedLiteral(literal)
    }

    /** Reads an object whose values are read through the recursive function's scope. */
    suspend fun DeepRecursiveScope<Unit, JsonElement>.readObject(): JsonElement =
        readObjectImpl { callRecursive(Unit) }

    /** Reads an array; its elements are read with [read]. */
    fun readArray(): JsonElement {
        lexer.consumeNextToken(JsonLexer.TC_BEGIN_LIST)
        val content = ArrayList<JsonElement>()
        // Empty array: "[]" returns at once; otherwise the loop would call read on ']' and fail
        // with the unexpected-token message.
        if (lexer.peekNextToken() == JsonLexer.TC_END_LIST) {
            lexer.consumeNextToken(JsonLexer.TC_END_LIST)
            return JsonArray(content)
        }
        while (true) {
            content.add(read())
            // A comma means another element must follow, so "[1,]" makes read meet ']' and fail.
            if (lexer.peekNextToken() == JsonLexer.TC_COMMA) {
                lexer.consumeNextToken(JsonLexer.TC_COMMA)
            } else {
                // Anything but a comma must close the array: "[1 2]" fails here with "Expected end
                // of the array ']', but had literal instead".
                lexer.consumeNextToken(JsonLexer.TC_END_LIST)
                return JsonArray(content)
            }
        }
    }

    /**
     * Shared body of both object readers; being inline, it pastes readValue in place, which lets
     * the suspending callRecursive run inside the suspend readObject.
     */
    private inline fun readObjectImpl(readValue: () -> JsonElement): JsonObject {
        lexer.consumeNextToken(JsonLexer.TC_BEGIN_OBJ)
        // Keeps keys in input order; a repeated key keeps its first position but takes the last
        // value, so {"a":1,"a":2} gives a=2.
        val content = LinkedHashMap<String, JsonElement>()
        if (lexer.peekNextToken() == JsonLexer.TC_END_OBJ) {
            lexer.consumeNextToken(JsonLexer.TC_END_OBJ)
            return JsonObject(content)
        }
        while (true) {
            // Keys must be quoted: for {a:1} the next token is a literal and consumeString fails.
            val key = lexer.consumeString()
            lexer.consumeNextToken(JsonLexer.TC_COLON)
            content[key] = readValue()
            if (lexer.peekNextToken() == JsonLexer.TC_COMMA) {
                lexer.consumeNextToken(JsonLexer.TC_COMMA)
            } else {
                lexer.consumeNextToken(JsonLexer.TC_END_OBJ)
                return JsonObject(content)
            }
        }
    }

    companion object {
        const val MAX_DEPTH = 200
    }
}
