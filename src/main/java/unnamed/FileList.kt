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

/**
 * Reloads the file list into files after a PDF request, the same way [loadFiles] does.
 */
suspend fun reload(files: MutableState<*>) {
    loadFiles(files)
}

/**
 * Reloads the file list into files once combined files have made a new PDF, the same way
 * [loadFiles] does.
 */
suspend fun updateMergedName(files: MutableState<*>) {
    loadFiles(files)
}
