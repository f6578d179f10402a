/*
 * One Screen composable draws everything, and its when block shows one view at a time, taken from
 * the first matching state: sign-in, shown content, page reorder, drawing pad, OCR, or the file
 * list with the tools. Most flags are MutableState<Any?> from stateOf, so readers cast them where
 * they use them. The tools menu and the workflow classes change these same states, and that
 * recomposes Screen. Network and file work runs in coroutines of the composition's scope, and go
 * turns their failures into the status line.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.*
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.googlecode.tesseract.android.TessBaseAPI
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import kotlinx.coroutines.*
import kotlinx.serialization.json.*

/**
 * The app's activity: signs in, lists the user's PDFs, opens one by mode and shows the tools menu
 * with the prompts and screens its buttons open. The states below are the app's; the tools menu's
 * are passed to it in its constructor's order.
 */
class MainActivity : androidx.activity.ComponentActivity() {
    /**
     * One row of the file list: a PDF on the server with its page count.
     */
    class WorkflowNode(pages: Int, id: String, title: String) : DocumentInfo(pages, id, title)

    // Rows of the file list; the count effect looks up the current document's fresh row here.
    val files = mutableStateOf<List<WorkflowNode>>(emptyList())
    val user = mutableStateOf<LoginResult?>(null)
    // Top message line: null or empty hides it, and go writes exception messages into it.
    val status = mutableStateOf<String?>(null)
    // Third message line, shown when non-empty; request hands it to PdfRequestJob.
    val links = mutableStateOf("")
    // Raised after list reloads; the effect keyed on it points currentDocument at the reloaded row
    // with the same id.
    val count = mutableStateOf(0)
    // Untyped factory with default false, so flags are tested with == true, which also treats null
    // or a non-Boolean value as off.
    private fun stateOf(v: Any? = false) = mutableStateOf(v)
    // page holds the 1-based page number; textPrompt and valuePrompt hold an options object while
    // their prompt shows, or null.
    val menu = stateOf(); val text = stateOf(""); val page = stateOf(1); val textPrompt = stateOf(null); val valuePrompt = stateOf(null)
    // loading holds a progress label or null; content holds a TitledContent, which takes over the
    // screen while it is non-null.
    val value = stateOf(""); val bates = stateOf(); val organize = stateOf(); val loading = stateOf(null); val content = stateOf(null)
    val draw = stateOf(); val review = stateOf(); val sign = stateOf(); val fields = stateOf(); val search = stateOf(); val ocr = stateOf()
    // Text read from the last photo, or null before any scan.
    val ocrText = stateOf(null)
    // The open mode ("upload", "exportword", "compress", "protect", "read", "append", "import").
    val mode = stateOf("upload"); val readNow = stateOf(); val protect = stateOf(null)
    // speaking, progress and readPage go to SpeechToggleAction together with utterances and tts,
    // and it sets their values.
    val speaking = stateOf(); val progress = stateOf(-1); val readPage = stateOf(0)
    private val utterances = UtteranceList()
    private var tts: TextToSpeech? = null
    // Bytes of the last export, held between exportPdf and the save picker's callback, since
    // CreateDocument returns only the uri.
    private var pending = ByteArray(0)

    private val pad = Modifier.padding(horizontal = 16.dp)

    // Unchecked cast that lets the Any?-typed states go to code that wants a specific MutableState
    // type; with erased generics it never fails here, so a wrong type shows up only where a value
    // is read.
    @Suppress("UNCHECKED_CAST")
    private fun <T> MutableState<*>.typed() = this as MutableState<T>

    // Runs block; a failure shows its message as the status.
    private fun CoroutineScope.go(block: suspend () -> Unit) = launch {
        // A null message clears the status line rather than showing one.
        try { block() } catch (e: Exception) { status.value = e.message }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before setContent, ahead of any request Screen can start.
        HttpRequest.useServerOf(this)
        // The engine starts asynchronously, so tts is non-null but not yet usable until this
        // callback runs; a failed start sets it back to null.
        tts = TextToSpeech(this) { if (it != TextToSpeech.SUCCESS) tts = null }
        setContent {
            // Screen is wrapped as a composable lambda and handed to PageToolbar with new Material
            // 3 color, shape and type defaults.
            PageToolbarKt.PageToolbar(lightColorScheme(), Shapes(), Typography(), rememberComposableLambda(0, true, @Composable { Screen() }), currentComposer, 0)
        }
    }

    override fun onDestroy() {
        // Releases the speech engine before the activity goes away.
        tts?.shutdown()
        super.onDestroy()
    }

    // v picks one of PanelContent's stock contents; Panel passes SharedDefaults.splitOption, and
    // PanelButton passes the button's row scope wrapped by ButtonScope.
    @Composable
    fun Panel(v: Int) { PanelContent(v).invoke(SharedDefaults.splitOption, currentComposer, 0) }

    @Composable
    fun PanelButton(v: Int, onClick: () -> Unit) = TextButton(onClick) { PanelContent(v).invoke(ButtonScope.of(this), currentComposer, 0) }

    // A labelled text field (the library's TextField reads resources this build does not pack).
    @Composable
    fun Field(value: String, hint: String, hidden: Boolean = false, onChange: (String) -> Unit) {
        // The hint is a label above the field, not a placeholder inside it.
        Text(hint, pad)
        // Outer padding, then border, then inner padding: the frame sits 16 dp in from the sides,
        // with 8 dp between it and the text. hidden only masks the display; the state keeps the
        // plain text.
        BasicTextField(value, onChange, Modifier.fillMaxWidth().padding(16.dp, 4.dp).border(1.dp, androidx.compose.ui.graphics.Color.Gray).padding(8.dp),
            visualTransformation = if (hidden) PasswordVisualTransformation() else VisualTransformation.None)
    }

    // OK passes the current text to confirm and only then calls close. Several prompts share the
    // text state, so text typed in one is still there when the next one opens.
    @Composable
    fun Prompt(title: String, hint: String, field: MutableState<Any?>, ok: Int, cancel: Int, close: () -> Unit, confirm: (String) -> Unit) {
        Text(title, Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold)
        Field(field.value as String, hint) { field.value = it }
        Row { PanelButton(ok) { confirm(field.value as String); close() }; PanelButton(cancel, close) }
    }

    // Builds a new SpeechToggleAction on every call, with the shared speech states and a Handler
    // on the main looper, and runs it at once.
    fun speak(scope: CoroutineScope, doc: DocumentInfo) =
        SpeechToggleAction(speaking, tts, progress, scope, status, utterances, doc, Handler(mainLooper), readPage).invoke()

    // Sign and review requests go to the typed e-mails, as a list of JSON strings.
    fun request(scope: CoroutineScope, emails: String, kind: Int) = scope.launch {
        // Does nothing without a current document.
        val doc = currentDocument.value ?: return@launch
        // Each comma-separated entry is trimmed, escaped and quoted, then joined without brackets:
        // "a, b" gives "a","b", and empty input gives one empty string "". kind is 1 for
        // signatures and 2 for review.
        PdfRequestJob(status, doc, emails.split(",").joinToString(",") { "\"" + escapeForJson(it.trim()) + "\"" }, links, kind).invokeSuspend()
    }

    @Composable
    fun Screen() {
        // Tied to the composition, so coroutines started from clicks are cancelled when Screen
        // leaves it.
        val scope = rememberCoroutineScope()
        // The branches below test this value, and click handlers keep the value of the composition
        // they were made in.
        val doc = currentDocument.value
        val account = user.value
        // Forwards its three arguments, cast to strings (the third may be null), to runPdfAction
        // with the status and file states; an argument that is not a String throws when it is
        // called.
        val document = DocumentSource { t, a, b -> scope.runPdfAction(t as String, a as String, b as String?, status, files) }
        // A cancelled picker gives null and writes nothing; otherwise the bytes held in pending go
        // to the chosen uri.
        val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { it?.let { uri -> writeExport(this, uri, pending) } }
        // The bytes are stored before the picker opens, because the save callback reads pending.
        val exporter = DocumentSource { t, a, b -> scope.exportPdf(t as String, a as String, b as String?, status) { name, bytes -> pending = bytes; save.launch(name) } }
        // Several PDFs or images; a cancelled pick still calls combineFiles, with an empty list.
        val combine = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { scope.launch { combineFiles(it, this@MainActivity, status.typed(), currentDocument, files.typed()) } }
        // One picker serves every single-file mode: mode is set just before launch, and this
        // callback branches on it when the pick returns.
        val open = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) scope.launch {
                // append needs a current document and stops quietly without one; import has its
                // own call, and every other mode, such as upload or read, goes to PdfWorkflow.
                when (mode.value) {
                    "append" -> appendUri(this@MainActivity, uri, currentDocument.value ?: return@launch, status.typed(), files, count)
                    "import" -> importUri(this@MainActivity, uri, status.typed(), files, currentDocument)
                    else -> PdfWorkflow(this@MainActivity, uri, mode, status.typed(), files.typed(), currentDocument.typed(), readNow, text, protect, null)(this)
                }
            }
        }
        // The scan screen's photo is read on the device; a cancelled one (no bitmap) changes nothing.
        val photo = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { b ->
            if (b != null) scope.go {
                // Shown as a message line while recognition runs.
                loading.value = "Scan text…"
                // Tesseract runs off the main thread with English data under filesDir; end frees
                // the native engine once the text is taken.
                ocrText.value = withContext(Dispatchers.IO) { TessBaseAPI().run { init(filesDir.path, "eng"); setImage(b); getUTF8Text().also { end() } } }
                loading.value = null
            }
        }
        // The "read" mode asks for reading aloud once its upload is the current document.
        LaunchedEffect(readNow.value) { if (readNow.value == true) { readNow.value = false; currentDocument.value?.let { speak(scope, it) } } }
        // The counter goes up after the list reloads (append, draw, sign): the selected document takes its new row.
        LaunchedEffect(count.value) { currentDocument.value?.let { d -> files.value.firstOrNull { it.id == d.id }?.let { currentDocument.value = it } } }
        Column(Modifier.fillMaxSize()) {
            // Stock header content, shown above every view.
            Panel(2)
            // Up to three message lines, in the order status, loading, links; null and empty ones
            // are skipped.
            for (line in listOf(status.value, loading.value as String?, links.value)) if (!line.isNullOrEmpty()) Text(line, pad)
            // Only the first true branch shows: sign-in comes before everything else, and content
            // before the editors, so with organize and draw both true only the page list appears.
            when {
                account == null -> {
                    // Remembered inside this branch, so the typed email and password are dropped
                    // once the branch leaves composition.
                    var email by remember { mutableStateOf("") }
                    var password by remember { mutableStateOf("") }
                    Field(email, "Email") { email = it }
                    Field(password, "Password", true) { password = it }
                    // user is set first, which switches the view, and then the status clears and
                    // the list loads; if login throws, go shows the message and user stays null.
                    Button({ scope.go { user.value = PdfRemoteClient(0).login(email, password) as LoginResult; status.value = null; loadFiles(files) } }, pad) {
                        Text("Sign in")
                    }
                }
                // Non-null content replaces every view but sign-in until its button clears it.
                content.value != null -> {
                    val shown = content.value as TitledContent
                    Text(shown.first.toString(), Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold)
                    // Weight without fill lets a short body take only its own height, while a long
                    // one scrolls in the space left.
                    Text(shown.second.toString(), Modifier.weight(1f, false).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp))
                    PanelButton(21) { content.value = null }
                }
                // Page reorder needs a document; with none, the flag is ignored and the next
                // branch is tried.
                organize.value == true && doc != null -> {
                    val close = Action { organize.value = false; Unit }
                    // Builds the move body from its two position arguments: 2 and 1 give
                    // {"from":2,"to":1}. The first argument is ignored.
                    val order = DocumentSource { _, from, to -> "{\"from\":$from,\"to\":$to}" }
                    // Row i shows page i+1; the first row has no up arrow and the last no down
                    // arrow, so a one-page document shows neither.
                    for (i in 0 until doc.pages) Row {
                        Text("Page ${i + 1}", Modifier.weight(1f).padding(16.dp, 12.dp))
                        if (i > 0) TextButton({ MovePageAction(i, 0, doc, close, document, order).invoke() }) { Text("↑") }
                        if (i < doc.pages - 1) TextButton({ MovePageAction(i, 1, doc, close, document, order).invoke() }) { Text("↓") }
                    }
                    PanelButton(14) { organize.value = false }
                }
                draw.value == true && doc != null -> {
                    // A stroke starts after an unspecified point, so strokes are not joined.
                    val points = remember { mutableStateListOf<Offset>() }
                    // Canvas size in pixels, so the bitmap can be made the same size.
                    var size by remember { mutableStateOf(IntSize.Zero) }
                    // Each drag adds an Unspecified marker and its start point, and every move
                    // then adds its position.
                    Canvas(Modifier.fillMaxWidth().weight(1f).onSizeChanged { size = it }.pointerInput(Unit) {
                        detectDragGestures({ points += Offset.Unspecified; points += it }) { c, _ -> points += c.position }
                    }) { points.zipWithNext { a, b -> if (a.isSpecified && b.isSpecified) drawLine(androidx.compose.ui.graphics.Color.Black, a, b, 4f) } }
                    Row {
                        PanelButton(26) {
                            // Same size as the canvas on screen, so the point coordinates carry
                            // over one to one.
                            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
                            val canvas = android.graphics.Canvas(bitmap)
                            // The default paint is black, like the strokes on screen; the new
                            // bitmap's background stays transparent.
                            val paint = Paint().apply { strokeWidth = 4f }
                            // Replays the same point pairs as the screen, skipping any pair with a
                            // marker so that strokes stay apart.
                            points.zipWithNext { a, b -> if (a.isSpecified && b.isSpecified) canvas.drawLine(a.x, a.y, b.x, b.y, paint) }
                            // PNG is lossless, so the quality value 100 has no effect.
                            val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                            // Closes the pad before the upload starts; the points go with the
                            // branch's remember.
                            draw.value = false
                            @Suppress("UNCHECKED_CAST")
                            scope.launch {
                                (DrawAndCountCoroutine(status.typed(), doc, page.value as Int - 1, png, files.typed(), count.typed(), null) as suspend CoroutineScope.() -> Unit)(this)
                                // The status clears after its delay.
                                (ClearAfterDelayCoroutine(status.typed(), null, 0) as suspend CoroutineScope.() -> Unit)(this)
                            }
                        }
                        PanelButton(28) { draw.value = false }
                    }
                }
                ocr.value == true -> {
                    // TakePicturePreview takes no input, hence null, and gives back a small
                    // preview bitmap.
                    TextButton({ photo.launch(null) }, pad) { Text("Take photo") }
                    (ocrText.value as String?)?.let { Text(it, Modifier.weight(1f, false).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) }
                    PanelButton(18) { ocr.value = false }
                }
                else -> {
                    // account is non-null here, because the first branch takes the null case.
                    Text(account.name + " · " + account.planLabel, pad)
                    // Whether the row of open modes under '+' shows; remembered, so it resets if
                    // this branch leaves composition.
                    var adding by remember { mutableStateOf(false) }
                    (textPrompt.value as? TextInputOptions)?.let { o ->
                        Prompt(o.title, o.hint, text, if (o.key == "protect-pw") 11 else 7, 8, { textPrompt.value = null }) { scope.confirmTextInput(o, it, page.value as Int, status, files) }
                    }
                    (valuePrompt.value as? ToolOptions)?.let { o ->
                        Prompt(o.title, o.hint, value, 5, 6, { valuePrompt.value = null }) { scope.confirmToolOptions(o, it, status, files) }
                    }
                    (protect.value as? DocumentInfo)?.let { d ->
                        Prompt("Set a password", "Password", text, 11, 13, { protect.value = null }) { scope.go { PdfRequestJob(status, d, it, files.typed(), 0).invokeSuspend() } }
                    }
                    // The confirmed string is not passed on; PageActionRunner reads the prefix
                    // from text itself.
                    if (bates.value == true) Prompt("Bates numbering", "Prefix", text, 9, 10, { bates.value = false }) { PageActionRunner(document, text, bates, 0).invoke() }
                    // Signature requests are kind 1 of request.
                    if (fields.value == true) Prompt("Request signatures", "E-mails, comma-separated", text, 24, 25, { fields.value = false }) { request(scope, it, 1) }
                    // Sign & record: the typed name signs the PDF as "sign-cert", which the server keeps in its version history.
                    if (sign.value == true && doc != null) Prompt("Sign & record", "Your name", text, 12, 13, { sign.value = false }) { scope.go { scope.submitPdfRequest("Sign & record", status.typed(), doc, "sign-cert", ToolResultFormatter(18).invoke(it) as String, files.typed(), count.typed()) } }
                    // Review requests are kind 2 of request.
                    if (review.value == true) Prompt("Request review", "E-mails, comma-separated", text, 24, 25, { review.value = false }) { request(scope, it, 2) }
                    if (search.value == true) Prompt("Search all PDFs", "Search term", text, 22, 23, { search.value = false }) { q ->
                        scope.go {
                            // The term is URL-encoded, so a term such as a&b stays one query value
                            // instead of splitting the query.
                            val answer = withContext(Dispatchers.IO) { apiRequest("/api/pdf/search?q=" + URLEncoder.encode(q, "UTF-8"), "GET", null) }
                            // A reply without a hits array throws, and go shows that message.
                            val hits = Json.parseToJsonElement(answer).jsonObject["hits"]!!.jsonArray
                            // Each hit is formatted on its own, with a blank line between hits; no
                            // hits give an empty body.
                            content.value = TitledContent("Search", hits.joinToString("\n\n") { ToolResultFormatter(7).invoke(it) as String })
                        }
                    }
                    // An empty list shows stock content 0 instead; otherwise the list scrolls
                    // within at most 200 dp.
                    if (files.value.isEmpty()) Panel(0) else Column(Modifier.heightIn(max = 200.dp).verticalScroll(rememberScrollState())) {
                        Box(Modifier.clickable { scope.go { (ClearAfterDelayCoroutine(files.typed(), null, 1) as suspend CoroutineScope.() -> Unit)(scope) } }.padding(16.dp, 4.dp)) { CountLabelMatcher(0, files.value).invoke(currentComposer, 0) }
                        // Tapping a row selects it and goes back to page 1; the selected row,
                        // matched by id, is drawn bold.
                        for (f in files.value) Text(
                            f.name + " · " + f.pages + " pages",
                            Modifier.fillMaxWidth().clickable { currentDocument.value = f; page.value = 1 }.padding(16.dp, 6.dp),
                            fontWeight = if (f.id == doc?.id) FontWeight.Bold else null,
                        )
                    }
                    Row(Modifier.horizontalScroll(rememberScrollState())) {
                        // The test tag lets UI tests find the '+' button; tapping it shows or
                        // hides the mode row.
                        TextButton({ adding = !adding }, Modifier.testTag("+")) { PageStyleDefaults.DEFAULT_STYLE.invoke(currentComposer, 0) }
                        if (doc != null) {
                            val current = page.value as Int
                            // Kept within 1..pages: on page 1 '‹' stays on 1, and on page 5 of a
                            // 5-page file '›' stays on 5.
                            TextButton({ page.value = maxOf(1, current - 1) }) { Text("‹") }
                            TextButton({ page.value = minOf(doc.pages, current + 1) }) { Text("Page $current/${doc.pages} ›") }
                            PanelButton(4) { DocumentOperationRunner(document, page, 0).invoke() }
                            // While speaking, the stock button takes the place of "Read aloud";
                            // both call speak.
                            if (speaking.value == true) PanelButton(3) { speak(scope, doc) } else TextButton({ speak(scope, doc) }) { Text("Read aloud") }
                        }
                    }
                    // "+" shows the open modes; each picks a PDF and opens it in that mode ("combine" picks several).
                    if (adding) Row(Modifier.horizontalScroll(rememberScrollState())) {
                        // The mode is set before the picker opens, so the result callback knows
                        // what to do; only PDFs are offered here.
                        for (m in listOf("upload", "exportword", "compress", "protect", "read")) TextButton({ adding = false; mode.value = m; open.launch(arrayOf("application/pdf")) }) { Text(m) }
                        TextButton({ adding = false; combine.launch(arrayOf("application/pdf", "image/*")) }) { Text("combine") }
                    }
                    SpacerComposable(0f, 8f).invoke(currentComposer, 0)
                    Panel(1)
                    // Weight 1 gives the tools all the height left below the list and buttons.
                    Column(Modifier.weight(1f)) {
                        // pick makes a click handler for a mode; append and import accept any file
                        // type, unlike the PDF-only modes.
                        val pick = { m: String -> { mode.value = m; open.launch(arrayOf("*/*")) } }
                        // Many of these states have the same Any? type, so swapping two of them in
                        // this list compiles but mixes up their meanings.
                        ToolMenuContent(document, this@MainActivity, pick("append"), scope, exporter, doc?.name ?: "", pick("import"),
                            menu, text, page, textPrompt, valuePrompt, value, bates, organize, loading, content, draw, review, sign,
                            fields, search, ocr, ocrText).invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    }
}
