package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * One PDF on the server, as its answers describe it: {id,title,pages}. The upload, import, combine
 * and append calls return it, and the file list's rows ([MainActivity.WorkflowNode]) are it too, so
 * a document equals its row when id, title and pages agree.
 */
open class DocumentInfo(
    @JvmField val pages: Int,
    @JvmField val id: String,
    /** The title the server gives the PDF. */
    @JvmField val name: String,
) {
    /** The id as a number, or null when the server's id is not one. */
    @JvmField
    val documentId: Int? = id.toIntOrNull()

    /** The document's address on the server; its actions are posted below it. */
    val path: String
        get() = "/api/pdf/$id"

    override fun equals(other: Any?): Boolean =
        other is DocumentInfo && other.id == id && other.name == name && other.pages == pages

    override fun hashCode(): Int = (id.hashCode() * 31 + name.hashCode()) * 31 + pages

    override fun toString(): String = "DocumentInfo(id=$id, title=$name, pages=$pages)"

    companion object {
        /**
         * Reads a server answer {id,title,pages}; a missing key throws, a non-integer pages value
         * throws NumberFormatException.
         */
        @JvmStatic
        fun fromJson(response: String): DocumentInfo {
            val json = Json.parseToJsonElement(response).jsonObject
            return DocumentInfo(
                json["pages"]!!.jsonPrimitive.int,
                json["id"]!!.jsonPrimitive.content,
                json["title"]!!.jsonPrimitive.content,
            )
        }
    }
}
