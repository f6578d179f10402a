package unnamed

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pdfserver.PdfServer
import unnamed.AppHarness.click
import unnamed.AppHarness.screenshot
import unnamed.AppHarness.start
import unnamed.AppHarness.texts
import unnamed.AppHarness.type
import unnamed.AppHarness.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    // A fresh server, so that other tests' uploads don't change the count.
    private val srv = PdfServer.start(0)

    private fun signIn(email: String, password: String) =
        start().also { HttpRequest.baseUrl = "http://127.0.0.1:" + srv.port(); type(it, 0, email); type(it, 1, password); click(it, "Sign in") }

    @Test fun homeScreen() {
        waitFor(signIn("grace@example.com", "cobol"), "No PDFs yet — tap + to open one.")
        runBlocking { PdfRemoteClient(0).login("ada@example.com", "secret") }
        for (name in listOf("a.pdf", "b.pdf")) {
            val pdf = ByteArrayOutputStream().also { o -> PDDocument().use { it.addPage(PDPage()); it.save(o) } }
            UploadRequest.upload("/api/pdf/upload", name, "application/pdf", pdf.toByteArray())
        }
        val a = signIn("ada@example.com", "secret")
        waitFor(a, "2 PDF(s) · tap to refresh")
        screenshot(a, "target/app-screen.png")
        val seen = texts(a)
        println("Screen texts: $seen")
        for (t in listOf("Acme PDFs", "Ada Lovelace · Free plan", "All tools", "Edit", "Organize", "Comment", "Fill & Sign",
                "Protect", "Convert & export", "Scan & optimize", "Accessibility", "Prepress", "Advanced", "Add text",
                "Protect with password", "Search all PDFs", "Extract images (ZIP)")) assertTrue(t, t in seen)
    }
}
