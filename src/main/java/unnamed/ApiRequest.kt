package unnamed

/**
 * Sends a request to the PDF server and returns the answer's text; a non-2xx answer throws with
 * the server's message. Blocks, so callers run it on Dispatchers.IO.
 */
fun apiRequest(path: String, method: String, body: String?): String = HttpRequest(path, method, body).send()

/** [apiRequest] under the name the PDF request coroutines call. */
fun httpRequest(path: String, method: String, body: String?) = apiRequest(path, method, body)
