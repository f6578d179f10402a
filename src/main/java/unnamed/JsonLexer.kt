/*
 * Splits one string into tokens with a single forward-moving position. peekNextToken skips
 * whitespace and classifies the next character without taking it, and the consume methods check
 * the kind and then advance, so callers peek to decide and then consume. Every error goes through
 * fail, which throws IllegalArgumentException with the position and the whole input.
 */
package unnamed

/**
 * Splits JSON text into tokens. Token kinds: 0 a literal (number, true, false, null), 1 a
 * string, 4 a comma, 5 a colon, 6 and 7 the braces of an object, 8 and 9 the brackets of an
 * array, 10 the end of the text.
 */
class JsonLexer(private val source: String) {
    /**
     * Index of the next unread character; it only grows, up to source.length at the end.
     */
    private var position = 0

    /** The kind of the next token, without taking it. */
    fun peekNextToken(): Byte {
        skipWhitespace()
        // Only one character is looked at: '-', 't' and '@' all report a literal, and whether the
        // literal is valid is not decided here.
        return if (position < source.length) kindOf(source[position]) else TC_EOF
    }

    /** Takes the next token, which must be a single-character one of kind expected. */
    fun consumeNextToken(expected: Byte) {
        val kind = peekNextToken()
        if (kind != expected) {
            fail("Expected ${describe(expected)}, but had ${describe(kind)} instead")
        }
        // One step is enough because every structural token is a single character, and the peek
        // already skipped the whitespace before it.
        position++
    }

    /** Takes a quoted string and returns its content with escapes decoded. */
    fun consumeString(): String {
        if (peekNextToken() != TC_STRING) fail("Expected string literal")
        // Steps over the opening quote; the loop then reads up to the next unescaped quote.
        position++
        val text = StringBuilder()
        while (true) {
            // Input that ends inside a string, with no closing quote, fails here instead of
            // running past the end.
            if (position >= source.length) fail("Unexpected end of string")
            val c = source[position++]
            when (c) {
                '"' -> return text.toString()
                '\\' -> {
                    if (position >= source.length) fail("Unexpected end of string")
                    when (val escaped = source[position++]) {
                        '"', '\\', '/' -> text.append(escaped)
                        'b' -> text.append('\b')
                        'f' -> text.append('\u000C')
                        'n' -> text.append('\n')
                        'r' -> text.append('\r')
                        't' -> text.append('\t')
                        'u' -> {
                            if (position + 4 > source.length) fail("Unexpected end of string")
                            val code = source.substring(position, position + 4).toIntOrNull(16)
                                ?: fail("Invalid unicode escape")
                            text.append(code.toChar())
                            position += 4
                        }
                        else -> fail("Invalid escaped char '$escaped'")
                    }
                }
                else -> text.append(c)
            }
        }
    }

    /** Takes an unquoted literal up to the next separator. */
    fun consumeLiteral(): String {
        if (peekNextToken() != TC_OTHER) fail("Expected literal")
        val start = position
        // kindOf rates whitespace as a literal character, hence the separate whitespace test. In
        // "12,3" the literal is "12", and the comma is left for the caller.
        while (position < source.length && kindOf(source[position]) == TC_OTHER && !source[position].isWhitespace()) {
            position++
        }
        return source.substring(start, position)
    }

    /** Fails unless only whitespace is left. */
    fun expectEof() {
        if (peekNextToken() != TC_EOF) fail("Expected end of the input")
    }

    fun fail(message: String): Nothing {
        // The message quotes the whole source, so a long input gives a long message.
        throw IllegalArgumentException("$message at position $position in JSON input: $source")
    }

    private fun skipWhitespace() {
        while (position < source.length && source[position].isWhitespace()) {
            position++
        }
    }

    private fun kindOf(c: Char): Byte = when (c) {
        '"' -> TC_STRING
        ',' -> TC_COMMA
        ':' -> TC_COLON
        '{' -> TC_BEGIN_OBJ
        '}' -> TC_END_OBJ
        '[' -> TC_BEGIN_LIST
        ']' -> TC_END_LIST
        else -> TC_OTHER
    }

    /**
     * Wording for the "Expected X, but had Y" message of consumeNextToken; any kind not listed
     * reads as "literal".
     */
    private fun describe(kind: Byte): String = when (kind) {
        TC_STRING -> "quotation mark '\"'"
        TC_COMMA -> "','"
        TC_COLON -> "':'"
        TC_BEGIN_OBJ -> "start of the object '{'"
        TC_END_OBJ -> "end of the object '}'"
        TC_BEGIN_LIST -> "start of the array '['"
        TC_END_LIST -> "end of the array ']'"
        TC_EOF -> "end of the input"
        else -> "literal"
    }

    companion object {
        /**
         * The codes are only compared for equality; their order means nothing.
         */
        const val TC_OTHER: Byte = 0
        const val TC_STRING: Byte = 1
        const val TC_COMMA: Byte = 4
        const val TC_COLON: Byte = 5
        const val TC_BEGIN_OBJ: Byte = 6
        const val TC_END_OBJ: Byte = 7
        const val TC_BEGIN_LIST: Byte = 8
        const val TC_END_LIST: Byte = 9
        const val TC_EOF: Byte = 10
    }
}
