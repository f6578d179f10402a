/*
 * Uploads one page drawing to the PDF server and parses the returned annotation count. It is a
 * suspend block that takes the caller's coroutine scope.
 */
package unnamed

import android.util.Base64
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Adds a drawing (a PNG drawn over the whole page) to [page] of the PDF at [path] with
 * POST {path}/draw {"page":…,"png":base64}, and gives back the number of drawings the PDF now
 * holds. Runs as a block on the background dispatcher; completion is what the first commit's caller
 * passes (null).
 */
class AddDrawingBlock(
    private val path: String,
    private val page: Int,
    private val png: ByteArray?,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Int {
    /**
     * The scope is not used. send blocks the thread it runs on until the server answers.
     */
    override suspend fun invoke(p1: CoroutineScope): Int {
        // NO_WRAP keeps line breaks out of the Base64 text, so it stays one valid JSON string. For
        // example, with page 2 the body begins {"page":2,"png":".
        val response = HttpRequest("$path/draw", "POST", "{\"page\":$page,\"png\":\"${Base64.encodeToString(png, Base64.NO_WRAP)}\"}").send()
        // A missing annotations key throws, and the caller reports "Draw failed".
        return Json.parseToJsonElement(response).jsonObject["annotations"]!!.jsonPrimitive.int
    }
}
