package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the content at [uri] and appends it to [document] on [Dispatchers.IO], then reloads the file list
 * and increments [counter].
 */
suspend fun appendUri(
    context: Context,
    uri: Uri,
    document: DocumentInfo,
    statusMessage: MutableState<String>,
    workflow: MutableState<List<MainActivity.WorkflowNode>>,
    counter: MutableState<Int>
) {
    try {
        // A null stream ends the append silently and leaves the status message unchanged.
        val input = context.contentResolver.openInputStream(uri) ?: return
        // The whole content is read into memory before anything is written.
        val pdf = input.use { it.readBytes() }

        // Falls back to a generic binary type when the provider reports none.
        val mime = context.contentResolver.getType(uri) ?: "application/octet-stream"
        statusMessage.value = "Appending…"

        val filePath = document.path
        val displayName = queryDisplayName(context, uri)
        withContext(Dispatchers.IO) {
            appendToDocument(filePath, displayName, mime, pdf)
        }
        // The list is reloaded before the counter changes, so anything keyed on the counter sees
        // the appended file.
        loadFiles(workflow)
        counter.value++
        statusMessage.value = "Appended ✓"
    } catch (e: Exception) {
        // Every failure, including one inside the append, ends up only as status text.
        statusMessage.value = e.message ?: "Append failed"
    }
}

/**
 * Reads the content at [uri] and converts it into a new document on [Dispatchers.IO], then reloads the file
 * list and selects the new document.
 */
suspend fun importUri(
    context: Context,
    uri: Uri,
    statusMessage: MutableState<String>,
    workflow: MutableState<List<MainActivity.WorkflowNode>>,
    selectedDocument: MutableState<DocumentInfo?>
) {
    try {
        // A null stream ends the import silently and leaves the status message unchanged.
        val input = context.contentResolver.openInputStream(uri) ?: return
        val pdf = input.use { it.readBytes() }
        statusMessage.value = "Converting…"

        val baseName = queryDisplayName(context, uri)
        val newDoc: DocumentInfo = withContext(Dispatchers.IO) {
            importDocument(baseName, pdf)
        }
        loadFiles(workflow)
        // Selection happens after the reload, so the new document is already in the list.
        selectedDocument.value = newDoc
        statusMessage.value = "Imported ✓"
    } catch (e: Exception) {
        statusMessage.value = e.message ?: "Import failed"
    }
}
