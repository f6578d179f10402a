package unnamed

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.AppHarness.click
import unnamed.AppHarness.screenshot
import unnamed.AppHarness.start
import unnamed.AppHarness.texts
import unnamed.AppHarness.type
import unnamed.AppHarness.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test fun homeScreen() {
        val a = start().also { type(it, 0, "grace@example.com"); type(it, 1, "cobol"); click(it, "Sign in") }
        waitFor(a, "No PDFs yet — tap + to open one.")
        screenshot(a, "target/app-screen.png")
        val seen = texts(a)
        println("Screen texts: $seen")
        for (t in listOf("Acme PDFs", "Grace Hopper · Pro plan", "All tools", "Edit", "Organize", "Comment", "Fill & Sign",
                "Protect", "Convert & export", "Scan & optimize", "Accessibility", "Prepress", "Advanced", "Add text",
                "Protect with password", "Search all PDFs", "Extract images (ZIP)")) assertTrue(t, t in seen)
    }
}
