/*
 * Tests for the app's interaction, flow, JSON, message and memory helpers, each called directly
 * and mostly run under virtual time. runBlock starts a body with an explicit receiver and the
 * caller's continuation. sinkAndLog records every event emitted into a sink the moment it is
 * emitted. eventNames shortens event classes so sequences compare as strings.
 * InteractionAndroidTest runs under Robolectric for the content resolver, settings and views.
 */
package unnamed

import android.database.ContentObserver
import android.provider.Settings.Global
import android.view.*
import android.widget.ScrollView
import androidx.compose.foundation.MutatePriority.*
import androidx.compose.foundation.gestures.*
import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.util.packFloats
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn as suspendHere
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.test.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication as app
import org.robolectric.Shadows.shadowOf
import unnamed.TransportPriority.*

suspend fun runBlock(b: Callable2, a: Any?) = suspendHere<Any?> { b(a, it) }

/**
 * The unconfined dispatcher on the shared scheduler starts collection eagerly and appends each
 * event immediately; backgroundScope cancels it when the test ends.
 */
fun TestScope.sinkAndLog() = InteractionSink().let { s ->
    s to mutableListOf<InteractionEvent>().also { l -> backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { s.interactions.toList(l) } }
}

/**
 * Drops a leading "Press", so PressStart, PressEnd and PressAbort read as Start, End and Abort.
 */
fun eventNames(l: List<Any>) = l.joinToString(" ") { it.javaClass.simpleName.removePrefix("Press") }

class PiecesTest {
    /**
     * kind selects the formatting branch exercised.
     */
    private fun f(kind: Int, v: Any?) = ToolResultFormatter(kind).invoke(v)

    @Test fun mutateWithPriority() = runTest {
        val m = PriorityMutex(); val first = async { mutateWithPriority(m, Default) { awaitCancellation() } }; runCurrent()
        // A UserInput mutation cancels the running Default one, returns 7, and leaves no current
        // mutation afterwards.
        assertEquals(listOf(7, true, null), listOf(mutateWithPriority(m, UserInput) { 7 }, first.isCancelled, m.currentMutation.get()))
        launch { mutateWithPriority(m, PreventUserInput) { delay(10) } }; runCurrent()
        // While a PreventUserInput mutation holds the mutex, a UserInput request fails with this
        // message.
        assertEquals("Current mutation had a higher priority", runCatching { mutateWithPriority(m, UserInput) { 1 } }.exceptionOrNull()?.message)
    }

    @Test fun snapshotValueFlow() = runTest {
        val s = mutableStateOf("a"); val other = mutableStateOf(0); var runs = 0; val got = mutableListOf<Int>()
        backgroundScope.launch { snapshotValueFlow { runs++; s.value.length }.toList(got) }; runCurrent()
        for (change in listOf({ s.value = "b" }, { s.value = "cc" }, { other.value = 1 })) { change(); Snapshot.sendApplyNotifications(); runCurrent() }
        // runs counts evaluations: the first one, "b" (same length, so nothing new is emitted),
        // and "cc". The change to other triggers no run, because the block never reads other.
        assertEquals(listOf(listOf(1, 2), 3), listOf(got, runs))
    }

    @Test fun searchMatchAndStatusClear() = runTest {
        fun m(items: List<String>, text: CharSequence, start: Int) = CountLabelMatcher(1, items).invoke(text, start) as TitledContent?
        val hit = m(listOf("ab", "c"), "xxcab", -5)!!
        // The earliest match at or after start wins. In "xxcab", "c" at 2 beats "ab" at 3, giving
        // position 2 and item index 1. A negative start searches from 0, and "abab" searched from
        // 1 matches at 2.
        assertEquals(listOf(2, 1, 2, 2), listOf(hit.first, hit.second, m(listOf("ab"), StringBuilder("xxab"), 0)!!.first, m(listOf("ab"), "abab", 1)!!.first))
        assertNull(m(listOf("q", "z"), StringBuilder("xy"), 0))
        val status = mutableStateOf<Any?>("Drawing added ✓")
        launch { runBlock(ClearAfterDelayCoroutine(status, null, 2), this) }
        // The status is still set at 1499 ms and cleared by 1501 ms, so it is cleared at 1500 ms.
        advanceTimeBy(1499); runCurrent(); assertEquals("Drawing added ✓", status.value)
        advanceTimeBy(2); runCurrent(); assertNull(status.value)
    }

    @Test fun pairwiseChunker() {
        // Pairs from left to right, with a single trailing element for an odd count.
        assertEquals(listOf(listOf(1, 2), listOf(3, 4), listOf(5)), PairwiseChunker((1..5).iterator()).windows().asSequence().toList())
    }

    @Test fun sharedFlowUtils() = runTest {
        fun flow(flags: Int) = SharedFlowUtils.createFlow(flags, BufferOverflow.SUSPEND) as MutableSharedFlow<Int>
        suspend fun room(f: MutableSharedFlow<Int>): Int {
            // The collector blocks on its first value, so tryEmit succeeds only while buffer room
            // remains; the success count measures capacity.
            val j = launch { f.collect { awaitCancellation() } }; runCurrent()
            return (1..50).count { f.tryEmit(it) }.also { j.cancel() }
        }
        // Flags 0 give 16 more slots than flags 2.
        assertEquals(16, room(flow(0)) - room(flow(2)))
        // Flags 0 replay the last value only; flags 1 replay nothing.
        assertEquals(listOf(listOf(2), listOf()), listOf(0, 1).map { flow(it).apply { tryEmit(1); tryEmit(2) }.replayCache })
        assertThrows(IllegalArgumentException::class.java) { SharedFlowUtils.createFlow(3, BufferOverflow.DROP_OLDEST) }
        // Index 17 in a 16-slot array lands at 17 mod 16 = 1.
        assertEquals("x", arrayOfNulls<Any>(16).also { SharedFlowUtils.setSlot(it, 17, "x") }[1])
    }

    @Test fun toolResultFormatter() {
        // Kind 0 fills a class descriptor with five elements, each named after the JSON type whose
        // descriptor it carries.
        val d = buildClassSerialDescriptor("E") { f(0, this) }
        val kinds = listOf("JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray")
        assertEquals(listOf(kinds, kinds), listOf(d.elementNames.toList(), d.elementDescriptors.map { it.serialName.substringAfterLast('.') }))
        // Kind 1 renders a map entry as a JSON key and value, escaping the quote inside the key.
        assertEquals("\"a\\\"b\":1", f(1, mapOf("a\"b" to JsonPrimitive(1)).entries.first()))
        // Kind 21 prints the name, a colon and a newline, then the url path appended to a fixed
        // base; an object missing these fields throws NullPointerException.
        assertEquals("Guide:\nhttps://docs.vendor.example/g", f(21, Json.parseToJsonElement("""{"name":"Guide","url":"/g"}""")))
        assertThrows(NullPointerException::class.java) { f(21, JsonObject(mapOf())) }
        // Kind 25 is true only for null.
        assertEquals(listOf(true, false), listOf(f(25, null), f(25, 1)))
    }

    @Test fun jsonValueReader() {
        val n = 100_000
        // 100,000 nested objects must parse without exhausting the stack, and the innermost object
        // must print back unchanged.
        var e = JsonElementParser(JsonLexer("{\"a\":".repeat(n) + "{\"s\":\"t\",\"n\":1,\"l\":[]}" + "}".repeat(n))).parse()
        repeat(n) { e = e.jsonObject["a"]!! }
        assertEquals("{\"s\":\"t\",\"n\":1,\"l\":[]}", e.toString())
        // After 300 openings, a "}" appears where a value must begin, and the parser rejects it
        // with this message.
        val bad = assertThrows(IllegalArgumentException::class.java) { JsonElementParser(JsonLexer("{\"a\":".repeat(300) + "}")).parse() }
        assertTrue(bad.message!!.startsWith("Can't begin reading element"))
    }

    @Test fun byteStringAndProto() {
        val raw = byteArrayOf(1, 2); val s = ByteArrayString(raw); val h = s.hashCode(); val twin = ByteArrayString(byteArrayOf(1, 2))
        assertTrue(s == twin && h == twin.hashCode())
        raw[0] = 9
        val same = ByteArrayString(byteArrayOf(9, 2))
        // The hash is taken before raw changes, and the test expects s to see the new first byte
        // while keeping that hash. Once both hashes are computed and differ, equality is false.
        assertEquals(listOf(h, true, false, false, true), listOf(s.hashCode(), same == s, same.also { it.hashCode() } == s,
            ByteArrayString(byteArrayOf(9)) == s, ByteArrayString(ByteArray(0)) == ByteArrayString(ByteArray(0))))
        val d = ProtoRecord.getDefaultInstance()
        // Code 1 returns 2 until code 2 is called with d, then returns 1. Codes 3 to 6 yield
        // schema info, a new instance, a builder and d itself.
        val m = listOf(1, 2, 1, 3, 4, 5, 6).map { d.dynamicMethod(it, d) }
        assertEquals(listOf(d, 2.toByte(), null, 1.toByte(), d, true, true, d, MetadataRecord.getDefaultInstance()),
            listOf(ProtoBase.defaultInstanceFor(ProtoRecord::class.java)) + m.take(3) + (m[3] as SchemaInfo).defaultInstance +
                (m[4] is ProtoRecord && m[4] !== d) + ((m[5] as ProtoBuilder).instance is ProtoRecord) + m[6] + d.metadata)
    }

    @Test fun unsafeMemoryAccessor() {
        val u = UnsafeAccess.UNSAFE; val m = UnsafeMemoryAccessor(u); val b = ByteArray(8); val d = DoubleArray(2); val f = FloatArray(2)
        val at = u.arrayBaseOffset(ByteArray::class.java).toLong(); val dAt = u.arrayBaseOffset(DoubleArray::class.java) + 8L
        val fAt = u.arrayBaseOffset(FloatArray::class.java) + 4L
        // Offsets count bytes from each array's base: the double at base + 8 is d[1], the float at
        // base + 4 is f[1], and the boolean is stored as byte 1.
        m.putByte(b, at + 4, -1); m.putByte(b, at + 5, 7); m.putBoolean(b, at + 2, true); m.putDouble(d, dAt, 2.5); m.putFloat(f, fAt, 1.5f)
        assertArrayEquals(byteArrayOf(0, 0, 1, 0, -1, 7, 0, 0), b)
        assertEquals(listOf(true, 2.5, 2.5, 1.5f, 1.5f), listOf(m.getBoolean(at + 2, b), d[1], m.getDouble(dAt, d), f[1], m.getFloat(fAt, f)))
    }

    /**
     * One pointer, with x packed alongside y = 0 and a consumed flag.
     */
    private fun item(id: Long, down: Boolean, x: Float = 0f, used: Boolean = false) = listOf(FlowItem(id, down, true, packFloats(x, 0f), 0L, used))

    @Test fun scanFlow() = runTest {
        val o = FlowOwner(FlowState(item(1, true)), FlowConfig(500)); val g = FlowScope(o); var moves = 0
        fun <T> after(call: suspend () -> T, vararg events: List<FlowItem>): T {
            // The call first runs to its initial suspension, then one event is dispatched and run
            // per step. getCompleted throws if the call has not finished.
            val r = async { call() }; for (e in listOf(null) + events) { e?.let { o.dispatch(FlowState(it)) }; runCurrent() }
            return r.getCompleted()
        }
        // A move to x = 5 counts one move, an event without movement counts none, and the release
        // ends the collection with true.
        assertEquals(listOf(true, 1), listOf(after({ collectUntilDone(g, 1, Transformer { ++moves }) },
            item(1, true, 5f), item(1, true), item(1, false)), moves))
        // Pointer 9 is not down, so the result is null right away.
        assertNull(awaitNextPending(g, 9))
        o.currentEvent = FlowState(item(1, true))
        // Pointer 1 lifts while pointer 2 goes down, so pointer 2 is returned.
        assertEquals(2L, after({ awaitNextPending(g, 1) }, item(1, false) + item(2, true), item(2, true, 3f))?.id)
        // An event with no pointers ends the collection with false.
        assertFalse(after({ collectUntilDone(g, 2, Transformer { }) }, listOf()))
        o.currentEvent = FlowState(item(1, true))
        // A consumed move yields null.
        assertNull(after({ awaitNextPending(g, 1) }, item(1, true, 1f, true)))
        o.currentEvent = FlowState(item(1, true))
        // A move followed by a release ends without a match.
        assertNull(after({ awaitFirstMatch(g, 1) }, item(1, true, 2f), item(1, false)))
        o.currentEvent = FlowState(item(1, true))
        // The lift arrives while the call is suspended; it hands over to pointer 2.
        val held = async { awaitFirstMatch(g, 1) }; runCurrent(); o.dispatch(FlowState(item(1, false) + item(2, true)))
        assertEquals(2L, held.await()?.id)
    }

    @Test fun delayedProtectJob() = runTest {
        // i = 0 and 2 release and i = 1 and 3 cancel, either after launch (i < 2) or before it (i
        // > 1). A release before launch still gives Start End; a cancel before launch emits
        // nothing. pending is always cleared.
        assertEquals(listOf("Start End", "Start Abort", "Start End", ""), (0..3).map { i ->
            val (sink, ev) = sinkAndLog(); val p = PressScope(); val h = ProtectHolder()
            val end = { if (i % 2 == 0) p.release() else p.cancel() }; if (i > 1) end()
            val j = launch { DelayedProtectJob(p, 5, sink, h).invokeSuspend(this) }
            runCurrent(); if (i < 2) end(); j.join(); runCurrent()
            assertNull(h.pending); eventNames(ev)
        })
    }

    @Test fun dispatchTask() = runTest {
        // 2 arrives at 50 ms, while the transform of 1 is still in its 100 ms delay; that
        // transform is cancelled, so 10 never appears.
        assertEquals(listOf(1, 2, 20), TransformFlow(flow { emit(1); delay(50); emit(2) }) { emit(it); delay(100); emit(it as Int * 10) }.toList())
        val s = Session(); val v = SessionView(); val t = DispatchTask(s, SessionHost(), FlowOptions("at", 3), v, 1)
        t.emit(true); assertEquals(listOf(true, "at", 3), listOf(v.visible, v.target, v.flags))
        // After the session closes, emit(true) no longer shows the view.
        t.emit(false); val hidden = !v.visible; s.close(); t.emit(true)
        assertTrue(hidden && !v.visible)
        val st = IndicatorState(); val d = DispatchTask(Counter(), Counter(), Counter(), st, 2); val p = PressStart(0); val f = FocusGained()
        suspend fun flags(l: List<InteractionEvent>): Any { for (e in l) d.emit(e); return listOf(st.pressed, st.focused, st.hovered) }
        // State carries over between batches; the flags are listed as pressed, focused, hovered.
        assertEquals(listOf(true, true, true), flags(listOf(p, PressStart(1), PressEnd(p), f, HoverEntered())))
        assertEquals(listOf(false, false, true), flags(listOf(PressAbort(p), FocusLost(f))))
    }

    @Test fun flowPipeline() = runTest {
        val seen = mutableListOf<Any?>(); val p = PressStart(0); val h = HoverEntered()
        val act: suspend (Any?) -> Unit = { delay(10); seen += it }
        val react: suspend (Any?) -> Unit = { seen += it }
        // The second value replaces the first before its 10 ms delay ends, so only 2 is recorded.
        FlowPipeline(Ref.ObjectRef<Any?>(), this, act as Callable2, 0).apply { emit(1); emit(2) }; advanceUntilIdle()
        val active = FlowPipeline(ArrayList<Any?>(), this, react as Callable2, 1)
        // Each step reports the latest interaction still active: p, then h, h again after p ends,
        // and null after h exits.
        for (e in listOf(p, h, PressEnd(p), HoverExited(h))) { active.emit(e); runCurrent() }
        assertEquals(listOf(2, p, h, h, null), seen)
        val out = mutableListOf<Any?>(); val tl = ThreadLocal<String>()
        // Values are dropped while the predicate holds. 1 and 2 go, 3 passes, and the later 1
        // passes because dropping has ended.
        val drop = FlowPipeline(Ref.BooleanRef(), FlowCollector<Any?> { out += it }, { v: Any? -> (v as Int) < 3 }, 2)
        for (v in listOf(1, 2, 3, 1)) drop.emit(v)
        // "in" is installed only while emit runs; afterwards the thread-local reads null again.
        FlowPipeline(FlowCollector { out += tl.get() }, tl.asContextElement("in")).emit(0)
        assertEquals(listOf(3, 1, "in", null), out + tl.get())
    }

    @Test fun nodeTapCoroutine() = runTest {
        val (sink, ev) = sinkAndLog(); val st = mutableStateOf<Any?>(null); val ref = FloatHolder()
        // Each call aborts the press held in st before starting one at its own position. The third
        // call has no sink, so it emits nothing but still stores the press at 3.
        for ((at, s) in listOf(1L to sink, 2L to sink, 3L to null)) runBlock(NodeTapCoroutine(st, at, s, null, 2), this)
        assertEquals("Start Abort Start", eventNames(ev))
        assertEquals(listOf(ev[0], 3L), listOf((ev[1] as PressAbort).press, (st.value as PressStart).position))
        val clock = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R { delay(16); return onFrame(currentTime * 1_000_000) }
        }
        val scroll = object : ScrollScope { override fun scrollBy(pixels: Float) = pixels }
        // With the true flag, the 40 px y delta is recorded as -40.
        withContext(clock) { runBlock(NodeTapCoroutine(ScrollLogic(Orientation.Vertical, true), packFloats(0f, 40f), ref, null, 1), scroll) }
        assertEquals(-40f, ref.value)
    }

    @Test fun errorPaths() {
        val n = ClickableNode(true, null)
        assertEquals(listOf("visitAncestors called on an unattached node") + List(4) { "call to 'resume' before 'invoke' with coroutine" }, listOf(
            NodeTapCoroutine(n, 0, null, null, 0), NodeTapCoroutine(n, 0, null, null, 0).apply { label = 3 },
            NodeTapCoroutine(ScrollLogic(Orientation.Vertical, false), 0, null, null, 1).apply { label = 2 },
            NodeTapCoroutine(mutableStateOf(null), 0, null, null, 2).apply { label = 3 }, InvalidationCoroutine(n, null).apply { label = 2 },
        ).map { assertThrows(IllegalStateException::class.java) { it.invokeSuspend(Unit) }.message })
        // Both node variants return Unit without suspending.
        for (c in listOf(n, ClickableNode(false, InteractionSink()))) assertEquals(Unit, InvalidationCoroutine(c, null)(null, PackedOffset(0), null))
    }
}

@RunWith(RobolectricTestRunner::class)
class InteractionAndroidTest {
    @Test fun animatorScale() = runTest {
        val cr = app().contentResolver; val uri = Global.getUriFor(Global.ANIMATOR_DURATION_SCALE); val ch = Channel<Unit>(9)
        val got = mutableListOf<Any>(); val observers = { shadowOf(cr).getContentObservers(uri).size }
        // Channel capacity 9 keeps sends from blocking. Each send re-reads the scale: the default
        // 1, then 0.5 after the setting changes.
        val j = launch { observeAnimatorScale(cr, uri, object : ContentObserver(null) {}, ch, app()).toList(got) }
        runCurrent(); got += observers(); ch.send(Unit); runCurrent(); Global.putFloat(cr, Global.ANIMATOR_DURATION_SCALE, 0.5f)
        ch.send(Unit); runCurrent(); j.cancel(); runCurrent()
        // One observer is registered while collecting, and cancellation removes it.
        assertEquals(listOf(1, 1f, 0.5f, 0), got + observers())
    }

    @Test fun transportContext() {
        fun tc(p: TransportPriority, b: ByteArray? = byteArrayOf(1, 2)) = TransportContext("cct", b, p)
        // Priority is part of equality and hashing.
        assertTrue(tc(HIGHEST) == tc(HIGHEST) && tc(HIGHEST).hashCode() == tc(HIGHEST).hashCode() && tc(HIGHEST) != tc(DEFAULT))
        // Null extras print as an empty last field.
        assertEquals("TransportContext(cct, HIGHEST, AQI=) TransportContext(cct, DEFAULT, )", "${tc(HIGHEST)} ${tc(DEFAULT, null)}")
        // Kind 24 yields an Int of at least 65536.
        assertTrue(ToolResultFormatter(24).invoke(null) as Int >= 65536)
    }

    @Test fun invalidationCoroutine() = runTest {
        fun press(active: Boolean, hold: Long, release: Boolean = true, parent: ViewGroup? = null): String {
            val view = View(app()).also { parent?.addView(it) }; val (sink, ev) = sinkAndLog(); val p = PressScope()
            // The clickable sits under a parent whose child scroll container is active or not,
            // with the view placed in a ScrollView parent when one is given.
            val node = ClickableNode(true, sink).also { LayoutTreeNode(LayoutTreeNode(null, listOf(ScrollContainerNode(active)), view), listOf(it)) }
            launch { suspendHere<Any?> { InvalidationCoroutine(node, null)(p, PackedOffset(7), it) } }
            advanceTimeBy(hold); runCurrent()
            val before = eventNames(ev)
            if (release) p.release() else p.cancel(); runCurrent()
            assertNull(node.pressInteraction)
            return "$before|${eventNames(ev)}"
        }
        // Inside an active scroll container, or under an Android ScrollView, Start waits and shows
        // after 500 ms but not after 50 ms. Otherwise it appears at once. A release before Start
        // still emits Start End, and a cancel emits Abort.
        assertEquals(listOf("Start|Start End", "|Start End", "Start|Start Abort", "Start|Start End", "|Start End"), listOf(press(true, 500),
            press(true, 50), press(true, 500, false), press(false, 50), press(false, 50, parent = ScrollView(app()))))
    }
}
