/*
 * Checks Android and Compose glue pieces under Robolectric, so real Views, a shadowed
 * PackageManager and the main Looper are available. Each test builds its objects directly and
 * asserts on the state they leave behind. Work that is posted to the main looper, such as
 * snapshot-observer callbacks and composition, only runs once idle() drains the looper, so it is
 * called before those assertions.
 */
package unnamed

import android.content.pm.*
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.*
import kotlinx.coroutines.*
import kotlinx.coroutines.test.*
import org.junit.Assert.*
import org.junit.Assert.assertEquals as eq
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AndroidPiecesTest {
  private val app = RuntimeEnvironment.getApplication()
  private fun idle() = Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
  // Counts onObservedReadsChanged calls so a test can require exactly one notification per state
  // write.
  class Obs : SnapshotOwner(1), ObservedNode { var n = 0; override fun onObservedReadsChanged() { n++ } }

  @Test fun viewScope() = runTest {
    val h = PushViewHolder(); val v = View(app); val vs = ViewCoroutineScope(v, h, this)
    val a = launch { vs.observe { "S" } }; runCurrent(); eq("S", h.current)
    // A second observe cancels the first job; its lambda receives the View, so current becomes v.
    val b = launch { vs.observe { it } }; runCurrent(); assertTrue(a.isCancelled); assertSame(v, h.current)
    // Cancelling the last observer clears both the holder and the pending slot.
    b.cancel(); runCurrent(); eq(null to null, h.current to vs.pending.get())
  }
  @Test fun magnifier() {
    val st = mutableStateOf<Any?>(null); val ds = DensityScope(Density(2f))
    // At density 2, a packed 100x200 px size becomes 50x100 dp.
    MagnifierLambda(ds, st, 0)(SizeValue(PairPacking.pack(100f, 200f))); eq(DpSizeBox(DpSizeFactory.of(50f, 100f)), st.value)
    // Variant 1 returns an object whose create() builds the node, whose getters are read by
    // reflection.
    val m = MagnifierLambda(ds, st, 1)(Action { Offset(5f, 6f) })!!; val n = m.javaClass.getMethod("create").invoke(m)
    fun <T> g(f: String) = n.javaClass.getMethod(f).invoke(n) as T
    eq(Offset(5f, 6f), g<(Density) -> Offset>("getSourceCenter")(Density(1f)))
    // onSizeChanged writes the given DpSize into the same state.
    g<(DpSize) -> Unit>("getOnSizeChanged")(DpSize(30.dp, 40.dp)); eq(DpSizeBox(DpSizeFactory.of(30f, 40f)), st.value)
  }
  @Test fun snapshotHelper() {
    val o = Obs(); val v = AndroidOwnerView(app); LayoutTreeNode(null, listOf(o), v); v.snapshotObserver.start()
    val s = mutableStateOf(0); SnapshotHelper.observeSnapshot(o) { s.value }; val node = o.observerNode
    // Observing again with the same owner keeps the existing observerNode.
    SnapshotHelper.observeSnapshot(o) { s.value }; assertSame(node, o.observerNode)
    // One write in a mutable snapshot, after idling, yields exactly one notification.
    androidx.compose.runtime.snapshots.Snapshot.withMutableSnapshot { s.value = 1 }; idle(); eq(1, o.n)
  }
  @Test fun viewCacheAndSignatures() {
    val c = Robolectric.buildActivity(ComponentActivity::class.java).setup(); var h: ViewAttachHolder? = null
    c.get().setContent { h = PdfRemoteClient.rememberViewCache(currentComposer) }; idle()
    // After composition the holder has one accessor, is attached, and is registered under its
    // view.
    eq(listOf(1, true, h), listOf(h!!.accessors, h!!.attached, ViewAttachHolder.holders[h!!.view]))
    // Replacing the content disposes the composition, so accessors drop to 0.
    c.get().setContentView(View(app)); idle(); eq(0, h!!.accessors)
    val pm = app.packageManager; val sig = Signature("0102")
    Shadows.shadowOf(pm).installPackage(PackageInfo().apply { packageName = "p"; signatures = arrayOf(sig) })
    eq(sig, PdfRemoteClient.ONE.getSignatures(pm, "p")!![0])
    // An unknown package throws NameNotFoundException instead of returning null.
    assertThrows(PackageManager.NameNotFoundException::class.java) { PdfRemoteClient.ONE.getSignatures(pm, "none") }
  }
  @Test fun searchWatcherAndExtras() {
    val sv = androidx.appcompat.widget.SearchView(app).apply { a0 = true }; sv.s.addTextChangedListener(SearchTextWatcher(sv))
    // Empty text leaves z visible, while non-empty text hides it.
    val vis = mutableListOf<Any>(); for (t in listOf("", "ab")) { sv.s.setText(t); vis += sv.z.visibility }
    // b0 keeps the last text; with Q set, empty text keeps z gone.
    vis += "${sv.b0}"; sv.Q = true; sv.s.setText(""); vis += sv.z.visibility
    eq(listOf(View.VISIBLE, View.GONE, "ab", View.GONE), vis)
    val vs = android.view.contentcapture.ViewNode.ViewStructureImpl(View(app))
    // getExtras hands back the structure's own bundle, so writes show up through vs.extras.
    ViewStructureExtras.getExtras(vs).putInt("k", 1); eq(1, vs.extras.getInt("k"))
  }
}
