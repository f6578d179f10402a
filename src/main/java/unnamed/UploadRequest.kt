/*
 * Sends a PDF to the server as a multipart upload and parses the JSON answer into a DocumentInfo.
 * invoke hands fileName and bytes to createPdf. upload builds the whole request body in memory
 * around a random boundary and passes it to HttpRequest.exchange as one byte array.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Uploads [bytes] as a new PDF named [fileName] and gives the server's {id,title,pages} back, as
 * [createPdf]. Runs as a block, so callers hand it to withContext on Dispatchers.IO. completion and
 * kind are what the first commit's callers pass (null and 1); an upload has one kind.
 */
class UploadRequest(
    private val fileName: String,
    private val bytes: ByteArray,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> DocumentInfo {
    override suspend fun invoke(p1: CoroutineScope) = createPdf(fileName, bytes)

    companion object {
        /**
         * Posts bytes to path as the multipart field file, named fileName with type mime, and reads
         * the answer {id,title,pages}. Blocks.
         */
        fun upload(path: String, fileName: String, mime: String, bytes: ByteArray): DocumentInfo {
            // The UUID's 32 hex digits give a boundary that is very unlikely to occur inside the
            // file's bytes, which the multipart format needs.
            val boundary = "----pdf" + UUID.randomUUID().toString().replace("-", "")
            val out = ByteArrayOutputStream()
            // Kotlin's toByteArray encodes as UTF-8, so a non-ASCII fileName goes into the header
            // as UTF-8 bytes.
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\nContent-Type: $mime\r\n\r\n".toByteArray())
            out.write(bytes)
            out.write("\r\n--$boundary--\r\n".toByteArray())
            val answer = HttpRequest.exchange(path, "POST", "multipart/form-data; boundary=$boundary", out.toByteArray())
            // A missing key throws, as does a pages value that is no integer.
            val json = Json.parseToJsonElement(String(answer)).jsonObject
            // The reply is decoded as UTF-8 before parsing. DocumentInfo takes pages first, then
            // id, then title.
            return DocumentInfo(json["pages"]!!.jsonPrimitive.int, json["id"]!!.jsonPrimitive.content, json["title"]!!.jsonPrimitive.content)
        }
    }
}
