/*
 * Drives MainActivity under Robolectric against fresh three-page PDFs, pressing tools-menu entries
 * and checking what the server then serves back. open uploads and selects a new PDF, and tap
 * answers one tool's prompt and waits for its ✓ status. get, pages and actions then read the
 * selected document's text and version history over HTTP. Most tests end by comparing that
 * history, where the latest change is missing because it is the current state. exports answers the
 * save-file request through a Robolectric content URI, and payloads calls the request-building
 * classes directly, with no UI.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.ByteArrayOutputStream
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.json.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppHarness.click
import unnamed.AppHarness.pdf
import unnamed.AppHarness.signIn
import unnamed.AppHarness.start
import unnamed.AppHarness.texts
import unnamed.AppHarness.type
import unnamed.AppHarness.upload
import unnamed.AppHarness.waitFor

@RunWith(RobolectricTestRunner::class)
class ToolsMenuTest {
    private lateinit var a: MainActivity

    @After fun stop() = AppHarness.finish()

    // Signs in and selects a new PDF whose page N reads "Page N".
    private fun open(name: String) {
        a = start()
        upload(name, pdf("Page 1", "Page 2", "Page 3"))
        signIn(a)
        waitFor(a, "$name · 3 pages")
        click(a, "$name · 3 pages")
    }

    /**
     * The !! throws a NullPointerException when no document is selected, so the helpers that use
     * it must run after open; the path is the selected document's path plus a sub-resource such as
     * text or versions.
     */
    private fun get(what: String) = HttpRequest(currentDocument.value!!.path + "/" + what, "GET", null).send()
    /**
     * Splits on the blank line the server's text() puts between pages, so index 0 is page 1; the
     * server's pages() closes up blank lines inside a page, so one part is one page.
     */
    private fun pages() = Json.parseToJsonElement(get("text")).jsonObject["text"]!!.jsonPrimitive.content.split("\n\n")
    // The PDF's history after its upload; the latest change is its current state, not in the history yet.
    private fun actions() = Regex("\"action\":\"([^\"]+)").findAll(get("versions")).map { it.groupValues[1] }.drop(1).toList()

    // Taps label, answers its prompt with value (confirmed by ok) and waits for the status done.
    private fun tap(label: String, done: String, value: String? = null, ok: String = "Apply") {
        // Clearing the status makes the wait below depend on this tap, not on a ✓ message left by
        // the previous tool.
        a.status.value = null
        click(a, label)
        if (value != null) { type(a, 0, value); click(a, ok) }
        waitFor(a, "$done ✓")
    }

    @Test fun textPrompts() {
        open("text.pdf")
        // Moves to page 2, so Add text reports page 2 and its text is expected as the first line
        // of p[1].
        click(a, "Page 1/3 ›")
        tap("Add text", "Add text to page 2", "Hello", "Add to page")
        tap("Add watermark", "Add a watermark", "DRAFT", "Add to page")
        tap("Sign & record (audit)", "Sign & record", "Grace", "Sign")
        tap("Bates numbering", "Bates numbering", "X-")
        val p = pages()
        assertEquals("Hello", p[1].lines()[0])
        // The server's Bates defaults are start 1 and six digits, so index i must carry
        // X-00000(i+1), e.g. X-000001 on page 1.
        p.forEachIndexed { i, t -> assertTrue(t, "DRA" in t && "X-00000${i + 1}" in t) }
        assertTrue("Digitally signed by Grace (Approved)" in p[2])
        // Four taps, but Bates is the current state and the upload is dropped, which leaves three
        // actions.
        assertEquals(listOf("add-text", "watermark", "sign-cert"), actions())
    }

    @Test fun valuePrompts() {
        open("value.pdf")
        // Three 1-page parts are expected, so the non-numeric value ends up as a split size of 1.
        tap("Split every N pages", "Split", "x")
        waitFor(a, "value part 3.pdf · 1 pages")
        tap("Extract pages → new PDF", "Extracted", "2-3")
        assertEquals("value pages 1-1.pdf", currentDocument.value!!.name)
        // Extract selected its new PDF, so the original is picked again before the next tool.
        click(a, "value.pdf · 3 pages")
        tap("N-up (2/4 per sheet) → new PDF", "N-up", "4")
        // Three pages at four per sheet fit on one sheet, since the server's nup steps n pages per
        // sheet.
        waitFor(a, "value 4-up.pdf · 1 pages")
        click(a, "value.pdf · 3 pages")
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
        // Version 1 is the upload, so restoring it drops the header and signature text and page 1
        // reads just Page 1 again.
        tap("Restore a version", "Restored", "1")
        assertEquals("Page 1", pages()[0])
        // Split, extract and N-up made new PDFs without touching this one's history, and the
        // restore is the current state, so eleven actions remain.
        assertEquals(listOf("header-footer", "sign-cert", "add-link", "add-field", "calc-field", "redact-search",
            "reading-order", "pdfx", "restrict", "protect", "remove-password"), actions())
    }

    @Test fun pageTools() {
        open("page.pdf")
        click(a, "Page 1/3 ›")
        tap(" Rotate", "Rotate page")
        // Deleting page 2 leaves Page 1 and Page 3; the move then swaps them and, as the latest
        // change, is absent from actions.
        tap("Delete this page", "Delete page")
        waitFor(a, "page.pdf · 2 pages")
        click(a, "Organize pages")
        click(a, "↓")
        waitFor(a, "Move page ✓")
        assertEquals(listOf("Page 3", "Page 1"), pages())
        assertEquals(listOf("rotate", "delete-page"), actions())
    }

    @Test fun documentTools() {
        open("doc.pdf")
        for ((label, done) in listOf("Remove hidden info (sanitize)" to "Sanitize", "Convert colour → CMYK" to "Convert colour",
            "Rotate image on page" to "Edit image", "Make accessible (auto-tag)" to "Make accessible")) tap(label, done)
        // The fourth tool is the current state, so it is not listed.
        assertEquals(listOf("sanitize", "convert-color", "edit-image"), actions())
        click(a, "Page 1/3 ›")
        // From page 2 the server's edit-image finds no image XObject and answers 400 with this
        // message.
        click(a, "Rotate image on page")
        waitFor(a, "Page 2 has no image")
    }

    @Test fun exports() {
        open("exp.pdf")
        for ((label, name, head) in listOf(Triple("Export to HTML", "exp.html", "<!DOCTYPE"), Triple("Soft-proof (CMYK)", "exp-p1-proof.png", "\u0089PNG"))) {
            click(a, label)
            var next = shadowOf(a).nextStartedActivityForResult
            // Polls up to 200 times at 25 ms, about 5 s, for the save request's intent, calling
            // texts between tries.
            repeat(200) { if (next == null) { texts(a); Thread.sleep(25); next = shadowOf(a).nextStartedActivityForResult } }
            assertEquals(name, next.intent.getStringExtra(Intent.EXTRA_TITLE))
            val uri = Uri.parse("content://t/$name")
            // Whatever the app writes to this content URI lands in out once the result below hands
            // the URI back as the chosen file.
            val out = ByteArrayOutputStream().also { shadowOf(a.contentResolver).registerOutputStream(uri, it) }
            shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, Intent().setData(uri))
            texts(a)
            assertTrue(label, String(out.toByteArray(), Charsets.ISO_8859_1).startsWith(head))
        }
    }

    @Test fun infoTools() {
        open("info.pdf")
        for ((label, title, part) in listOf(Triple("Review requests", "Review requests", "\"review-requests\":[]"),
            Triple("Document properties", "Document properties", "\"pages\":3"))) {
            click(a, label)
            waitFor(a, "Done")
            val t = texts(a)
            assertTrue(t.toString(), title in t && t.any { part in it })
            click(a, "Done")
        }
        // The selection is swapped for another document before the outline is opened, and the
        // dialog is expected to show the raw {} text.
        currentDocument.value = DocumentInfo(3, "0", "gone")
        click(a, "Outline / bookmarks")
        waitFor(a, "{}")
        assertTrue("Outline" in texts(a))
    }

    @Test fun payloads() {
        val f = { k: Int, s: String -> ToolResultFormatter(k).invoke(s) }
        // Expected: a number closed with }, only the numbers 2 and 0 kept as the order, and a
        // quote and backslash in a password escaped for JSON.
        assertEquals(listOf("3}", "2}", "{\"order\":[2,0]}", "{\"password\":\"a\\\"b\\\\\"}"), listOf(f(13, "3"), f(17, "3"), f(19, "2, a,0"), f(9, "a\"b\\")))
        val sent = mutableListOf<Any?>()
        val rec = DocumentSource { t, act, b -> sent += "$t|$act|$b" }
        var closed = 0
        // closed reads 1 in the recorded body, so the Action ran before the body was built, and
        // the target 0 is expected to arrive as 1.
        MovePageAction(2, 0, DocumentInfo(1, "7", "d"), Action { closed = 1; Unit }, rec) { id, from, to -> "$id:$from>$to:$closed" }.invoke()
        assertEquals(listOf("Move page|reorder|7:2>1:1"), sent)
        // The page state 2 is expected to be sent as page 1, with blank entries in the field list
        // dropped.
        assertEquals("{\"page\":1,\"fields\":[\"a\",\"b\"]}", QuadStateAction(mutableStateOf<Any?>(2), null, null, null, 2).invoke("a, ,b,"))
    }
}
