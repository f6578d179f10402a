/*
 * Makes blocking HTTP calls to the PDF server through HttpURLConnection. An instance holds a path,
 * a method and an optional JSON body, and both send and fetch go through the shared exchange
 * helper. The base URL is set process-wide by useServerOf and must be set before any request,
 * because exchange dereferences it with a non-null assertion. The class is also a suspend block,
 * so a coroutine builder can run the request and get its text answer.
 */
package unnamed

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * One request to the PDF server: [path] below [baseUrl], sent with the signed-in token. A [body]
 * goes out as JSON. [send] blocks, so callers run it on Dispatchers.IO.
 */
class HttpRequest(
    private val path: String,
    private val method: String,
    private val body: String?,
) : suspend (CoroutineScope) -> String {
    /** The request as a coroutine block, with the completion and variant its callers pass. */
    constructor(path: String, method: String, body: String?, completion: Continuation<Any?>?, variant: Int) : this(path, method, body)

    /** Sends the request; a block run on Dispatchers.IO. */
    override suspend fun invoke(p1: CoroutineScope): String = send()

    /**
     * Sends the request and returns the answer's text. A non-2xx answer throws an IOException
     * carrying the server's message.
     */
    fun send(): String = String(fetch(), Charsets.UTF_8)

    /**
     * Sends the request and returns the answer's bytes, for fetched files.
     */
    fun fetch(): ByteArray = exchange(path, method, body?.let { "application/json; charset=utf-8" }, body?.toByteArray())

    companion object {
        /**
         * The server's base address, read once from the string resource server_url by [useServerOf].
         */
        @Volatile
        var baseUrl: String? = null

        /**
         * Points every request at the server named by context's server_url resource.
         */
        fun useServerOf(context: Context) {
            // The field is volatile, so requests on other threads see the value written here.
            baseUrl = context.getString(R.string.server_url)
        }

        /**
         * Sends payload (when there is one) with contentType to path and returns the answer's bytes.
         * A non-2xx answer throws an IOException with the JSON error field of the answer, else its
         * text, else the status code.
         */
        fun exchange(path: String, method: String, contentType: String?, payload: ByteArray?): ByteArray {
            // trimEnd prevents a doubled slash: a base ending in /api/ joined with /files gives
            // /api/files.
            val connection = URL(baseUrl!!.trimEnd('/') + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                // Before sign-in there is no token, and the request goes out without one.
                runCatching { PdfRemoteClient.authToken }.onSuccess { connection.setRequestProperty("Authorization", "Bearer $it") }
                if (payload != null || method == "POST") {
                    // A POST without a body still states its empty length.
                    connection.doOutput = true
                    contentType?.let { connection.setRequestProperty("Content-Type", it) }
                    // Not streamed: a streamed request cannot read the error body of a 401 answer.
                    connection.outputStream.use { it.write(payload ?: ByteArray(0)) }
                }
                val code = connection.responseCode
                // Only status codes 200 to 299 count as success. Otherwise errorStream is read,
                // because inputStream throws for an error status.
                val ok = code in 200..299
                // Either stream can be null, for example an error with no body, so a missing body
                // becomes an empty array.
                val answer = (if (ok) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                if (!ok) {
                    val text = String(answer, Charsets.UTF_8)
                    // A 404 whose body is {"error":"not found"} throws IOException("not found"). A
                    // plain-text body gives its trimmed text, and an empty body gives "HTTP 404".
                    throw IOException(runCatching { Json.parseToJsonElement(text).jsonObject["error"]!!.jsonPrimitive.content }.getOrNull()
                        ?: text.trim().ifEmpty { "HTTP $code" })
                }
                return answer
            } finally {
                // disconnect runs on both the returning and the throwing paths.
                connection.disconnect()
            }
        }
    }
}
