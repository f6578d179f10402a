package unnamed

import kotlinx.serialization.json.JsonElement

/**
 * A read JSON value is a kotlinx.serialization JSON element.
 */
typealias JsonNode = JsonElement
