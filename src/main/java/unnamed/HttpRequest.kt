package unnamed

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One request to the PDF server: [path] below [baseUrl], sent with the signed-in token. A [body]
 * goes out as JSON. [send] blocks, so callers run it on Dispatchers.IO.
 */
class HttpRequest(
    private val path: String,
    private val method: String,
    private val body: String?,
) {
    /**
     * Sends the request and returns the answer's text. A non-2xx answer throws an IOException
     * carrying the server's message.
     */
    fun send(): String = String(fetch(), Charsets.UTF_8)

    /**
     * Sends the request and returns the answer's bytes, for fetched files.
     */
    fun fetch(): ByteArray =
        exchange(path, method, if (body == null) null else "application/json; charset=utf-8", body?.toByteArray(Charsets.UTF_8))

    companion object {
        /**
         * The server's base address, read once from the string resource server_url by [useServerOf].
         */
        @Volatile
        @JvmStatic
        var baseUrl: String? = null

        /**
         * Points every request at the server named by context's server_url resource.
         */
        @JvmStatic
        fun useServerOf(context: Context) {
            baseUrl = context.getString(R.string.server_url)
        }

        /**
         * Sends payload (when there is one) with contentType to path and returns the answer's bytes.
         * A non-2xx answer throws an IOException with the JSON error field of the answer, else its
         * text, else the status code.
         */
        @JvmStatic
        fun exchange(path: String, method: String, contentType: String?, payload: ByteArray?): ByteArray {
            val base = baseUrl ?: throw IllegalStateException("The server address is not set")
            val connection = URL(base.trimEnd('/') + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.setRequestProperty("Accept", "application/json")
                // Before sign-in there is no token, and the request goes out without one.
                val token = try {
                    PdfRemoteClient.authToken
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (token != null) {
                    connection.setRequestProperty("Authorization", "Bearer $token")
                }
                if (payload != null || method == "POST") {
                    // A POST without a body still states its empty length.
                    val bytes = payload ?: ByteArray(0)
                    connection.doOutput = true
                    if (contentType != null) {
                        connection.setRequestProperty("Content-Type", contentType)
                    }
                    // Not streamed: a streamed request cannot read the error body of a 401 answer.
                    connection.outputStream.use { it.write(bytes) }
                }
                val code = connection.responseCode
                val ok = code in 200..299
                val stream = if (ok) connection.inputStream else connection.errorStream
                val answer = stream?.use { it.readBytes() } ?: ByteArray(0)
                if (!ok) {
                    throw IOException(errorMessage(String(answer, Charsets.UTF_8), code))
                }
                return answer
            } finally {
                connection.disconnect()
            }
        }

        private fun errorMessage(text: String, code: Int): String {
            val error = try {
                val json = Json.parseToJsonElement(text)
                ((json as? JsonObject)?.get("error") as? JsonPrimitive)?.content
            } catch (e: Exception) {
                null
            }
            return when {
                error != null -> error
                text.isNotBlank() -> text.trim()
                else -> "HTTP $code"
            }
        }
    }
}
