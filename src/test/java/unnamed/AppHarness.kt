/*
 * Starts MainActivity under Robolectric, points the app's HTTP base URL at an in-process
 * PdfServer, and drives the screen through the Compose semantics tree instead of views. Tests call
 * start, which records each controller for later teardown, then interact through nodes, click,
 * type and waitFor. Each of these reads the tree only after idling the main looper for 20 ms.
 * finish must run after every test, before its server stops. pdf builds fixture documents with
 * PDFBox, and upload sends them through the app's own client.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import pdfserver.PdfServer

/** Drives MainActivity through its Compose semantics, against the server replacement run in-process. */
object AppHarness {
    /**
     * Port 0 lets the OS choose a free port, which is read back through port(). Started lazily,
     * once, and shared by every start call that passes no server of its own.
     */
    val server: PdfServer by lazy { PdfServer.start(0) }

    /**
     * Controllers in the order they were started; finish drains the list from the front.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * setup runs create, start and resume. The base URL is one shared value, so the most recent
     * start decides where every activity's requests go.
     */
    fun start(srv: PdfServer = server): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also(started::add).setup().get()
        .also { HttpRequest.baseUrl = "http://127.0.0.1:" + srv.port() }

    /**
     * Ends the activities the test started and runs the main looper until their coroutines are done.
     * Robolectric empties the looper before the next test: a coroutine due on Compose's main-thread
     * dispatcher then would leave that dispatcher waiting for a message that never comes.
     */
    fun finish() {
        while (started.isNotEmpty()) {
            val c = started.removeAt(0)
            // Taken before destroy from the first child of the content view, which hosts the
            // composition. The cast assumes its composition context is a Recomposer.
            val recomposer = c.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).findViewTreeCompositionContext() as Recomposer
            c.pause().stop().destroy()
            var waits = 0
            // Up to 200 rounds, each advancing the looper clock by 20 ms and sleeping 25 ms of
            // real time, so about 5 s of sleeping before the check fails.
            while (recomposer.currentState.value != Recomposer.State.ShutDown) {
                check(waits++ < 200) { "the activity's coroutines still run" }
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                Thread.sleep(25)
            }
        }
        // Runs every task still queued, delayed ones included, so nothing is left for Robolectric
        // to discard.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    /**
     * Fields are addressed by position: field 0 gets the email and field 1 the password. The
     * defaults match the account that upload logs in with.
     */
    fun signIn(a: MainActivity, email: String = "ada@example.com", password: String = "secret") { type(a, 0, email); type(a, 1, password); click(a, "Sign in") }

    /** Uploads a PDF as ada, through the app's client, to the server the app points at. */
    fun upload(name: String, pdf: ByteArray) {
        // Blocks the test thread until login completes. The upload that follows goes to whatever
        // server the latest start pointed the app at.
        runBlocking { PdfRemoteClient(0).login("ada@example.com", "secret") }
        UploadRequest.upload("/api/pdf/upload", name, "application/pdf", pdf)
    }

    /** A PDF whose page i shows pages[i] in small type; page 1 also holds a 2×1 image. */
    fun pdf(vararg pages: String): ByteArray = ByteArrayOutputStream().also { o ->
        PDDocument().use { d ->
            for (t in pages) PDPageContentStream(d, PDPage().also(d::addPage)).use {
                // 4-point Helvetica placed at (20, 700), measured from PDFBox's bottom-left
                // origin. showText throws for characters this standard font cannot encode.
                it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 4f); it.newLineAtOffset(20f, 700f); it.showText(t); it.endText()
                // numberOfPages equals 1 only while the first page's stream is open, so only page
                // 1 gets the image. The image is a zero-filled, black 2×1 RGB bitmap drawn at (20,
                // 20).
                if (d.numberOfPages == 1) it.drawImage(LosslessFactory.createFromImage(d, BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB)), 20f, 20f)
            }
            d.save(o)
        }
    }.toByteArray()

    /**
     * Depth-first search for the first view implementing ViewRootForTest. Returns null when no
     * Compose host is in the tree.
     */
    private fun root(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    fun nodes(a: MainActivity): List<SemanticsNode> {
        // Idling first lets pending recompositions land before the tree is read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The unmerged tree keeps a label's text node separate from its clickable parent. The
        // output is in pre-order. The !! fails when no Compose root is on screen.
        walk(root(a.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Several text values are joined with ", ". A node without text falls back to its test tag,
     * and null means it has neither.
     */
    fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: n.config.getOrNull(SemanticsProperties.TestTag)
    fun texts(a: MainActivity) = nodes(a).mapNotNull(::text)

    /** Taps the nearest clickable node around the text label. */
    fun click(a: MainActivity, label: String) {
        // first throws when no node has exactly this label. The loop then climbs parents until one
        // has OnClick, and n!! fails if the root is passed without finding one.
        var n: SemanticsNode? = nodes(a).first { text(it) == label }
        while (SemanticsActions.OnClick !in n!!.config) n = n.parent
        n.config[SemanticsActions.OnClick].action!!()
    }

    /** Types value into the i-th text field on screen. */
    fun type(a: MainActivity, i: Int, value: String) {
        // i counts only nodes that accept SetText, in pre-order, so 0 is the first text field on
        // screen. An out-of-range i throws.
        nodes(a).filter { SemanticsActions.SetText in it.config }[i].config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    }

    /** Waits (at most 5 s) for background work to show text. */
    fun waitFor(a: MainActivity, text: String) {
        // Each of up to 200 rounds idles the looper 20 ms through texts, then sleeps 25 ms. The
        // error message lists what the screen did show.
        repeat(200) { if (text in texts(a)) return; Thread.sleep(25) }
        throw AssertionError("no \"$text\" in ${texts(a)}")
    }

    /** Draws the window into a PNG (needs @GraphicsMode(NATIVE)). */
    fun screenshot(a: MainActivity, file: String) {
        val v = a.window.decorView
        // The window must already be laid out; a width or height of zero makes createBitmap throw.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        // The quality value has no effect on lossless PNG. The path is resolved against the
        // working directory.
        File(file).outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
