/*
 * End-to-end tests of the home screen's tools. Each test gets its own PdfServer and a fresh
 * MainActivity pointed at it, signs in, and works the UI through the harness. Picked files come
 * from PickedFiles, registered under authority "t". file supplies each file's bytes, and pick
 * answers the most recent picker launch with their URIs. Tests read shared state such as
 * currentDocument and the activity's status, count and speaking values directly.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import pdfserver.PdfServer
import unnamed.AppHarness.click
import unnamed.AppHarness.nodes
import unnamed.AppHarness.pdf
import unnamed.AppHarness.signIn
import unnamed.AppHarness.start
import unnamed.AppHarness.text
import unnamed.AppHarness.texts
import unnamed.AppHarness.type
import unnamed.AppHarness.upload
import unnamed.AppHarness.waitFor

/** The picker's files (streams registered by the test); an unregistered one opens as null. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    /**
     * Only the MIME type is real: paths ending in .png report image/png, and everything else, PDFs
     * and Office files included, reports null.
     */
    override fun getType(u: Uri) = if (u.path!!.endsWith(".png")) "image/png" else null
    /**
     * Never opens a descriptor, so file content reaches the app only through streams registered
     * with file.
     */
    override fun openFile(u: Uri, m: String): ParcelFileDescriptor? = null
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(u: Uri, v: ContentValues?) = null
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppJobsTest {
    /**
     * A new server per test keeps documents uploaded in other tests out of the list counts.
     */
    private val srv = PdfServer.start(0)
    private lateinit var a: MainActivity

    @Before fun setUp() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "t")
        // currentDocument is global and outlives a test, so it is cleared before the new activity
        // reads it.
        currentDocument.value = null
        a = start(srv)
    }

    /**
     * The activities are finished first, so their coroutines wind down while the server still
     * answers.
     */
    @After fun stop() { AppHarness.finish(); srv.stop() }

    private fun signIn(password: String = "secret") = signIn(a, password = password)
    /**
     * Like waitFor, but for any condition. texts is called for its 20 ms looper idle before each
     * check, for up to 200 rounds 25 ms apart. On failure the message is the screen's text.
     */
    private fun until(c: () -> Boolean) { repeat(200) { texts(a); if (c()) return; Thread.sleep(25) }; throw AssertionError(texts(a).toString()) }

    /**
     * A blank 8×8 PNG, enough to become one image page.
     */
    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    private fun file(name: String, bytes: ByteArray) = shadowOf(a.contentResolver).registerInputStreamSupplier(Uri.parse("content://t/$name")) { bytes.inputStream() }

    /** Answers the document picker with the named files. */
    private fun pick(vararg names: String) {
        val u = names.map { Uri.parse("content://t/$it") }
        // The first URI always goes in data. A ClipData is added only for several files: it holds
        // all of them, the first one included again as its first item.
        val data = Intent().setData(u[0])
        if (u.size > 1) data.clipData = ClipData.newRawUri(null, u[0]).apply { u.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // Answers the latest startActivityForResult call, so pick must follow the tap that opened
        // the picker. It fails if no picker was launched.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
    }

    /**
     * Every tool opens from the "+" menu by its mode label, and the picker result is then
     * delivered.
     */
    private fun open(mode: String, vararg names: String) { click(a, "+"); click(a, mode); pick(*names) }
    /**
     * An account with no documents shows this empty-list text, which marks the home screen as
     * loaded.
     */
    private fun ready() { signIn(); waitFor(a, "No PDFs yet — tap + to open one.") }

    @Test fun signInMeAndUpdates() {
        // A wrong password must show the error; a second sign-in on the same screen must then
        // succeed.
        signIn("wrong")
        waitFor(a, "Invalid email or password")
        signIn()
        waitFor(a, "Ada Lovelace · Free plan")
        runBlocking {
            // toString of a JSON string primitive keeps its quotes, hence the escaped quotes in
            // the expected value.
            assertEquals("\"ada@example.com\"", (PdfRemoteClient(0).fetchCurrentUser() as JsonObject)["email"].toString())
            assertEquals("false", (PdfRemoteClient(0).fetchUpdates() as JsonObject)["update_available"].toString())
        }
    }

    @Test fun listAndRefresh() {
        // Uploaded before sign-in, so the first list load already includes it.
        upload("a.pdf", pdf("A", "B"))
        signIn()
        waitFor(a, "a.pdf · 2 pages")
        upload("b.pdf", pdf("C"))
        // The second upload appears only after the header is tapped; the header's count then goes
        // from 1 to 2.
        click(a, "1 PDF(s) · tap to refresh")
        waitFor(a, "2 PDF(s) · tap to refresh")
        waitFor(a, "b.pdf · 1 pages")
    }

    @Test fun openByMode() {
        ready()
        file("x.pdf", pdf("Hello.", "World."))
        // Mode "upload" names the document upload.pdf, not the picked x.pdf.
        open("upload", "x.pdf")
        waitFor(a, "Ready")
        waitFor(a, "upload.pdf · 2 pages")
        open("compress", "x.pdf")
        waitFor(a, "Compressed ✓")
        open("exportword", "x.pdf")
        waitFor(a, "Converted ✓")
        // Word export writes convert.docx into the app's external Documents directory. Only a
        // non-zero length is checked.
        assertTrue(File(a.getExternalFilesDir("Documents"), "convert.docx").length() > 0)
        // gone.pdf has no registered stream, and opening it must leave the previous status
        // unchanged.
        open("upload", "gone.pdf")
        texts(a)
        assertEquals("Converted ✓", a.status.value)
    }

    @Test fun readAloudAndStop() {
        ready()
        file("r.pdf", pdf("One. Two!", "Three?"))
        file("e.pdf", pdf(""))
        // The activity creates its TTS engine at start, so the last instance is the one it uses.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        open("read", "r.pdf")
        // Three sentences over two pages become three utterances, split after ".", "!" and "?".
        until { a.speaking.value == false && tts.spokenTextList.size == 3 }
        assertEquals(listOf("One.", "Two!", "Three?"), tts.spokenTextList)
        assertEquals(listOf(-1, 1), listOf(a.progress.value, a.readPage.value))
        // The clickable ancestor's action is kept so the same tap can be fired twice: once to
        // restart reading and once to stop it.
        var n = nodes(a).first { text(it) == "Read aloud" }
        while (OnClick !in n.config) n = n.parent!!
        val tap = n.config[OnClick].action!!
        tap()
        // Runs main-looper tasks one at a time, up to 2000, only until speaking turns true, so the
        // second tap lands while reading is under way.
        repeat(2000) { if (a.speaking.value != true) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(2) } }
        tap()
        texts(a)
        // The restart speaks one utterance before the stop, giving four in total.
        assertEquals(4, tts.spokenTextList.size)
        assertTrue(tts.isStopped)
        open("upload", "e.pdf")
        waitFor(a, "Ready")
        click(a, "Read aloud")
        // e.pdf has one page with empty text.
        waitFor(a, "No readable text on this PDF")
        // Reporting ERROR from the init listener makes the engine unusable, so the next read must
        // report that speech is unavailable.
        tts.onInitListener.onInit(TextToSpeech.ERROR)
        click(a, "Read aloud")
        waitFor(a, "Text-to-speech unavailable")
    }

    @Test fun protectAndRequests() {
        ready()
        file("x.pdf", pdf("Hi."))
        open("protect", "x.pdf")
        // Protect asks for the password in a field that becomes field 0.
        waitFor(a, "Set a password")
        type(a, 0, "pw")
        click(a, "Protect")
        waitFor(a, "Password-protected ✓")
        // Tapping the list entry selects the protected document for the request actions.
        click(a, "protect.pdf · 1 pages")
        click(a, "Request signatures")
        type(a, 0, "bob@x.org, eve@x.org")
        click(a, "Request")
        // Two comma-separated recipients must yield two entries containing "/s/" in links,
        // separated by blank lines.
        until { a.links.value.split("\n\n").count { "/s/" in it } == 2 }
        click(a, "Request review")
        // An empty recipient list must make the review request fail.
        type(a, 0, "")
        click(a, "Request")
        waitFor(a, "Failed to create the review request")
    }

    @Test fun importAndAppend() {
        ready()
        // The .docx is plain text bytes, yet it still imports as a one-page document named after
        // the file.
        file("memo.docx", "Quarterly memo".toByteArray())
        file("pic.png", png())
        click(a, "Import Office file")
        pick("memo.docx")
        waitFor(a, "Imported ✓")
        waitFor(a, "memo.docx · 1 pages")
        assertEquals("memo.docx", currentDocument.value!!.name)
        click(a, "Append Office/image")
        pick("pic.png")
        waitFor(a, "Appended ✓")
        waitFor(a, "memo.docx · 2 pages")
        // After the append, the viewer shows page 1 of 2.
        waitFor(a, "Page 1/2 ›")
    }

    @Test fun combine() {
        ready()
        file("x.pdf", pdf("A.", "B."))
        file("pic.png", png())
        open("combine", "x.pdf")
        // A single file is rejected. A two-page PDF plus one image then combine into three pages.
        waitFor(a, "Pick at least 2 files to combine")
        open("combine", "x.pdf", "pic.png")
        waitFor(a, "Combined 2 files ✓")
        waitFor(a, "Combined.pdf · 3 pages")
        assertEquals("Combined.pdf", currentDocument.value!!.name)
    }

    @Test fun drawAndClear() {
        ready()
        file("x.pdf", pdf("A."))
        open("upload", "x.pdf")
        waitFor(a, "Ready")
        click(a, "Draw on page")
        click(a, "Done")
        waitFor(a, "Drawing added ✓")
        // count increases on every drawing attempt; the failed attempt below brings it to 2.
        assertEquals(1, a.count.value)
        // The drawing is saved on the server as version 1 of the document.
        assertTrue("\"version_id\":1" in apiRequest(currentDocument.value!!.path + "/versions", "GET", null))
        // Waits for the success status to clear itself, so the later "Draw failed" cannot be
        // confused with it.
        until { a.status.value == null }
        // Points the current document at an id the server does not hold.
        currentDocument.value = DocumentInfo(1, "999", "gone.pdf")
        click(a, "Draw on page")
        click(a, "Done")
        until { a.count.value == 2 }
        assertEquals("Draw failed", a.status.value)
    }

    @Test fun scanText() {
        ready()
        click(a, "Scan text (on-device OCR)")
        // A white 900×260 bitmap with two lines of 64 px text, delivered as the camera's "data"
        // extra. The OCR result must reproduce both lines, joined by a newline.
        val photo = Bitmap.createBitmap(900, 260, Bitmap.Config.ARGB_8888).also { b ->
            val c = Canvas(b).apply { drawColor(Color.WHITE) }
            val p = Paint().apply { textSize = 64f; isAntiAlias = true }
            c.drawText("INVOICE 2041", 40f, 100f, p); c.drawText("Total 87 EUR", 40f, 200f, p)
        }
        click(a, "Take photo")
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        waitFor(a, "INVOICE 2041\nTotal 87 EUR")
        click(a, "Close")
        waitFor(a, "Scan text (on-device OCR)")
    }

    @Test fun searchAll() {
        ready()
        val q = "needle in a haystack of words found here at last"
        // 70 padding characters on each side put the query inside 190 characters of page-2 text,
        // more than the snippet can hold.
        file("s.pdf", pdf("Intro", "x".repeat(70) + " " + q + " " + "y".repeat(70)))
        open("upload", "s.pdf")
        waitFor(a, "Ready")
        click(a, "Search all PDFs")
        type(a, 0, q)
        click(a, "Search")
        until { a.content.value != null }
        // The content's second part is "title\nsnippet", split at the newline.
        val (title, snippet) = ((a.content.value as TitledContent).second as String).split("\n")
        assertEquals("upload.pdf (page 2)", title)
        // The snippet is cut to exactly 160 of those 190 characters and must still hold the whole
        // 48-character query.
        assertEquals(160, snippet.length)
        assertTrue(q in snippet)
    }
}
