package unnamed

/**
 * Sends a request to the PDF server and returns the answer's text; a non-2xx answer throws with
 * the server's message. Blocks, so callers run it on Dispatchers.IO.
 */
fun apiRequest(path: String, method: String, body: String?): String = HttpRequest(path, method, body).send()

/**
 * The same request as [apiRequest], as the PDF request coroutines call it.
 */
fun httpRequest(path: String, method: String, body: String?): String = HttpRequest(path, method, body).send()
