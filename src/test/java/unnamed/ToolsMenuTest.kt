package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts.FontName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pdfserver.PdfServer
import unnamed.AppHarness.click
import unnamed.AppHarness.start
import unnamed.AppHarness.texts
import unnamed.AppHarness.type
import unnamed.AppHarness.waitFor

@RunWith(RobolectricTestRunner::class)
class ToolsMenuTest {
    companion object { val srv by lazy { PdfServer.start(0) } }
    private lateinit var a: MainActivity

    // Signs in (on a server of its own) and selects a new PDF whose page N reads "Page N".
    private fun open(name: String) {
        a = start()
        HttpRequest.baseUrl = "http://127.0.0.1:" + srv.port()
        runBlocking { PdfRemoteClient(0).login("ada@example.com", "secret") }
        val pdf = ByteArrayOutputStream().also { o ->
            PDDocument().use { d ->
                for (i in 1..3) PDPageContentStream(d, PDPage().also(d::addPage)).use {
                    it.beginText(); it.setFont(PDType1Font(FontName.HELVETICA), 12f); it.newLineAtOffset(72f, 400f); it.showText("Page $i"); it.endText()
                }
                d.save(o)
            }
        }
        UploadRequest.upload("/api/pdf/upload", name, "application/pdf", pdf.toByteArray())
        type(a, 0, "ada@example.com"); type(a, 1, "secret"); click(a, "Sign in")
        waitFor(a, "$name · 3 pages")
        click(a, "$name · 3 pages")
    }

    private fun get(what: String) = HttpRequest(currentDocument.value!!.path + "/" + what, "GET", null).send()
    private fun pages() = Json.parseToJsonElement(get("text")).jsonObject["text"]!!.jsonPrimitive.content.split("\n\n")
    // The PDF's history after its upload; the latest change is its current state, not in the history yet.
    private fun actions() = Regex("\"action\":\"([^\"]+)").findAll(get("versions")).map { it.groupValues[1] }.drop(1).toList()

    // Taps label, answers its prompt with value (confirmed by ok) and waits for the status done.
    private fun tap(label: String, done: String, value: String? = null, ok: String = "Apply") {
        a.status.value = null
        click(a, label)
        if (value != null) { type(a, 0, value); click(a, ok) }
        waitFor(a, "$done ✓")
    }

    @Test fun textPrompts() {
        open("text.pdf")
        tap("Add text", "Add text to page 1", "Hello", "Add to page")
        click(a, "Page 1/3 ›")
        tap("Add comment", "Add a comment", "Nice", "Add to page")
        click(a, "Page 2/3 ›")
        tap("Fill & Sign (type)", "Type your signature", "Ada L.", "Add to page")
        tap("Add watermark", "Add a watermark", "DRAFT", "Add to page")
        tap("Sign & record (audit)", "Sign & record", "Grace", "Sign")
        tap("Bates numbering", "Bates numbering", "X-")
        val p = pages()
        assertEquals(listOf("Hello", "Nice", "Ada L."), p.map { it.lines()[0] })
        p.forEachIndexed { i, t -> assertTrue(t, "DRA" in t && "X-00000${i + 1}" in t) }
        assertTrue("Digitally signed by Grace (Approved)" in p[2])
        a.status.value = null
        click(a, "Protect with password"); type(a, 0, "pw"); click(a, "Protect")
        waitFor(a, "Password-protected ✓")
        assertEquals(listOf("add-text", "add-text", "add-text", "watermark", "sign-cert", "bates"), actions())
    }

    @Test fun valuePrompts() {
        open("value.pdf")
        tap("Split every N pages", "Split", "x")
        waitFor(a, "value part 3.pdf · 1 pages")
        tap("Extract pages → new PDF", "Extracted", "2-3")
        assertEquals("value pages 1-1.pdf", currentDocument.value!!.name)
        click(a, "value.pdf · 3 pages")
        tap("N-up (2/4 per sheet) → new PDF", "N-up", "4")
        waitFor(a, "value.pdf · 1 pages")
        tap("Restore a version", "Restored", "1")
        waitFor(a, "value.pdf · 3 pages")
        for ((label, done, v) in listOf(
            Triple("Header & footer", "Header/footer", "Acme"), Triple("Digital signature (certificate)", "Digitally signed", "Ada"),
            Triple("Add hyperlink", "Link added", "https://x.org"), Triple("Add a form field", "Form field added", "email"),
            Triple("Calculated field (sum)", "Calculated field added", "email,tax"), Triple("Search & redact a term", "Redacted", "Page"),
            Triple("Reading order", "Reading order set", "2,0,1"), Triple("PDF/X export", "PDF/X created", "X-3"),
            Triple("Restrict editing", "Editing restricted", "own"))) tap(label, done, v)
        tap("Protect with password", "Password-protected", "pw", "Protect")
        tap("Remove password", "Password removed", "pw")
        val p = pages()
        assertTrue(p.all { "Acme" in it } && "https://x.org" in p[0] && "Digitally signed by Ada" in p[2])
        assertTrue(Regex("email.*Total").containsMatchIn(get("form-fields")) && "\"encrypted\":false" in get("properties"))
        assertEquals(listOf("nup", "restore-version", "header-footer", "sign-cert", "add-link", "add-field", "calc-field", "redact-search",
            "reading-order", "pdfx", "restrict", "protect"), actions())
    }

    @Test fun pageTools() {
        open("page.pdf")
        click(a, "Page 1/3 ›")
        tap("Rotate this page", "Rotate")
        tap("Delete this page", "Delete page")
        waitFor(a, "page.pdf · 2 pages")
        tap("Insert blank page (before 2)", "Insert blank page")
        waitFor(a, "page.pdf · 3 pages")
        click(a, "Organize pages")
        click(a, "↓")
        waitFor(a, "Move page ✓")
        assertEquals(listOf("", "Page 1", "Page 3"), pages())
        assertEquals(listOf("rotate", "delete-page", "insert-blank"), actions())
    }

    @Test fun documentTools() {
        open("doc.pdf")
        for ((label, done) in listOf("Remove hidden info (sanitize)" to "Sanitize", "Make searchable (server OCR)" to "Make searchable",
            "Compress PDF" to "Compress", "Archive as PDF/A" to "Archive as PDF/A", "Linearize (fast web view)" to "Linearize",
            "Deskew" to "Deskew", "Add image alt-text" to "Alt-text", "Flatten transparency" to "Flatten",
            "Convert colour → Grayscale" to "Convert colour", "Convert colour → CMYK" to "Convert colour",
            "Rotate image on page" to "Edit image", "Make accessible (auto-tag)" to "Make accessible")) tap(label, done)
        assertEquals(listOf("sanitize", "ocr", "compress", "pdfa", "linearize", "deskew", "alt-text", "flatten-transparency",
            "convert-color", "convert-color", "edit-image"), actions())
    }

    @Test fun exports() {
        open("exp.pdf")
        for ((label, name, head) in listOf(Triple("Export comments (XFDF)", "exp.xfdf", "<?xml"), Triple("Export to Word", "exp.docx", "Page 1"),
            Triple("Export to Excel", "exp.xlsx", "Page 1"), Triple("Export to PowerPoint", "exp.pptx", "Page 1"),
            Triple("Export as image", "exp.png", "\u0089PNG"), Triple("Export to HTML", "exp.html", "<!DOCTYPE"),
            Triple("Export to EPUB", "exp.epub", "Page 1"), Triple("Export text", "exp.txt", "Page 1"), Triple("Extract images (ZIP)", "exp.zip", "PK"),
            Triple("Color separations (ZIP)", "exp-p1-separations.zip", "PK"), Triple("Soft-proof (CMYK)", "exp-p1-proof.png", "\u0089PNG"))) {
            click(a, label)
            var next = shadowOf(a).nextStartedActivityForResult
            repeat(200) { if (next == null) { texts(a); Thread.sleep(25); next = shadowOf(a).nextStartedActivityForResult } }
            assertEquals(name, next.intent.getStringExtra(Intent.EXTRA_TITLE))
            val uri = Uri.parse("content://t/$name")
            val out = ByteArrayOutputStream().also { shadowOf(a.contentResolver).registerOutputStream(uri, it) }
            shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, Intent().setData(uri))
            texts(a)
            assertTrue(label, String(out.toByteArray(), Charsets.ISO_8859_1).startsWith(head))
        }
    }

    @Test fun infoTools() {
        open("info.pdf")
        for ((label, title, part) in listOf(Triple("Version history", "Version history", "\"versions\":[]"),
            Triple("Who's editing (live)", "Who's editing", "\"owner\""), Triple("Review requests", "Review requests", "\"review-requests\":[]"),
            Triple("Verify signatures", "Signatures", "info.pdf"), Triple("Detect form fields", "Form fields", "\"fields\":[]"),
            Triple("Accessibility check", "Accessibility check", "info.pdf"), Triple("Preflight", "Preflight", "info.pdf"),
            Triple("Document properties", "Document properties", "\"pages\":3"), Triple("Layers (OCG)", "Layers", "\"layers\":[]"),
            Triple("Outline / bookmarks", "Outline", "\"outline\":[]"), Triple("Attachments", "Attachments", "\"attachments\":[]"))) {
            click(a, label)
            waitFor(a, "Done")
            val t = texts(a)
            assertTrue(t.toString(), title in t && t.any { part in it })
            click(a, "Done")
        }
        currentDocument.value = DocumentInfo(3, "0", "gone")
        click(a, "Outline / bookmarks")
        waitFor(a, "{}")
        assertTrue("Outline" in texts(a))
    }

    @Test fun payloads() {
        val f = { k: Int, s: String -> ToolResultFormatter(k).invoke(s) }
        assertEquals(listOf("{\"start\":0,\"end\":0}", "1}", "3}", "4}", "2}", "{\"order\":[2,0]}", "{\"password\":\"a\\\"b\\\\\"}"),
            listOf(f(10, "2-4"), f(13, "x"), f(13, "3"), f(17, " 4 "), f(17, "3"), f(19, "2, a,0"), f(9, "a\"b\\")))
        val sent = mutableListOf<Any?>()
        val rec = DocumentSource { t, act, b -> sent += "$t|$act|$b" }
        val page = mutableStateOf<Any?>(3)
        val flag = mutableStateOf<Any?>(true)
        PageActionRunner(rec, mutableStateOf<Any?>("a\""), flag, 0).invoke()
        assertEquals(false, flag.value)
        for (v in 1..4) PageActionRunner(rec, flag, page, v).invoke()
        ToolActionRunner2(rec, mutableStateOf<Any?>(2), 0).invoke()
        ToolActionRunner2(rec, flag, -1).invoke()
        val close = mutableStateOf<Any?>(0)
        MovePageAction(2, 0, DocumentInfo(1, "7", "d"), Action { close.value = 1; Unit }, rec) { id, from, to -> "$id:$from>$to:${close.value}" }.invoke()
        MovePageAction(2, 1, DocumentInfo(1, "x", "d"), Action { }, rec) { id, from, to -> "$id:$from>$to" }.invoke()
        assertEquals(listOf("Bates numbering|bates|{\"prefix\":\"a\\\"\",\"suffix\":\"\",\"start\":1,\"digits\":6,\"position\":\"br\"}",
            "Edit image|edit-image|{\"page\":2,\"index\":0,\"op\":\"rotate\",\"deg\":90}", "Rotate|rotate|{\"page\":2,\"deg\":90}",
            "Delete page|delete-page|{\"page\":2}", "Insert blank page|insert-blank|{\"index\":2}", "Rotate page|rotate|{\"page\":1,\"deg\":90}",
            "Convert colour|convert-color|{\"to\":\"cmyk\"}", "Move page|reorder|7:2>1:1", "Move page|reorder|null:2>3"), sent)
        val q = { v: Int -> QuadStateAction(mutableStateOf<Any?>(2), flag, flag, flag, v) }
        assertEquals(listOf("{\"page\":1,\"name\":\"n\",\"type\":\"text\"}", "{\"page\":1,\"fields\":[\"a\",\"b\"]}", "{\"page\":1,\"url\":\"u\"}"),
            listOf(q(1).invoke(" n "), q(2).invoke("a, ,b,"), q(3).invoke(" u ")))
        val prompt = mutableStateOf<Any?>(null)
        val text = mutableStateOf<Any?>(5)
        ToolActionRunner(flag, text, prompt, -1).invoke()
        assertEquals("Add text to page 5", (prompt.value as TextInputOptions).title)
        ToolActionRunner(prompt, text, flag, 18).invoke()
        assertEquals("X-4", text.value)
        ToolActionRunner(prompt, text, flag, 12).invoke()
        assertEquals(listOf("", "Current password"), listOf(text.value, (prompt.value as ToolOptions).hint))
        ShadowLooper.idleMainLooper() // runs the apply notifications these writes scheduled; left queued, they stall the next test's UI dispatcher
    }
}
