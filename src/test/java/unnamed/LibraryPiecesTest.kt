/*
 * JVM unit tests that call the app's coroutine bodies, state holders and helpers directly, under
 * kotlinx-coroutines-test virtual time. A body is either started with an explicit continuation
 * through r1 and r2, or launched by go with a frame clock that ticks every 16 virtual ms. The
 * scheduler is then advanced, and the recorded values are compared in a single list. The fixtures
 * ss, cb and dr read and write the fields mv and cap, so the order of steps within a test matters.
 */
package unnamed

import androidx.compose.animation.core.*
import androidx.compose.foundation.gestures.*
import androidx.compose.runtime.*
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.geometry.*
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.unit.*
import java.lang.reflect.Proxy
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn as sc
import kotlinx.coroutines.*
import kotlinx.coroutines.test.*
import org.junit.Assert.*
import org.junit.Assert.assertEquals as eq
import org.junit.Assert.assertSame as same
import org.junit.Assert.assertTrue as ok
import org.junit.Test

class LibraryPiecesTest {
  /**
   * Each frame waits 16 ms of virtual time and reports currentTime in nanoseconds, so
   * advanceTimeBy decides how far animations get.
   */
  private fun TestScope.go(b: suspend CoroutineScope.() -> Unit) = launch(object : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = delay(16).let { onFrame(currentTime * 1_000_000) }
  }, block = b)
  private fun TestScope.idle() = advanceUntilIdle()
  /**
   * Calls b with this scope and the current continuation. If b returns COROUTINE_SUSPENDED, r2
   * stays suspended until b resumes it.
   */
  private suspend fun CoroutineScope.r2(b: Callable2) = sc<Any?> { b(this, it) }
  /**
   * n counts callbacks, mv totals what was scrolled or dragged, and cap limits how far ss may
   * scroll.
   */
  private var n = 0; private var mv = 0f; private var cap = 1e9f
  /**
   * max is the last vector argument; ow(0.5f) is the variant whose value ends at 0.5 in actionRun.
   */
  private fun ow(max: Float = 9f) = UndoIconCache(0f, Float.VectorConverter as TwoWayConverter<Any?, AnimationVector>, null, AnimationVector1D(max))
  /**
   * Built on a 100 ms tween from 0f to 1f; the lambda counts into n.
   */
  private fun act(o: UndoIconCache) = ActionRunCoroutine(o, 0f, TargetBasedAnimation(tween(100), Float.VectorConverter, 0f, 1f), 10_000, { n++ }, null)
  private suspend fun r1(o: UndoIconCache) = sc<Any?> { act(o)(it) } as AnimationOutcome
  /**
   * Consumes at most cap - mv pixels and adds what it consumed to mv, so once mv reaches cap,
   * further scrolls consume 0.
   */
  private val ss = object : ScrollScope { override fun scrollBy(pixels: Float) = pixels.coerceAtMost(cap - mv).also { mv += it } }
  private fun fl(v: Float) = FloatAnimationCoroutine(v, FlingBehaviour(exponentialDecay()), ss, null)
  /**
   * After a 10 ms delay, sets mv to the event delta plus the second argument; delta 7 and 1f give
   * 8.
   */
  private val cb: suspend (Any?, Any?) -> Unit = { e, a -> delay(10); mv = (e as DragEvent).delta + a as Float }
  /**
   * The drag state adds each delta to mv.
   */
  private val dr = DragHandlerNode(DragRunner(DraggableState { mv += it }), cb as Callable3)
  private val sh = ModalSheet(ModalPhase(), ModalPhase())

  /**
   * Every method call on the proxy returns null.
   */
  private inline fun <reified T> px() = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
  private fun pp(x: Float, y: Float) = PackedPair(PairPacking.pack(x, y))
  private val one = PdfRemoteClient.ONE

  @Test fun anchoredSettle() = runTest {
    val s = AnchoredDragState(null, 0f, true); val j = go { s.settle() }
    // After 120 ms the offset is at 1 while velocity is still below 1. After 300 ms more, velocity
    // and progress are both 1, but the job keeps waiting. Completing draggableState then lets it
    // end, with the offset back at 0.
    advanceTimeBy(120); ok(s.offsetAnimatable.value == 1f && s.velocityAnimatable.value < 1f)
    advanceTimeBy(300)
    eq(listOf(1f, 1f, true, false), listOf(s.velocityAnimatable.value, s.progressAnimatable.value, s.isAnimating.value, j.isCompleted))
    s.draggableState.complete(Unit); idle(); eq(0f to true, s.offsetAnimatable.value to j.isCompleted)
  }
  @Test fun resetSizeCounter() = runTest {
    val a = Animatable(1f); go { ResetAnimationTask(a, 0)(this) }; idle(); eq(0f, a.value)
    val got = mutableListOf<Any>(); val p = PairPacking.pack(3f, -40f)
    // Orientation.entries gives Vertical, then Horizontal, so the second callback receives -40 and
    // then 3 from the packed (3, -40). The last task, with index 0, passes the whole Offset to the
    // first callback.
    for (o in Orientation.entries) SizeAnimationTask(DragCallbackNode(o, {}, { got += it }), p, 1)(this)
    SizeAnimationTask(DragCallbackNode(Orientation.Vertical, { got += it }, {}), p, 0)(this); eq(listOf(-40f, 3f, Offset(3f, -40f)), got)
    // One step sets step to 3 and progress to 1; the full run later brings progress down to 0.
    val h = CounterHost(); delayedCounterStep(h, 3); eq(3 to 1f, h.step to h.progress.value)
    go { delayedCounterRun(h) }; idle(); eq(0f, h.progress.value)
  }
  @Test fun progressCollector() = runTest {
    val a = Animatable(0f); go { ProgressCollector(AnimatableHolder(a), 0.5f, tween(100))(this) }; idle()
    // Scale factor 2 stretches durations. After 49 ms, with frames at 16, 32 and 48 ms, playTime
    // is expected to be 16 ms, in nanoseconds.
    val o = FrameOwner(); val j = go { withContext(object : MotionDurationScale { override val scaleFactor = 2f }) { ProgressCollector(o)(this) } }
    advanceTimeBy(49); eq(0.5f to 16_000_000L, a.value to o.playTime); j.cancel()
  }
  @Test fun flingDecay() = runTest {
    val r = arrayOfNulls<Any>(4)
    // A fling at 0.8 returns 0.8, and one at 1000 returns a leftover velocity within ±1. After mv
    // resets with cap 10, scrolling stops at 10 and the returned velocity stays above 500.
    go { r[0] = r2(fl(0.8f)); r[1] = r2(fl(1000f)); mv = 0f; cap = 10f; r[2] = r2(fl(1000f)) }; idle()
    eq(listOf(0.8f, 10f), listOf(r[0], mv)); ok(r[1] as Float in -1f..1f && r[2] as Float > 500)
    // Cancelled after 100 ms, the body still returns a velocity, expected to be between 100 and
    // 999.
    cap = 1e9f; val j = go { r[3] = r2(fl(1000f)) }; advanceTimeBy(100); j.cancel(); idle()
    ok(r[3] as Float in 100f..999f)
  }
  @Test fun actionRun() = runTest {
    val o = ow(); val b = ow(0.5f); val c = ow(); val out = arrayOfNulls<AnimationOutcome>(2)
    // o and b run to the end, and c is cancelled at 50 ms. Expected afterwards: o ends with reason
    // 2 at value 1, b with reason 1 at its 0.5 limit, and none of the three is still running.
    go { out[0] = r1(o); out[1] = r1(b) }; val j = go { r1(c) }; advanceTimeBy(50)
    ok(o.runningState.value && c.runningState.value); j.cancel(); idle()
    eq(listOf(2, 1f, false, 1, 0.5f, false), listOf(out[0]!!.endReason, o.animationState.valueState.value, o.runningState.value, out[1]!!.endReason, b.animationState.valueState.value, c.runningState.value))
  }
  @Test fun collector() = runTest {
    // The callback's 10 ms delay keeps mv at 0 after runCurrent; after idling it is 7 + 1 = 8. The
    // form without that argument then leaves mv at 15, 7 more.
    launch { r2(CollectorCoroutine(dr, DragEvent(7f), 1f, null)) }; runCurrent(); eq(0f, mv)
    idle(); eq(8f, mv)
    launch { r2(CollectorCoroutine(dr, DragEvent(7f), null)) }; idle(); eq(15f, mv)
  }
  @Test fun resumeBeforeInvoke() {
    for (b in listOf(fl(2f), act(ow()), CollectorCoroutine(dr, DragEvent(1f), 0, null), CollectorCoroutine(dr, DragEvent(1f), null),
      ModalSuspendLambda(ModalHolder(sh), null, 0), ModalSuspendLambda(ModalHolder(sh), null, 1))) {
      // Setting the private label to 2 on a body that was never started must make invokeSuspend
      // throw IllegalStateException.
      b.javaClass.getDeclaredField("label").apply { isAccessible = true }.setInt(b, 2)
      assertThrows(IllegalStateException::class.java) { b.invokeSuspend(Unit) }
    }
  }
  @Test fun modalDelayDelegate() = runTest {
    val d = BooleanArray(2); var v: Any? = null
    for (k in 0..1) launch { r2(ModalSuspendLambda(ModalHolder(sh), null, k)); d[k] = true }
    // Neither body finishes when hiding starts. Starting showing releases k = 0 only, and ending
    // hiding then releases k = 1.
    runCurrent(); sh.hiding.start(); runCurrent(); assertFalse(d[0] || d[1])
    sh.showing.start(); runCurrent(); ok(d[0] && !d[1]); sh.hiding.end(); runCurrent(); ok(d[1])
    // The callback must receive DelayValue(250) as its second argument, and the delegate's test
    // must increment n once.
    DelayTask({ _, x, _ -> v = x; Unit }, this, DelayTiming(250), null, 0)(this); SuspendDelegate { n++ }.test()
    eq(DelayValue(250) to 1, v to n)
  }
  @Test fun gestureHandler() {
    val st = mutableStateOf<Any?>(pp(1f, 2f)); val old = st.value
    // A gesture to (0.5, 1) leaves the very same state object; one to (3, 4) replaces it with (6,
    // 8).
    GestureHandler(2f, st)(pp(0.5f, 1f)); same(old, st.value)
    GestureHandler(2f, st)(pp(3f, 4f)); eq(pp(6f, 8f), st.value)
    val t = FrameTimeline(); val got = mutableListOf<Any>(); t.listeners += { p: Long, z: Boolean -> got += p to z }
    // While the timeline is paused, the frame at 1000 only marks it started. The frames at 1000
    // and 2000 with factor 2 then report 0 and 500. The factor-0 frame at 3000 reports 2000 with
    // the flag true.
    val ps = t.paused as MutableState<Any>; ps.value = true; GestureHandler(t, 2f)(1000L); ps.value = false
    for ((s, f) in listOf(2f to 1000L, 2f to 2000L, 0f to 3000L)) GestureHandler(t, s)(f)
    eq(listOf(true, 0L to false, 500L to false, 2000L to true), listOf(t.state.started.value) + got)
  }
  @Test fun pageListUpdater() {
    val tn = TextNode("o", TextStyleSpec(1L, 2L, null, 0L, 0, 0L), null, 2, true, 3, 1); val out = ArrayList<Any?>()
    fun u(v: Int, a: Any?) = PageListUpdater(tn, v)(a)
    // Before a layout cache exists, every update returns false and draw stays valid.
    eq(listOf(false, false, false), listOf(u(0, out), u(2, true), tn.drawInvalid))
    tn.layoutCache.run { layoutDirection = LayoutDirection.Ltr; density = Density(2f); paragraph = px(); intrinsics = px() }
    eq(true, u(0, out)); val r = out.single() as LayoutResult
    eq("o" to Color.NONE, r.input.text.text to r.input.style.color)
    // A substitution records the original "o" and the new "n", copies density 2 into its own
    // cache, and invalidates measurement.
    eq(true, u(1, StyledText("n", null, 6))); val s = tn.substitutionState; val c = s.layoutCache
    eq(listOf("o", "n", 2f, true), listOf(s.originalText, s.substitutedText, c.density.density, tn.measureInvalid))
    c.paragraph = px(); u(1, StyledText("x", null, 6))
    // A second substitution replaces the text with "x" and drops the cached paragraph; mode 2 then
    // turns showingSubstitution on.
    eq(listOf("x", null, true, true), listOf(c.text, c.paragraph, u(2, true), s.showingSubstitution))
  }
  @Test fun nodeDelegate() {
    val c = Composer(null, null, "s"); val c2 = Composer(null, null, "t"); val d = NodeDelegate(c, 0, false, true, null)
    d.addPending(c); d.clearPending(); d.incrementDepth(); d.incrementDepth(); d.decrementDepth()
    val s1 = mutableSetOf<Any?>("s", "t"); val s2 = mutableSetOf<Any?>("s", "t", "u")
    d.trackSet(s1); d.trackSet(s2); d.addPending(c); d.clearPending(); d.addPending(c2); d.forget(c2)
    // Two increments and one decrement leave depth 1. After both trackSet calls, s1 is empty and
    // s2 keeps only "u". forget empties the pending set.
    eq(listOf(1, setOf<Any>(), setOf("u"), true), listOf(c.depth, s1, s2, d.pending.isEmpty()))
  }
  @Test fun flagsAndFocus() {
    val p = object : FlagProvider { var n = 0; override fun getPrimaryFlag() = true.also { n++ }; override fun getSecondaryFlag() = false.also { n++ } }
    // Each flag is read from the provider once and cached, so two rounds of reads leave the call
    // count at 2.
    val d = LazyFlagDelegate(px(), p); eq(0, p.n); repeat(2) { ok(d.isPrimaryFlag && !d.isSecondaryFlag) }; eq(2, p.n)
    // INSTANCE is shared, so the value is reset. With null the getter throws; after being set to
    // false, it reads back false.
    val f = FocusRequesterState.INSTANCE; FocusRequesterState.canFocusValue = null
    assertThrows(IllegalStateException::class.java) { f.canFocus }; f.canFocus = false; assertFalse(f.canFocus)
  }
  @Test fun layoutPieces() {
    // containsSelf turns true only once the slot is in its own list.
    val l = ArrayList<Any?>(); val s = ItemSlot(0, l); val b = s.containsSelf(); l += s; eq(false to true, b to s.containsSelf())
    val k = arrayOf(Kernel(3), Kernel(5))
    // Expected after applyKernels(4, 100, 50): the largest kernel is 5, padding is 3 (and 0 for
    // the group with no spans), and the first kernel sits at main offset 4, cross offset 10, row
    // 7.
    val g = KernelGroup(7, k, WeightSet(intArrayOf(10, 20, 30)), listOf(KernelSpan(2), KernelSpan(1)), -2); g.applyKernels(4, 100, 50)
    eq(listOf(5, 3, 0, 4, 10, 7, 30, 2), listOf(g.maxKernelSize, g.totalPadding, KernelGroup(0, k, null, listOf(), -9).totalPadding,
      k[0].mainAxisOffset, k[0].crossAxisOffset, k[0].row, k[1].crossAxisOffset, k[1].column))
    // Membership and size follow the backing map, and iteration yields "a" then "c".
    val ks = MapKeySet(BackingMap(mapOf("a" to 1, "c" to 2)), ElementList("a", "c")); eq(listOf(true, false, 2, listOf("a", "c")), listOf("a" in ks, "b" in ks, ks.size, ks.toList()))
  }
  @Test fun typeChains() {
    for (cb in listOf(FailingCallback.INSTANCE, NestedFailingCallback.INSTANCE))
      // Both callbacks reject any value with "Unsupported value: " followed by the value.
      eq("Unsupported value: v", assertThrows(UnsupportedOperationException::class.java) { cb.accept("v", 0) }.message)
    val r = TypeChains.REGISTERED.map { "$it" }
    // Compared through toString: Root(1) wrapped 3 and 6 levels deep in NodeType must both be
    // registered.
    for (n in listOf(3, 6)) ok("NodeType<".repeat(n) + "Root(1)" + ">".repeat(n) in r)
  }
  @Test fun remoteClientKinds() {
    val ref = PdfRemoteClient.REFERENTIAL_EQUALITY_POLICY; val a = "x"
    // Equivalent only for the same instance; a copy with equal characters is not.
    eq(listOf(true, false, "ReferentialEqualityPolicy"), listOf(ref.equivalent(a, a), ref.equivalent(a, String(a.toCharArray())), "$ref"))
    val ch = HitTestNode(10f, 10f, 5f, 5f, listOf(), null); val root = HitTestNode(0f, 0f, 99f, 99f, listOf(ch), null)
    val clr = HitTestNode(0f, 0f, 99f, 99f, listOf(ch), SemanticsConfiguration().apply { isClearingSemantics = true })
    fun hit(q: HitTestNode, x: Float) = HitTestResult().also { one.childHitTest(q, PairPacking.pack(x, x), it, true, false) }
    // (12, 12) lies inside the child's bounds. The plain root reports itself and the child; with
    // clearing semantics, only the root is reported.
    eq(listOf(listOf(root, ch), listOf(clr)), listOf(hit(root, 12f), hit(clr, 12f)))
    // The result copies the four numbers, leaves h null, and sorts days in place to 1, 2, 3.
    val days = mutableListOf<Any?>(3, 1, 2); val w = one.transform(ue3(1, 2, 3, 4, days)) as ym1
    eq(listOf(1, 2, 3, 4, null, listOf(1, 2, 3)), listOf(w.d, w.e, w.f, w.g, w.h, days))
    // For 100×200 at density 1.5, the rectangle keeps its width and extends 45 px above and below.
    eq(Rect(0f, -45f, 100f, 245f), (one.createOutline(Size(100f, 200f), LayoutDirection.Ltr, Density(1.5f)) as Outline.Rectangle).rect)
    val pr = ComponentDependency(); same(pr, (one.create { pr } as DependentComponent).dependency)
    eq(0, (PdfRemoteClient(19).create { pr } as KindComponent).kind)
    fun ig(k: Int) = FreezableMap(mapOf<Any?, Any?>(k to k))
    fun mm(x: FreezableMap, y: FreezableMap) = PdfRemoteClient.mergeMaps(x, y)
    // Merging into a mutable map returns that same map, even with an empty second map, so m gains
    // key 2. Once m is frozen, the merge returns a new mutable map with keys 1, 2 and 3.
    val m = ig(1); same(m, mm(m, FreezableMap())); same(m, mm(m, ig(2))); m.isMutable = false; val r = mm(m, ig(3))
    eq(listOf(2, mapOf(1 to 1, 2 to 2, 3 to 3), true, mapOf(4 to 4)), listOf(m.size, r, r.isMutable, mm(FreezableMap().apply { isMutable = false }, ig(4))))
    // registerAdapters adds 141 entries; one lookup is spot-checked by identity.
    val o = AdapterRegistry(); one.registerAdapters(o); eq(141, o.size); same(mo2.a, o[cx2::class.java])
  }
  @Test fun scopesAndDefaults() {
    val j = Job(); val s = CoroutineScopeImpl(j + Dispatchers.Unconfined)
    // The scope uses the given Job, so a launch becomes its child, and cancelling the Job
    // deactivates the scope.
    s.launch { awaitCancellation() }; eq(1, j.children.count()); j.cancel(); assertFalse(s.isActive)
    eq(listOf(14, false, 15), Constants.FIRST_CONFIG.run { listOf(index, enabled, Constants.SECOND_CONFIG.index) })
    same(MotionSpec.DEFAULT, AnimationDefaults.DEFAULT_SPEC)
  }
}
