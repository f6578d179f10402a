package unnamed

/**
 * One PDF on the server, as its answers describe it: {id,title,pages}. The upload, import, combine
 * and append calls return it, and the file list's rows ([MainActivity.WorkflowNode]) are it too.
 */
open class DocumentInfo(val pages: Int, val id: String, /** The title the server gives the PDF. */ val name: String) {
    /** The id as a number, or null when the server's id is not one. */
    @JvmField
    val documentId: Int? = id.toIntOrNull()

    /** The document's address on the server; its actions are posted below it. */
    val path get() = "/api/pdf/$id"
}
