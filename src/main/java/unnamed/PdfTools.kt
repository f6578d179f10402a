/*
 * Runs the tool operations on the PDF held in currentDocument. A prompt opens through selectFile,
 * its confirmed text becomes a JSON body, and runPdfAction, exportPdf or PdfRequestJob sends it
 * from a coroutine launched in the caller's scope. Each request path reads currentDocument first
 * and does nothing when it is null. Progress and errors go to a status state. On success the
 * answer either replaces currentDocument and reloads the file list, or its bytes go to a save
 * callback. User text is passed through escapeForJson before it is placed in a body.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The PDF the tools work on. The activity selects it; every tool reads it when it runs, and an
 * operation that succeeds replaces it with the server's answer.
 */
val currentDocument: MutableState<DocumentInfo?> = mutableStateOf(null)

/**
 * Opens the value prompt that options describes: the menu closes, the field starts with the
 * options' prefill (empty for none), and the prompt state takes the options.
 */
fun selectFile(promptState: MutableState<Any?>, textState: MutableState<Any?>, menuState: MutableState<Any?>, options: ToolOptions) {
    menuState.value = false
    // A null prefill becomes "", so a prompt opened here never starts with a null field.
    textState.value = options.prefill ?: ""
    promptState.value = options
}

/**
 * Escapes value for use between the quotes of a JSON string. Backslashes are doubled first, so
 * the backslash added before a quote is not doubled again.
 */
fun escapeForJson(value: String): String =
    value.replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\t", "\\t")

/**
 * Posts one operation on the current PDF (body null sends {}), as the tools menu's document
 * callback (title, action, body) does: the status shows "title…", then "done ✓" once the server
 * answers. The answer becomes the current document and the file list reloads, so its page count
 * shows. A failure shows its message instead. Without a current PDF nothing is sent.
 */
fun CoroutineScope.runPdfAction(
    title: String,
    action: String,
    body: String?,
    status: MutableState<String?>,
    files: MutableState<*>,
    done: String = title,
): Job = launch {
    // The document is read once, at launch; a later change to currentDocument does not redirect
    // this request.
    val doc = currentDocument.value ?: return@launch
    status.value = "$title…"
    try {
        // The cast throws ClassCastException for an answer of any other type, and the catch below
        // reports it like any other failure.
        val info = PdfRemoteClient.ONE.postPdfAction(doc.id, action, body ?: "{}") as DocumentInfo
        currentDocument.value = info
        // currentDocument already holds the answer by now, so if loadFiles throws, the new
        // document stays current while the status shows the failure instead of "done ✓".
        loadFiles(files)
        status.value = "$done ✓"
    } catch (e: Exception) {
        // An exception without a message falls back to the title, e.g. "Watermark failed".
        status.value = e.message ?: "$title failed"
    }
}

/**
 * Confirms a value prompt: its formatter builds the body from text, and the request runs as
 * [runPdfAction] with the options' action, ending in the options' done word.
 */
fun CoroutineScope.confirmToolOptions(
    options: ToolOptions,
    text: String,
    status: MutableState<String?>,
    files: MutableState<*>,
): Job = runPdfAction(options.title, options.action, options.body(text), status, files, options.doneLabel)

/**
 * Confirms a text prompt by its key: "add-text" places text on page (1-based), "watermark" stamps
 * it on every page and "protect-pw" sets it as the password.
 */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.confirmTextInput(
    options: TextInputOptions,
    text: String,
    page: Int,
    status: MutableState<String?>,
    files: MutableState<*>,
): Job {
    // The text is escaped once for both JSON branches; the password branch is given the raw text.
    val value = escapeForJson(text)
    // Any key other than the two named ones is used as the action itself. E.g. "add-text" with
    // "Hi" on page 3 posts {"page":2,"text":"Hi"}.
    return when (options.key) {
        // The protect job only reloads the file list into its message state.
        "protect-pw" -> launch { PdfRequestJob(status, currentDocument.value ?: return@launch, text, files as MutableState<String>, 0).invokeSuspend() }
        "watermark" -> runPdfAction(options.title, "watermark", "{\"text\":\"$value\"}", status, files)
        else -> runPdfAction(options.title, options.key, "{\"page\":${page - 1},\"text\":\"$value\"}", status, files)
    }
}

/**
 * Runs an export of the current PDF: posts body to its action and hands the answer's bytes to
 * save, with the file name the body names. The status shows "title…" and then "title ✓", or the
 * failure's message.
 */
fun CoroutineScope.exportPdf(
    title: String,
    action: String,
    body: String?,
    status: MutableState<String?>,
    save: (String, ByteArray) -> Unit,
): Job = launch {
    val doc = currentDocument.value ?: return@launch
    status.value = "$title…"
    try {
        // The URL is doc.path, a slash and action. The request runs on the IO dispatcher, and the
        // coroutine comes back to its own context before status and save run.
        val bytes = withContext(Dispatchers.IO) { HttpRequest(doc.path + "/" + action, "POST", body).fetch() }
        status.value = "$title ✓"
        // The file name is the body's "name" field, e.g. {"name":"out.pdf"} saves as out.pdf. A
        // null body, a non-object or a missing name throws here, after the fetch, and the status
        // then shows that failure instead of "title ✓".
        save(Json.parseToJsonElement(body!!).jsonObject["name"]!!.jsonPrimitive.content, bytes)
    } catch (e: Exception) {
        status.value = e.message ?: "$title failed"
    }
}

/**
 * Writes an export's bytes where the user chose to save it (the Uri a CreateDocument contract
 * returned).
 */
fun writeExport(context: Context, uri: Uri, bytes: ByteArray) {
    // When openOutputStream returns null, nothing is written and no error is raised; use closes
    // the stream even if write throws.
    context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
}

/**
 * Fetches the current PDF's endpoint and shows it under title: loading shows "title…" meanwhile,
 * and content takes the answer (an empty object when the fetch fails).
 */
fun CoroutineScope.showPdfContent(
    title: String,
    loading: MutableState<String?>,
    endpoint: String,
    content: MutableState<TitledContent?>,
): Job = launch {
    // Without a current PDF, loading and content are left untouched.
    val doc = currentDocument.value ?: return@launch
    fetchPdfContent(title, loading, doc, endpoint, content)
}
