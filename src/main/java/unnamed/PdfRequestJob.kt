/*
 * Runs one of three document requests picked by caseIndex: password protection, sign links or a
 * review request. Each posts JSON to the document's API path on the IO dispatcher and reports
 * progress through status. Protect reloads the files into message afterwards. The two link cases
 * parse a links array from the response and put the links, separated by blank lines, into message,
 * or a failure text, then clear status.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PdfRequestJob(
    private val status: MutableState<String?>,
    private val document: DocumentInfo,
    private val participants: String,
    private val message: MutableState<String>,
    private val caseIndex: Int,
) {
    suspend fun invokeSuspend(): Any? =
        when (caseIndex) {
            0 -> {
                // Protect
                status.value = "Protecting…"
                val result = runCatching {
                    val id = document.id
                    // participants is the password here; backslashes are escaped before quotes so
                    // the quote escapes added next are not doubled, e.g. a"b is sent as a\"b.
                    val password = participants.replace("\\", "\\\\").replace("\"", "\\\"")
                    val reqBody = "{\"password\":\"${password}\"}"
                    val path = "/api/pdf/$id/protect"
                    withContext(Dispatchers.IO) {
                        HttpRequest(path, "POST", reqBody).send()
                    }
                }
                // The failure text is set before loadFiles and the success text after it, so the
                // file list is reloaded whether or not the request worked.
                if (result.exceptionOrNull() != null) status.value = "Protect failed"
                loadFiles(message)
                if (result.isSuccess) status.value = "Password-protected ✓"
                Unit
            }
            1 -> {
                // Sign link
                status.value = "Creating links…"
                val response: String? = try {
                    val id = document.id
                    // participants goes in unquoted between the array brackets, so it must already
                    // be a comma-separated list of JSON values.
                    val reqBody = "{\"signers\":[${participants}],\"message\":\"\"}"
                    val path = "/api/pdf/$id/sign-request"
                    withContext(Dispatchers.IO) {
                        HttpRequest(path, "POST", reqBody).send()
                    }
                } catch (e: Throwable) { null }
                val text: String = if (response == null) "Failed to create the request" else {
                    try {
                        val json = JsonParser.parse(response).jsonObject
                        // A missing links key throws through !!, and a non-primitive element
                        // throws in jsonPrimitive; both end in the failure text.
                        val links = json["links"]!!.jsonArray
                        links.joinToString("\n\n") { it.jsonPrimitive.content }
                    } catch (e: Throwable) { "Failed to create the request" }
                }
                message.value = text
                // Status is cleared only after message holds either the links or the failure text.
                status.value = null
                Unit
            }
            else -> {
                // Review
                status.value = "Requesting review…"
                val response: String? = try {
                    val id = document.id
                    val reqBody = "{\"reviewers\":[${participants}],\"message\":\"\"}"
                    val path = "/api/pdf/$id/review-request"
                    withContext(Dispatchers.IO) {
                        HttpRequest(path, "POST", reqBody).send()
                    }
                } catch (e: Throwable) { null }
                // Parsing matches the sign-link case; only the endpoint, the reviewers key and the
                // failure text differ.
                val text: String = if (response == null) "Failed to create the review request" else {
                    try {
                        val json = JsonParser.parse(response).jsonObject
                        val links = json["links"]!!.jsonArray
                        links.joinToString("\n\n") { it.jsonPrimitive.content }
                    } catch (e: Throwable) { "Failed to create the review request" }
                }
                message.value = text
                status.value = null
                Unit
            }
        }
}
