/*
 * Sends or loads per-document PDF data through httpRequest on the IO dispatcher, and reports
 * progress and results through Compose state.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

public suspend fun CoroutineScope.submitPdfRequest(
  prefix: String,
  labelState: MutableState<String>,
  document: DocumentInfo,
  fileName: String,
  payload: String,
  messageState: MutableState<String>,
  counterState: MutableState<Int>
) {
  labelState.value = "${prefix}…"
  try {
    withContext(Dispatchers.IO) { httpRequest("/api/pdf/${document.id}/$fileName", "POST", payload) }
    labelState.value = "$prefix ✓"
  } catch (error: CancellationException) {
    // Rethrown so that a cancellation is not reported as a failure, and the reload and counter
    // steps below are skipped.
    throw error
  } catch (error: Throwable) {
    val exception: Throwable = error
    // Shows the error's own message, or the prefix with "failed" only when that message is null.
    labelState.value = exception.message ?: ("$prefix failed")
  }
  // Runs after both success and failure, so the message reloads and the counter advances on every
  // attempt that is not cancelled.
  reload(messageState)
  counterState.value++
}

public suspend fun CoroutineScope.fetchPdfContent(title: String, loadingState: MutableState<String?>, document: DocumentInfo, fileName: String, contentState: MutableState<TitledContent?>) {
  loadingState.value = "$title…"
  val responseOrCatch = runCatching {
    withContext(Dispatchers.IO) { httpRequest("/api/pdf/${document.id}/$fileName", "GET", null) }
  }
  // runCatching catches every failure, including cancellation, so the content falls back to "{}"
  // and loading is still cleared.
  contentState.value = TitledContent(title, responseOrCatch.getOrDefault("{}"))
  loadingState.value = null
}
