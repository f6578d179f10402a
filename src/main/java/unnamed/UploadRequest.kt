package unnamed

import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads [bytes] as a new PDF named [fileName] (multipart POST /api/pdf/upload, field file) and
 * gives the server's {id,title,pages} back. Runs as a block, so callers hand it to withContext on
 * Dispatchers.IO. completion and kind are what the first commit's callers pass (null and 1); an
 * upload has one kind.
 */
class UploadRequest(
    private val fileName: String,
    private val bytes: ByteArray,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> DocumentInfo {
    override suspend fun invoke(p1: CoroutineScope): DocumentInfo =
        upload("/api/pdf/upload", fileName, "application/pdf", bytes)

    companion object {
        /**
         * Posts bytes to path as the multipart field file, named fileName with type mime, and reads
         * the answer {id,title,pages}. Blocks.
         */
        @JvmStatic
        fun upload(path: String, fileName: String, mime: String, bytes: ByteArray): DocumentInfo {
            val boundary = "----pdf" + UUID.randomUUID().toString().replace("-", "")
            val out = ByteArrayOutputStream()
            // Quotes and line breaks would end the header early, so they are dropped from the name.
            val safeName = fileName.replace("\"", "").replace("\r", "").replace("\n", "")
            val head = "--$boundary\r\n" +
                "Content-Disposition: form-data; name=\"file\"; filename=\"$safeName\"\r\n" +
                "Content-Type: $mime\r\n\r\n"
            out.write(head.toByteArray(Charsets.UTF_8))
            out.write(bytes)
            out.write("\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8))
            val answer = HttpRequest.exchange(path, "POST", "multipart/form-data; boundary=$boundary", out.toByteArray())
            return DocumentInfo.fromJson(String(answer, Charsets.UTF_8))
        }
    }
}
