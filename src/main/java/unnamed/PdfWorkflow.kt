/*
 * Runs one of two suspending jobs, chosen by which constructor built the object. The Context/Uri
 * constructor sets variant 0: it reads the picked file, uploads it under a name picked by the mode
 * string in readAloudStatus, and publishes results into the Compose states. The UtteranceList
 * constructor sets variant 1: it fetches the document's text, splits it into sentences with page
 * indexes, installs a progress listener and starts speaking. The same fields hold different things
 * in each variant, so every cast in upload and readAloud depends on the constructor used.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Variant 0 uploads and processes the chosen PDF; variant 1 prepares and starts the read-along.
internal class PdfWorkflow : suspend (CoroutineScope) -> Unit {
    /**
     * In variant 0 this holds the mode string that upload switches on; in variant 1 it shows
     * read-along progress messages.
     */
    private val readAloudStatus: MutableState<Any?>
    private val document: DocumentInfo?
    private val statusText: MutableState<Any?>
    private val fileInput: MutableState<Any?>
    private val resultLive: MutableState<Any?>
    private val variant: Int
    /**
     * These five fields are typed Any? because each constructor stores different types in them,
     * for example a MutableState in variant 0 and a TextToSpeech in variant 1; a cast that does
     * not match the variant throws ClassCastException.
     */
    private val context: Any?
    private val source: Any?
    private val speechOne: Any?
    private val handler: Any?
    private val speechTwo: Any?

    constructor(
        context: Context,
        uri: Uri,
        readAloudStatus: MutableState<Any?>,
        statusText: MutableState<Any?>,
        fileInput: MutableState<Any?>,
        resultLive: MutableState<Any?>,
        speechOne: MutableState<Any?>,
        handler: MutableState<Any?>,
        speechTwo: MutableState<Any?>,
        completion: Continuation<Any?>?,
    ) {
        variant = 0
        this.context = context
        this.source = uri
        this.readAloudStatus = readAloudStatus
        this.statusText = statusText
        this.fileInput = fileInput
        this.resultLive = resultLive
        this.speechOne = speechOne
        this.handler = handler
        this.speechTwo = speechTwo
        this.document = null
    }

    constructor(
        source: UtteranceList,
        speech: TextToSpeech,
        readAloudStatus: MutableState<Any?>,
        document: DocumentInfo,
        handler: Handler,
        statusText: MutableState<Any?>,
        speechTwo: TextToSpeech,
        fileInput: MutableState<Any?>,
        resultLive: MutableState<Any?>,
        completion: Continuation<Any?>?,
    ) {
        variant = 1
        this.source = source
        this.speechOne = speech
        this.readAloudStatus = readAloudStatus
        this.document = document
        this.handler = handler
        this.statusText = statusText
        this.speechTwo = speechTwo
        this.fileInput = fileInput
        this.resultLive = resultLive
        this.context = null
    }

    override suspend fun invoke(p1: CoroutineScope) {
        if (variant == 0) {
            upload()
        } else {
            readAloud()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun upload() {
        // A null stream makes upload return without any status change. Opening and reading happen
        // before the try, so their exceptions reach the caller instead of the catch below.
        val bytes = (context as Context).contentResolver.openInputStream(source as Uri)?.use { it.readBytes() } ?: return
        try {
            // A mode that is not a String throws inside the try, so it ends up as the status
            // message.
            when (readAloudStatus.value as String) {
                "exportword" -> {
                    statusText.value = "Uploading…"
                    val doc = withContext(Dispatchers.IO, UploadRequest("convert.pdf", bytes, null, 1)) as DocumentInfo
                    loadFiles(fileInput)
                    statusText.value = "Converting…"
                    val ctx = context as Context
                    // Conversion runs in a new Main-dispatcher scope that is not tied to this
                    // coroutine, so cancelling this job does not stop it, and its errors do not
                    // reach the catch below.
                    CoroutineScope(Dispatchers.Main).launch(
                        block = ConvertTask(ctx, doc.name, StatusUpdater(statusText, 18), doc.id, null)
                    )
                }

                "compress" -> {
                    statusText.value = "Uploading…"
                    val doc = withContext(Dispatchers.IO, UploadRequest("compress.pdf", bytes, null, 1)) as DocumentInfo
                    compressStage(doc)
                }

                "protect" -> {
                    statusText.value = "Uploading…"
                    val uploaded = withContext(Dispatchers.IO, UploadRequest("protect.pdf", bytes, null, 1)) as DocumentInfo
                    loadFiles(fileInput)
                    // In the protect branch, handler and speechTwo are the variant 0
                    // MutableStates: the first is set to an empty string, and the second receives
                    // the uploaded document.
                    val flag = handler as MutableState<Any?>
                    flag.value = ""
                    (speechTwo as MutableState<Any?>).value = uploaded
                }

                "read" -> {
                    statusText.value = "Uploading…"
                    val uploaded = withContext(Dispatchers.IO, UploadRequest("read.pdf", bytes, null, 1)) as DocumentInfo
                    loadFiles(fileInput)
                    val flag = speechOne as MutableState<Any?>
                    flag.value = true
                    resultLive.value = uploaded
                }

                else -> {
                    statusText.value = "Uploading…"
                    val uploaded = withContext(Dispatchers.IO, UploadRequest("upload.pdf", bytes, null, 1)) as DocumentInfo
                    loadFiles(fileInput)
                    resultLive.value = uploaded
                    statusText.value = "Ready"
                }
            }
        } catch (m: Exception) {
            // Any failure in a branch, including the compress POST, shows its exception message,
            // or "Failed" when the message is null. States set before the failure keep their new
            // values.
            val msg = m.message ?: "Failed"
            statusText.value = msg
        }
    }

    /**
     * The POST response is discarded, and resultLive gets the same uploaded document. For id 42
     * the URL is "/api/pdf/42/compress".
     */
    private suspend fun compressStage(doc: DocumentInfo) {
        val url: String
        statusText.value = "Compressing…"
        url = "/api/pdf/" + doc.id + "/compress"
        withContext(Dispatchers.IO, HttpRequest(url, "POST", null, null, 0))
        loadFiles(fileInput)
        resultLive.value = doc
        statusText.value = "Compressed ✓"
    }

    private suspend fun readAloud() {
        val speechRef = speechOne as TextToSpeech
        val utteranceList = source as UtteranceList
        readAloudStatus.value = "Preparing read-along…"
        val doc = document
        // A failed fetch is treated as a document without text.
        val str = runCatching { PdfRemoteClient.fetchPdfText(doc!!.id) }.getOrDefault("")
        // Blank-line-separated blocks count as pages, and the block index becomes the page number.
        // "A. B.\n\nC" gives (0,"A.") and (0,"B."); "C" is dropped because parts of length 1 or
        // less are filtered out.
        val paragraphs = str.split("\n\n")
        // The list is cleared first so utterances from an earlier read-along are not spoken again.
        utteranceList.clear()
        paragraphs.forEachIndexed { page, para ->
            val parts = Regex("(?<=[.!?])\\s+").split(para).map { it.trim() }.filter { it.length > 1 }
            for (utt in parts) {
                utteranceList.add(page to utt)
            }
        }
        // With no sentences, only the message is set; no listener is installed and nothing is
        // spoken.
        if (utteranceList.isEmpty()) {
            readAloudStatus.value = "No readable text on this PDF"
        } else {
            speechRef.setLanguage(Locale.US)
            // The listener is installed before speaking starts so that callbacks from the first
            // utterance reach it.
            speechRef.setOnUtteranceProgressListener(
                SpeechProgressListener(
                    handler as Handler,
                    statusText,
                    speechTwo as TextToSpeech,
                    utteranceList,
                    fileInput,
                    resultLive,
                )
            )
            // Here statusText holds the boolean true, and clearing readAloudStatus removes the
            // progress message. Speaking then starts at entry 0.
            statusText.value = true
            readAloudStatus.value = null
            speakPage(0, statusText, fileInput, resultLive, utteranceList, speechTwo)
        }
    }
}
