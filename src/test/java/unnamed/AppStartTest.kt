/*
 * Checks the signed-in home screen. A second account first sees an empty list; the default
 * account, after two uploads, sees a count of 2. The test saves a screenshot and asserts that a
 * fixed set of section and tool labels is shown.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pdfserver.PdfServer
import unnamed.AppHarness.pdf
import unnamed.AppHarness.screenshot
import unnamed.AppHarness.signIn
import unnamed.AppHarness.start
import unnamed.AppHarness.texts
import unnamed.AppHarness.upload
import unnamed.AppHarness.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    // A fresh server, so that other tests' uploads don't change the count.
    private val srv = PdfServer.start(0)

    @After fun stop() { AppHarness.finish(); srv.stop() }

    @Test fun homeScreen() {
        // The second account must not see documents that belong to the default account.
        waitFor(start(srv).also { signIn(it, "grace@example.com", "cobol") }, "No PDFs yet — tap + to open one.")
        // Each upload is a one-page PDF with empty text.
        for (name in listOf("a.pdf", "b.pdf")) upload(name, pdf(""))
        val a = start(srv).also { signIn(it) }
        waitFor(a, "2 PDF(s) · tap to refresh")
        // NATIVE graphics mode makes the drawing real; the path is relative to the working
        // directory.
        screenshot(a, "target/app-screen.png")
        val seen = texts(a)
        println("Screen texts: $seen")
        // Each label is also the assertion message, so a failure names the missing text.
        for (t in listOf("Acme PDFs", "Ada Lovelace · Free plan", "All tools", "Edit", "Organize", "Comment", "Fill & Sign",
                "Protect", "Convert & export", "Scan & optimize", "Accessibility", "Prepress", "Advanced", "Add text",
                "Protect with password", "Search all PDFs", "Extract images (ZIP)")) assertTrue(t, t in seen)
    }
}
