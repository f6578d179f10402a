package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PdfRequestJob(
    private val status: MutableState<String?>,
    private val credentials: DocumentInfo,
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
                    val a1 = credentials.id
                    // Backslashes are doubled before quotes are escaped. The other order would
                    // double the backslash added to each quote. For a"b this gives a\"b.
                    val password = participants.replace("\\", "\\\\").replace("\"", "\\\"")
                    val reqBody = "{\"password\":\"${password}\"}"
                    val s1 = "/api/pdf/$a1/protect"
                    withContext(Dispatchers.IO) {
                        HttpRequest(s1, "POST", reqBody).send()
                    }
                }
                // The failure status is set before the reload and the success status only after
                // it. Files reload either way.
                if (result.exceptionOrNull() != null) status.value = "Protect failed"
                loadFiles(message)
                if (result.isSuccess) status.value = "Password-protected ✓"
                Unit
            }
            1 -> {
                // Sign link
                status.value = "Creating links…"
                val response: String? = try {
                    val a1 = credentials.id
                    // participants is inserted unescaped, so it must already be a comma-separated
                    // list of JSON values.
                    val reqBody = "{\"signers\":[${participants}],\"message\":\"\"}"
                    val s1 = "/api/pdf/$a1/sign-request"
                    withContext(Dispatchers.IO) {
                        HttpRequest(s1, "POST", reqBody).send()
                    }
                } catch (e: Throwable) { null }
                val s1: String = if (response == null) "Failed to create the request" else {
                    try {
                        val o = JsonParser.parse(response).jsonObject
                        // A missing links key throws here and falls into the same failure text.
                        val links = o["links"]!!.jsonArray
                        // Links are separated by a blank line.
                        links.joinToString("\n\n") { it.jsonPrimitive.content }
                    } catch (e: Throwable) { "Failed to create the request" }
                }
                message.value = s1
                // Status clears after the message is set, on success or failure.
                status.value = null
                Unit
            }
            else -> {
                // Review
                status.value = "Requesting review…"
                val response: String? = try {
                    val a1 = credentials.id
                    val reqBody = "{\"reviewers\":[${participants}],\"message\":\"\"}"
                    val s1 = "/api/pdf/$a1/review-request"
                    withContext(Dispatchers.IO) {
                        HttpRequest(s1, "POST", reqBody).send()
                    }
                } catch (e: Throwable) { null }
                val s1: String = if (response == null) "Failed to create the review request" else {
                    try {
                        val o = JsonParser.parse(response).jsonObject
                        val links = o["links"]!!.jsonArray
                        links.joinToString("\n\n") { it.jsonPrimitive.content }
                    } catch (e: Throwable) { "Failed to create the review request" }
                }
                message.value = s1
                status.value = null
                Unit
            }
        }
}
