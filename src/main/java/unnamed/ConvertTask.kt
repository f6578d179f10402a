/*
 * Runs as a suspend block on a caller's scope: it builds the output name, then does the request
 * and the file write on the IO dispatcher, then reports back on the calling context.
 */
package unnamed

import android.content.Context
import android.os.Environment
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts the uploaded PDF [id] to Word: posts {"name":…} to /api/pdf/{id}/export/docx, which
 * answers the file's bytes, and saves them in the app's documents folder under that name (the PDF's
 * [title] with a .docx ending), then shows "Converted ✓" through [status]; a failure shows its
 * message instead ("Failed" when it has none). completion is what the first commit's caller passes
 * (null).
 */
class ConvertTask(
    private val context: Context,
    private val title: String,
    private val status: (Any?) -> Unit,
    private val id: String,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            // Drops only the last dot and what follows it, e.g. "a.b.pdf" gives "a.b.docx", and a
            // title with no dot is kept whole.
            val fileName = title.substringBeforeLast('.') + ".docx"
            withContext(Dispatchers.IO) {
                val bytes = HttpRequest("/api/pdf/$id/export/docx", "POST", ToolResultFormatter(11).invoke(fileName) as String).fetch()
                // getExternalFilesDir gives null when external storage is unavailable, and the
                // file then goes to internal storage. writeBytes replaces a file of the same name.
                File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir, fileName).writeBytes(bytes)
            }
            status("Converted ✓")
        } catch (e: Exception) {
            status(e.message ?: "Failed")
        }
    }
}
