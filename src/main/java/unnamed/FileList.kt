/*
 * Fetches the user's PDF list through the remote client and stores it in a Compose state, so
 * composables that read the state recompose. The same fetch-and-store runs under three names.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * Fetches the signed-in user's PDFs and puts the list ([MainActivity.WorkflowNode] rows) into
 * files. A failed fetch throws and leaves files as it was.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadFiles(files: MutableState<*>) {
    val list = PdfRemoteClient(0).fetchPdfList()
    (files as MutableState<Any?>).value = list
}

/** [loadFiles] under the name the PDF requests call after their work. */
suspend fun reload(files: MutableState<*>) = loadFiles(files)

/** [loadFiles] under the name combineFiles calls once its PDF is made. */
suspend fun updateMergedName(files: MutableState<*>) = loadFiles(files)
