/*
 * Uses the default Json settings, so malformed text throws instead of giving a partial tree.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Reads a server answer's JSON text.
 */
object JsonParser {
    fun parse(text: String): JsonElement = Json.parseToJsonElement(text)
}
