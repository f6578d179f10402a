/*
 * Combines many unrelated roles in one open class: a snapshot mutation policy, hit testing, a
 * shape outline, a component factory, a value transform and a small JSON client for PDF endpoints.
 * Every network method sends its request through apiRequest on Dispatchers.IO and parses the reply
 * with kotlinx.serialization. login stores the returned token in the companion's authToken. The
 * companion keeps one shared instance for each of kinds 1 to 6 and sends fetchPdfText through ONE.
 * It also adds helpers for insets records, per-view Compose holders and merging FreezableMaps.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Several interface methods plus create() and toString() switch on kind; the companion holds shared
 * instances for kinds 1 through 6.
 */
open class PdfRemoteClient(@JvmField val kind: Int) : SnapshotMutationPolicy<Any?>, HitTestSource, ValueTransform, Shape, ComponentFactory, EventSink {
    /**
     * Compares by reference identity, so two equal but distinct values still count as a change.
     * toString names kind 4 ReferentialEqualityPolicy to match.
     */
    override fun equivalent(first: Any?, second: Any?): Boolean {
        return first === second
    }

    /**
     * Passes the hit test to the node's outer coordinator for the semantics pass, with
     * isTouchEvent always true whatever the caller passed.
     */
    override fun childHitTest(node: HitTestNode, pointerPosition: Long, hitTestResult: HitTestResult, isTouchEvent: Boolean, isInLayer: Boolean) {
        val coordinators = node.coordinators
        // The position comes from fromParentPosition on the same HitTestCoordinator that hitTest is
        // then called on, so both steps share one converted value.
        val position = coordinators.outer.fromParentPosition(pointerPosition)
        coordinators.outer.hitTest(HitTestCoordinator.SemanticsSource, position, hitTestResult, true, isInLayer)
    }

    /**
     * Children never receive pointer events that land outside their bounds, for every kind.
     */
    override fun interceptOutOfBoundsChildEvents(node: Modifier.Node): Boolean {
        return false
    }

    /**
     * Fails with ClassCastException unless value is a ue3. A null j becomes an empty list before
     * sortWith runs, and the ym1 built before that call is what gets returned.
     */
    override fun transform(value: Any?): Any? {
        val record = value as ue3
        val result = ym1(record.d, record.e, record.f, record.g, null)
        val entries = record.j
        (entries ?: ArrayList()).sortWith(NaturalOrderComparator(17, false))
        return result
    }

    /**
     * The outline is as wide as the size and 30dp taller on each side. For example, 30dp at
     * density 1.5 gives the 45px extent.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Extends the outline by 30 units above and below
        val extent = with(density) { 30.dp.toPx() }
        // Top is -extent and bottom is the height + extent. For example, extent 45 and height 200 give a
        // span from -45 to 245, with left fixed at 0.
        return Outline.Rectangle(Rect(0f, -extent, size.width, size.height + extent))
    }

    /**
     * The same constant is returned for every kind.
     */
    override fun entityType() = 8

    override fun onEvent() = Unit

    /**
     * For kind 19, the ComponentDependency lookup and the SharedInstances lookup are only casts
     * whose results are discarded; a wrong type throws ClassCastException. The result is always
     * KindComponent(0).
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        19 -> {
            container.get(ComponentDependency::class.java) as ComponentDependency
            synchronized(SharedInstances::class.java) {
                val key = SharedKey()
                // The same class monitor is taken again inside itself. JVM monitors are reentrant,
                // so the inner block goes ahead without waiting.
                synchronized(SharedInstances::class.java) {
                    // Created lazily under the class lock, so concurrent callers share one
                    // LazyInstanceMap.
                    if (SharedInstances.instances == null) {
                        SharedInstances.instances = LazyInstanceMap(1)
                    }
                    SharedInstances.instances.getOrCreate(key) as SharedInstance
                }
            }
            KindComponent(0)
        }
        else -> {
            // Every kind except 19 wraps the resolved ComponentDependency in DependentComponent.
            val dependency = container.get(ComponentDependency::class.java) as ComponentDependency
            DependentComponent(dependency)
        }
    }

    /**
     * Values and events are ignored for every kind.
     */
    override fun onValue(id: Int, value: Any?) {}

    override fun shouldHitTestChildren(node: HitTestNode): Boolean {
        val p = node.collapsedSemantics()
        // True when collapsedSemantics() is null or its isClearingSemantics flag is false.
        return !(p != null && p.isClearingSemantics)
    }

    /**
     * The blocking request runs on the IO dispatcher. Malformed text or a body that is not a JSON
     * object makes parsing throw, and the caller gets the untyped object.
     */
    suspend fun fetchUpdates(): Any {
        val response = withContext(Dispatchers.IO) { apiRequest("/api/updates?client=android&app=pdf", "GET", null) }
        return Json.parseToJsonElement(response).jsonObject
    }

    /**
     * Same pattern as fetchUpdates, for the current user.
     */
    suspend fun fetchCurrentUser(): Any {
        val response = withContext(Dispatchers.IO) { apiRequest("/api/me", "GET", null) }
        return Json.parseToJsonElement(response).jsonObject
    }

    suspend fun login(email: String, password: String): Any {
        // buildJsonObject escapes email and password as JSON strings, so quotes in them cannot
        // break the body.
        val body = buildJsonObject {
            put("email", email)
            put("password", password)
        }.toString()
        val response = withContext(Dispatchers.IO) { apiRequest("/api/auth/native-login", "POST", body) }
        val json = Json.parseToJsonElement(response).jsonObject
        // A reply without token throws through !! before authToken is written, so any earlier
        // token stays in place.
        val token = json["token"]!!.jsonPrimitive.content
        // Stored in the companion, so every instance of every kind sees the same token.
        authToken = token
        // Falls back to the e-mail when the server sends no user name
        val name = json["user"]?.jsonObject?.get("name")?.jsonPrimitive?.content ?: email
        // A missing plan_label becomes an empty string, while a missing token fails outright.
        val planLabel = json["plan_label"]?.jsonPrimitive?.content ?: ""
        return LoginResult(token, name, planLabel)
    }

    suspend fun fetchPdfList(): List<PdfInfo> {
        val response = withContext(Dispatchers.IO) { apiRequest("/api/pdf/list", "GET", null) }
        // The reply must hold a pdfs array, or the call throws.
        val pdfs = Json.parseToJsonElement(response).jsonObject["pdfs"]!!.jsonArray
        return pdfs.map { item ->
            val id = item.jsonObject["id"]!!.jsonPrimitive.content
            val title = item.jsonObject["title"]!!.jsonPrimitive.content
            val pages = item.jsonObject["pages"]!!.jsonPrimitive.int
            // The constructor takes pages first, then id and title, which is not the order they
            // are read in.
            PdfInfo(pages, id, title)
        }
    }

    suspend fun postPdfAction(id: String, action: String, body: String): Any {
        // id and action are joined as given. For example, id abc and action split give
        // /api/pdf/abc/split.
        val path = "/api/pdf/" + id + "/" + action
        val response = withContext(Dispatchers.IO) { apiRequest(path, "POST", body) }
        val json = Json.parseToJsonElement(response).jsonObject
        // The reply is read like one fetchPdfList entry and needs the same three keys.
        val pdfId = json["id"]!!.jsonPrimitive.content
        val title = json["title"]!!.jsonPrimitive.content
        val pages = json["pages"]!!.jsonPrimitive.int
        return PdfInfo(pages, pdfId, title)
    }

    fun registerAdapters(adapterRegistry: AdapterRegistry) {
        // Pairs each class with the a member of its partner type, one call per class. The calls
        // run in the order written.
        adapterRegistry.a(iz2::class.java, pq2.a)
        adapterRegistry.a(t33::class.java, dv2.a)
        adapterRegistry.a(kz2::class.java, qq2.a)
        adapterRegistry.a(tz2::class.java, tq2.a)
        adapterRegistry.a(pz2::class.java, sq2.a)
        adapterRegistry.a(rz2::class.java, vq2.a)
        adapterRegistry.a(lx2::class.java, wo2.a)
        adapterRegistry.a(jx2::class.java, uo2.a)
        adapterRegistry.a(oy2::class.java, cq2.a)
        adapterRegistry.a(f33::class.java, nu2.a)
        adapterRegistry.a(hx2::class.java, so2.a)
        adapterRegistry.a(zy1::class.java, qo2.a)
        adapterRegistry.a(l03::class.java, tr2.a)
        adapterRegistry.a(h53::class.java, qp2.a)
        adapterRegistry.a(iy2::class.java, wp2.a)
        adapterRegistry.a(cy2::class.java, pp2.a)
        adapterRegistry.a(n03::class.java, vr2.a)
        adapterRegistry.a(z23::class.java, hu2.a)
        adapterRegistry.a(b33::class.java, ju2.a)
        adapterRegistry.a(x23::class.java, fu2.a)
        adapterRegistry.a(b03::class.java, gr2.a)
        adapterRegistry.a(f53::class.java, ln2.a)
        adapterRegistry.a(d03::class.java, ir2.a)
        adapterRegistry.a(d13::class.java, ls2.a)
        adapterRegistry.a(i13::class.java, rs2.a)
        adapterRegistry.a(vk::class.java, ps2.a)
        adapterRegistry.a(f13::class.java, ns2.a)
        adapterRegistry.a(d23::class.java, jt2.a)
        adapterRegistry.a(f23::class.java, lt2.a)
        adapterRegistry.a(j23::class.java, rt2.a)
        adapterRegistry.a(h23::class.java, pt2.a)
        adapterRegistry.a(UndispatchedContext::class.java, er2.a)
        adapterRegistry.a(l23::class.java, tt2.a)
        adapterRegistry.a(n23::class.java, vt2.a)
        adapterRegistry.a(p23::class.java, xt2.a)
        adapterRegistry.a(r23::class.java, zt2.a)
        adapterRegistry.a(v23::class.java, bu2.a)
        adapterRegistry.a(t23::class.java, du2.a)
        adapterRegistry.a(b23::class.java, bt2.a)
        adapterRegistry.a(az2::class.java, lq2.a)
        adapterRegistry.a(x13::class.java, ft2.a)
        adapterRegistry.a(v13::class.java, dt2.a)
        adapterRegistry.a(z13::class.java, ht2.a)
        adapterRegistry.a(d33::class.java, lu2.a)
        adapterRegistry.a(f43::class.java, rv2.a)
        adapterRegistry.a(kw2::class.java, un2.a)
        adapterRegistry.a(gw2::class.java, sn2.a)
        adapterRegistry.a(ew2::class.java, rn2.a)
        adapterRegistry.a(iw2::class.java, tn2.a)
        adapterRegistry.a(ow2::class.java, yn2.a)
        adapterRegistry.a(mw2::class.java, wn2.a)
        adapterRegistry.a(qw2::class.java, ao2.a)
        adapterRegistry.a(sw2::class.java, co2.a)
        adapterRegistry.a(uw2::class.java, eo2.a)
        adapterRegistry.a(ww2::class.java, go2.a)
        adapterRegistry.a(yw2::class.java, io2.a)
        adapterRegistry.a(ml2::class.java, en2.a)
        adapterRegistry.a(ol2::class.java, in2.a)
        adapterRegistry.a(nl2::class.java, gn2.a)
        adapterRegistry.a(wy2::class.java, iq2.a)
        adapterRegistry.a(nx2::class.java, xo2.a)
        adapterRegistry.a(yj2::class.java, ql2.a)
        adapterRegistry.a(vj2::class.java, rl2.a)
        adapterRegistry.a(yx2::class.java, jp2.a)
        adapterRegistry.a(ak2::class.java, tl2.a)
        adapterRegistry.a(zj2::class.java, ul2.a)
        adapterRegistry.a(jk2::class.java, dm2.a)
        adapterRegistry.a(hk2::class.java, fm2.a)
        adapterRegistry.a(dk2::class.java, vl2.a)
        adapterRegistry.a(ck2::class.java, wl2.a)
        adapterRegistry.a(wk2::class.java, pm2.a)
        adapterRegistry.a(vk2::class.java, rm2.a)
        adapterRegistry.a(dl2::class.java, vm2.a)
        adapterRegistry.a(bl2::class.java, wm2.a)
        adapterRegistry.a(eg1::class.java, cn2.a)
        adapterRegistry.a(kl2::class.java, dn2.a)
        adapterRegistry.a(gl2::class.java, xm2.a)
        adapterRegistry.a(fl2::class.java, ym2.a)
        adapterRegistry.a(jl2::class.java, zm2.a)
        adapterRegistry.a(hl2::class.java, an2.a)
        adapterRegistry.a(v43::class.java, tu2.a)
        adapterRegistry.a(h43::class.java, zo2.a)
        adapterRegistry.a(p43::class.java, cr2.a)
        adapterRegistry.a(n43::class.java, ar2.a)
        adapterRegistry.a(j43::class.java, sp2.a)
        adapterRegistry.a(t43::class.java, ru2.a)
        adapterRegistry.a(r43::class.java, pu2.a)
        adapterRegistry.a(x43::class.java, vu2.a)
        adapterRegistry.a(l43::class.java, eq2.a)
        adapterRegistry.a(d53::class.java, vv2.a)
        adapterRegistry.a(b53::class.java, xv2.a)
        adapterRegistry.a(z43::class.java, tv2.a)
        adapterRegistry.a(h33::class.java, xu2.a)
        adapterRegistry.a(uy2::class.java, gq2.a)
        adapterRegistry.a(cz2::class.java, nq2.a)
        adapterRegistry.a(cw2::class.java, nn2.a)
        adapterRegistry.a(ky2::class.java, yp2.a)
        adapterRegistry.a(yy2::class.java, jq2.a)
        adapterRegistry.a(ay2::class.java, lp2.a)
        adapterRegistry.a(sx2::class.java, dp2.a)
        adapterRegistry.a(ux2::class.java, fp2.a)
        adapterRegistry.a(qx2::class.java, bp2.a)
        adapterRegistry.a(wx2::class.java, hp2.a)
        adapterRegistry.a(xz2::class.java, yq2.a)
        adapterRegistry.a(vz2::class.java, wq2.a)
        adapterRegistry.a(tj2::class.java, pl2.a)
        adapterRegistry.a(z33::class.java, jv2.a)
        adapterRegistry.a(d43::class.java, nv2.a)
        adapterRegistry.a(b43::class.java, lv2.a)
        adapterRegistry.a(aw2::class.java, kn2.a)
        adapterRegistry.a(ex2::class.java, oo2.a)
        adapterRegistry.a(cx2::class.java, mo2.a)
        adapterRegistry.a(ax2::class.java, ko2.a)
        adapterRegistry.a(f03::class.java, nr2.a)
        adapterRegistry.a(j03::class.java, rr2.a)
        adapterRegistry.a(h03::class.java, pr2.a)
        adapterRegistry.a(fk2::class.java, bm2.a)
        adapterRegistry.a(ek2::class.java, cm2.a)
        adapterRegistry.a(p03::class.java, xr2.a)
        adapterRegistry.a(v03::class.java, ds2.a)
        adapterRegistry.a(r03::class.java, zr2.a)
        adapterRegistry.a(t03::class.java, bs2.a)
        adapterRegistry.a(DisposableEffects::class.java, hm2.a)
        adapterRegistry.a(rk2::class.java, jm2.a)
        adapterRegistry.a(l33::class.java, bv2.a)
        adapterRegistry.a(j33::class.java, zu2.a)
        adapterRegistry.a(v33::class.java, fv2.a)
        adapterRegistry.a(x33::class.java, hv2.a)
        adapterRegistry.a(k13::class.java, ts2.a)
        adapterRegistry.a(t13::class.java, zs2.a)
        adapterRegistry.a(m13::class.java, vs2.a)
        adapterRegistry.a(r13::class.java, xs2.a)
        adapterRegistry.a(zk2::class.java, sm2.a)
        adapterRegistry.a(yk2::class.java, tm2.a)
        adapterRegistry.a(my2::class.java, aq2.a)
        adapterRegistry.a(ey2::class.java, up2.a)
        adapterRegistry.a(x03::class.java, fs2.a)
        adapterRegistry.a(b13::class.java, js2.a)
        adapterRegistry.a(z03::class.java, hs2.a)
        adapterRegistry.a(uk2::class.java, lm2.a)
        adapterRegistry.a(tk2::class.java, nm2.a)
    }

    suspend fun fetchPdfText(id: String): String {
        val path = "/api/pdf/$id/text"
        val response = withContext(Dispatchers.IO) { apiRequest(path, "GET", null) }
        // Unlike the other fetches, a missing text key gives an empty string instead of throwing.
        return Json.parseToJsonElement(response).jsonObject["text"]?.jsonPrimitive?.content ?: ""
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when no package has that name. The returned array may be
        // null.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun toString(): String = when (kind) {
        // Only kind 4 gets a readable name. Every other kind falls back to Any.toString, the class
        // name plus a hash.
        4 -> "ReferentialEqualityPolicy"
        else -> super.toString()
    }

    companion object {
        /**
         * Unset until a login succeeds, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var authToken: String

        /** The PDF's text, as the shared client fetches it. */
        suspend fun fetchPdfText(id: String): String = ONE.fetchPdfText(id)

        // Shared instances, one per kind
        @JvmField
        val ONE = PdfRemoteClient(1)

        @JvmField
        val TWO = PdfRemoteClient(2)

        @JvmField
        val THREE = PdfRemoteClient(3)

        /**
         * This is the instance whose toString reports ReferentialEqualityPolicy. equivalent is
         * identity for every kind, not only this one.
         */
        @JvmField
        val REFERENTIAL_EQUALITY_POLICY = PdfRemoteClient(4)

        @JvmField
        val FIVE = PdfRemoteClient(5)

        @JvmField
        val SIX = PdfRemoteClient(6)

        /**
         * Builds a plain InsetsRecord. Unlike newPlaceholder, it keeps type.
         */
        @JvmStatic
        fun newRecord(type: Int, name: String): InsetsRecord =
            InsetsRecord(type, name)

        /**
         * type is ignored. Every placeholder gets an all-zero InsetsValues.
         */
        @JvmStatic
        fun newPlaceholder(type: Int, name: String): NamedInsets =
            NamedInsets(InsetsValues(0, 0, 0, 0), name)

        // One holder per view, shared across callers; the effect is re-created when holder or view changes
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun rememberViewCache(composer: Composer): ViewAttachHolder {
            // Read from the composition, so the holder belongs to whatever view hosts this
            // composition.
            val view = composer.consume(LocalView)
            val holders = ViewAttachHolder.holders
            // Lookup and insert run under the map's own lock, so two compositions on one view get
            // the same holder instead of two.
            val viewObserver = synchronized(holders) {
                var existing = holders.get(view)
                if (existing == null) {
                    existing = ViewAttachHolder(view)
                    holders.put(view, existing)
                }
                existing
            }
            // Uses or rather than ||, so both changed calls always run.
            val changed = composer.changed(viewObserver) or composer.changed(view)
            var effect = composer.rememberedValue()
            // The effect is rebuilt when an input changed, or when the slot still holds Composer.Empty.
            if (changed || effect === Composer.Empty) {
                effect = ViewAttachEffect(viewObserver, 10, view)
                // Storing the effect lets later recompositions reuse the same object until the
                // holder or the view changes.
                composer.updateRememberedValue(effect)
            }
            // The remembered value is cast to the lambda type that run expects, so a value of
            // another type there would throw ClassCastException.
            DisposableEffects.run(viewObserver, effect as (DisposableEffectScope) -> DisposableEffectResult, composer)
            return viewObserver
        }

        /**
         * Returns value itself when other is empty. Otherwise it returns a writable map that gets
         * value's entries first and then putAll of other's.
         */
        @JvmStatic
        fun mergeMaps(value: Any?, other: Any?): FreezableMap {
            var merged = value as FreezableMap
            val incoming = other as FreezableMap
            if (!incoming.isEmpty()) {
                // A frozen map is never written to. An empty one is swapped for a new map, and a
                // non-empty one is copied and the copy unlocked. For example, frozen {a=1} merged
                // with {b=2} gives a new {a=1, b=2} and leaves the input as it was.
                if (!merged.isMutable) {
                    if (merged.isEmpty()) {
                        merged = FreezableMap()
                    } else {
                        merged = FreezableMap(merged)
                        merged.isMutable = true
                    }
                }
                merged.checkIsMutable()
                if (!incoming.isEmpty()) {
                    merged.putAll(incoming)
                }
            }
            return merged
        }
    }

}
