/*
 * Draws one of six pieces of TV UI from a single three-argument invoke, and the constructor value
 * c decides which. The fields l, m and n are untyped, and each branch casts them to the type it
 * needs. Depending on c they hold slot lambdas, an OnNowArtLadder, image URLs, AppColors, a state
 * holder or a shape. An instance built with the wrong field types for its c fails with a
 * ClassCastException only when invoke runs. In every branch p1 is the layout or lazy scope, p2 is
 * cast to androidx.compose.runtime.u_2 for all calls, and p3 is an Int flag word that decides
 * whether the body is emitted.
 */
package coil.compose

import androidx.compose.foundation.gestures.D0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.r1_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.layout.S_2
import androidx.tv.material3.Z_2

import app.theme.AppColors
import com.syteto.tv.data.OnNowArtLadder
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.components.PremiumComponents
import com.syteto.tv.ui.livetv.RowListBuilder

/**
 * Composable content lambdas sharing one class; [c] selects which one runs.
 */
class G_2(
    @JvmField val l: Any?,
    @JvmField val c: Int,
    @JvmField val m: Any?,
    @JvmField val n: Any?,
) : G3.f_2 {

    /**
     * Always returns v3.w_2.a, so callers get the same value whichever branch ran or was bypassed.
     * Any c outside 0 to 4, including negatives, falls to the "+" tile branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Branches are independent and share no state. Only the fields read in a branch need the
        // types that branch casts to.
        when (c) {
            // Image content picked by the painter state
            0 -> {
                // p1 is both the argument passed to every slot lambda and the source of the state
                // value being matched below.
                val b_ = p1 as B_2
                val n_ = p2 as androidx.compose.runtime.n_2
                var intValue = (p3 as Number).toInt()
                // If none of the bits in mask 14 are set yet, one is filled in from u_.g(b_): 4
                // when it returns true, 2 otherwise. For example, p3 = 0 with g true gives
                // intValue 4.
                if ((intValue and 14) == 0) {
                    intValue = intValue or (if ((n_ as androidx.compose.runtime.u_2).g(b_)) 4 else 2)
                }
                val u_: androidx.compose.runtime.u_2
                // The body is bypassed only when intValue masked with 91 equals exactly 18 and
                // u_.C() also returns true. In that case only u_.S() is called. With the example
                // value 4, 4 and 91 is 0, so the body runs.
                if ((intValue and 91) == 18 && run { u_ = n_ as androidx.compose.runtime.u_2; u_.C() }) {
                    u_.S()
                } else {
                    // i1 ends up nonzero only when nothing else drew the content. That happens
                    // when the matching slot in l or m is null, or when the value is e_2. i2
                    // starts at 1 and is cleared once a slot lambda has been invoked.
                    val value = b_.b.z.getValue() as i_2
                    var i1 = 0
                    var i2 = 1
                    // The value is a g_2: the optional slot in l handles it. Each Z call here is
                    // closed by exactly one p(false), including on the paths where nothing is
                    // invoked.
                    if (value is g_2) {
                        val u_1 = n_ as androidx.compose.runtime.u_2
                        u_1.Z(1739512213)
                        val l1 = l as G3.g_2?
                        if (l1 != null) {
                            // Slot lambdas get the low bits of intValue (mask 14) with 64 added.
                            // For intValue 4 the slot receives 68.
                            l1.invoke(b_, value, u_1, intValue and 14 or 64)
                            i2 = 0
                        }
                        u_1.p(false)
                        i1 = i2
                    } else if (value is h) {
                        val u_1 = n_ as androidx.compose.runtime.u_2
                        u_1.Z(1739605461)
                        val m1 = m as G3.g_2?
                        if (m1 != null) {
                            m1.invoke(b_, value, u_1, intValue and 14 or 64)
                            i2 = 0
                        }
                        u_1.p(false)
                        i1 = i2
                    } else if (value is f_2) {
                        val u_1 = n_ as androidx.compose.runtime.u_2
                        u_1.Z(1739696601)
                        (n as androidx.compose.runtime.internal.h)
                            .invoke(b_, value, u_1, intValue and 14 or 64)
                        u_1.p(false)
                    } else {
                        // Any i_2 that is none of g_2, h, f_2 or e_2 throws v3.j_2. The Z/p pair
                        // is still closed before the throw.
                        if (value !is e_2) {
                            val u_1 = n_ as androidx.compose.runtime.u_2
                            u_1.Z(-82435959)
                            u_1.p(false)
                            throw v3.j_2()
                        }
                        // The value is an e_2: no slot is consulted, and i1 becomes 1 so that
                        // r_2.f draws the content.
                        val u_1 = n_ as androidx.compose.runtime.u_2
                        u_1.Z(1739782316)
                        u_1.p(false)
                        i1 = i2
                    }
                    if (i1 != 0) {
                        // Fallback drawing. It runs for e_2, or when the l or m slot that matched
                        // is null. It passes only the mask-14 bits, without the extra 64.
                        r_2.f(b_, null, null, null, null, null, 0.0f, false, n_, intValue and 14, 255)
                    }
                }
                return v3.w_2.a
            }
            // Art for a listing, laid out according to its kind
            1 -> {
                // The flag check below mirrors branch 0, but it uses mask 6 to decide whether to
                // consult g(a_) and mask 19 with the value 18 to decide whether to bypass the
                // body.
                val a_ = p1 as androidx.compose.foundation.layout.A_2
                val n_ = p2 as androidx.compose.runtime.n_2
                var intValue = (p3 as Number).toInt()
                val u_: androidx.compose.runtime.u_2
                if ((((if ((intValue and 6) == 0) intValue or (if ((n_ as androidx.compose.runtime.u_2).g(a_)) 4 else 2) else intValue) and 19) == 18) && run { u_ = n_ as androidx.compose.runtime.u_2; u_.C() }) {
                    u_.S()
                } else {
                    val l1 = l as OnNowArtLadder
                    // Layout is chosen by the position of kind in its enum, not by its name.
                    // Ordinal 1 gives the matchup row, ordinal 2 gives the logo alone, and any
                    // other ordinal, including 0, emits nothing.
                    val i1 = l1.kind.ordinal
                    val b: S_2 = androidx.compose.ui.layout.j_2.b
                    val a = androidx.compose.ui.p_2.a
                    when (i1) {
                        1 -> {
                            val u_1 = n_ as androidx.compose.runtime.u_2
                            u_1.Y(707382042)
                            // Each side image is sized from 40 percent of a_.b(). For example,
                            // a_.b() of 500 gives 200 per image, and the logo below gets 0.18 ×
                            // 500 = 90.
                            val f = a_.b() * 0.4f
                            val c1: FillElement = r0_2.c
                            val f1 = 4f
                            val s1 = androidx.compose.foundation.layout.b_2.n(c1, f1, 12)
                            // Row content uses spacing k_2.e and alignment c_2.u, wrapping left
                            // image, "vs" text and right image in that order.
                            val p0_ = n0_2.a(androidx.compose.foundation.layout.k_2.e, androidx.compose.ui.c_2.u, u_1, 54)
                            // P and m() are read before c0(). D0.c_2.x below runs only when u_1.O
                            // is true or u_1.M() differs from that saved P. The same sequence
                            // repeats for every container this class emits.
                            val i2 = u_1.P
                            val c0_ = u_1.m()
                            val s2 = androidx.compose.ui.a_2.d(u_1, s1)
                            val b1 = androidx.compose.ui.node.p_2.b
                            u_1.c0()
                            if (u_1.O) u_1.l(b1) else u_1.m0()
                            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, u_1, p0_)
                            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, u_1, c0_)
                            val f2 = androidx.compose.ui.node.p_2.f
                            if (u_1.O || u_1.M() != i2) {
                                D0.c_2.x(i2, u_1, i2, f2)
                            }
                            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, u_1, s2)
                            val s4 = r0_2.a(r0_2.o(a, f), 0.7f)
                            PremiumComponents.RemoteImage(l1.leftImageUrl, null, s4, b, null, null, u_1, 3120, 48)
                            // Branch 1 takes n as AppColors, while branch 2 reads n as a String
                            // URL, so the same field changes type with c.
                            val o4 = (n as AppColors).textMuted
                            val w1 = androidx.work.impl.s.w(11)
                            val r1 = androidx.compose.ui.text.font.E_2.r
                            Z_2.b("vs", androidx.compose.foundation.layout.b_2.o(a, f1, 0.0f, 2), o4, w1, null, r1, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, u_1, 199734, 0, 131024)
                            val s5 = r0_2.a(r0_2.o(a, f), 0.7f)
                            PremiumComponents.RemoteImage(l1.rightImageUrl, null, s5, b, null, null, u_1, 3120, 48)
                            // p(true) closes the row opened above. The logo that follows is
                            // therefore placed outside the row, aligned at c_2.m.
                            u_1.p(true)
                            val e = l1.logoUrl
                            // A null logoUrl simply omits the logo. Both side images are still
                            // drawn.
                            if (e != null) {
                                val m1 = androidx.compose.ui.c_2.m
                                PremiumComponents.RemoteImage(e, null, androidx.compose.foundation.layout.b_2.e(r0_2.o(androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.x_2.a.a(a, m1), 6), a_.b() * 0.18f), 1.0f), b, null, null, u_1, 3120, 48)
                            }
                            u_1.p(false)
                        }
                        2 -> {
                            val u_1 = n_ as androidx.compose.runtime.u_2
                            u_1.Y(709295920)
                            val s1 = androidx.compose.foundation.layout.b_2.e(r0_2.o(a, a_.b() * 0.3f), 1.0f)
                            // Only the logo is shown, sized from 30 percent of a_.b(). m is passed
                            // as the second RemoteImage argument, so m must be a String or null
                            // here.
                            PremiumComponents.RemoteImage(l1.logoUrl, m as String?, s1, b, null, null, u_1, 3072, 48)
                            u_1.p(false)
                        }
                        else -> {
                            val u_1 = n_ as androidx.compose.runtime.u_2
                            u_1.Y(577079353)
                            u_1.p(false)
                        }
                    }
                }
                return v3.w_2.a
            }
            // Two faded side images with a centered "vs" row, or a single image
            2 -> {
                val a_ = p1 as androidx.compose.foundation.layout.A_2
                val n_ = p2 as androidx.compose.runtime.n_2
                var intValue = (p3 as Number).toInt()
                val u_: androidx.compose.runtime.u_2
                if ((((if ((intValue and 6) == 0) intValue or (if ((n_ as androidx.compose.runtime.u_2).g(a_)) 4 else 2) else intValue) and 19) == 18) && run { u_ = n_ as androidx.compose.runtime.u_2; u_.C() }) {
                    u_.S()
                } else {
                    // Branch 2 uses l and n as the two side URLs and m as the fallback URL for
                    // either side.
                    val b = a_.b()
                    val u_1 = n_ as androidx.compose.runtime.u_2
                    u_1.Y(-69595324)
                    val l1 = l as String?
                    val m1 = m as String?
                    val s1 = l1 ?: m1
                    val n1 = n as String?
                    val iterator = kotlin.collections.n_2.n0(arrayOf(s1, n1 ?: m1)).iterator()
                    var i1 = 0
                    var a: androidx.compose.ui.p_2
                    while (true) {
                        val hasNext = iterator.hasNext()
                        a = androidx.compose.ui.p_2.a
                        if (!hasNext) break
                        val o4 = iterator.next()
                        val i2 = i1 + 1
                        if (i1 < 0) {
                            kotlin.collections.p_2.m0()
                            throw NullPointerException()
                        }
                        val s2 = o4 as String
                        val a1 = androidx.compose.ui.layout.j_2.a
                        // Every image is 62 percent of b wide. Only the first one moves its offset
                        // to 30 percent of b, and the vertical offset is always -80. For example,
                        // b = 1000 gives width 620 with offset 300 for the first image, and offset
                        // 620 for the second.
                        var f = b * 0.62f
                        val s4 = r0_2.l(a, f)
                        if (i1 == 0) {
                            f = b * 0.3f
                        }
                        val s5 = androidx.compose.foundation.layout.b_2.k(s4, f, -80)
                        val f1 = 90f
                        val a2: D0_2 = androidx.compose.ui.graphics.z_2.a
                        val f2 = 0f
                        if (f1.compareTo(f2) > 0) {
                            f1.compareTo(f2)
                        }
                        // Each background image is clipped with the 90/90 corner values and drawn
                        // at 0.55 alpha, so both sit dimmed behind the foreground row.
                        PremiumComponents.RemoteImage(s2, null, androidx.compose.ui.draw.h.a(androidx.compose.ui.graphics.z_2.v(s5, androidx.compose.ui.draw.a_2(f1, f1, 0, a2, true)), 0.55f), a1, null, null, u_1, 3120, 48)
                        i1 = i2
                    }
                    u_1.p(false)
                    val m2 = androidx.compose.ui.c_2.m
                    // Foreground row is aligned at c_2.m with padding values 96 and 72, and its
                    // items are spaced 28 apart.
                    val s2 = androidx.compose.foundation.layout.b_2.q(androidx.compose.foundation.layout.x_2.a.a(a, m2), 0.0f, 96, 72, 0.0f, 9)
                    val p0_ = n0_2.a(androidx.compose.foundation.layout.k_2.g(28), androidx.compose.ui.c_2.u, u_1, 54)
                    val i2 = u_1.P
                    val c0_ = u_1.m()
                    val s4 = androidx.compose.ui.a_2.d(u_1, s2)
                    val b1 = androidx.compose.ui.node.p_2.b
                    u_1.c0()
                    if (u_1.O) u_1.l(b1) else u_1.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, u_1, p0_)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, u_1, c0_)
                    val f = androidx.compose.ui.node.p_2.f
                    if (u_1.O || u_1.M() != i2) {
                        D0.c_2.x(i2, u_1, i2, f)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, u_1, s4)
                    // When both l and n are null, the row holds only m at size 180, or nothing if
                    // m is also null. The backgrounds above would then both use m.
                    if (l1 == null && n1 == null) {
                        if (m1 != null) {
                            u_1.Y(-1935457650)
                            PremiumComponents.RemoteImage(m1, null, r0_2.l(a, 180), null, null, null, u_1, 432, 56)
                            u_1.p(false)
                        } else {
                            u_1.Y(-1935339447)
                            u_1.p(false)
                        }
                    } else {
                        // Two Y groups are opened here, and each of the two p(false) calls below
                        // closes one of them. The "vs" text sits between the side images even when
                        // one side is null. In the A/M/null example the row shows A, then "vs",
                        // and nothing on the right.
                        u_1.Y(1877216015)
                        u_1.Y(1877216537)
                        if (l1 != null) {
                            PremiumComponents.RemoteImage(l1, null, r0_2.l(a, 150), null, null, null, u_1, 432, 56)
                        }
                        u_1.p(false)
                        // "vs" is drawn in color s.c at 0.7 alpha and size 24.
                        Z_2.b("vs", null, androidx.compose.ui.graphics.s.c(0.7f, androidx.compose.ui.graphics.s.c), androidx.work.impl.s.w(24), null, androidx.compose.ui.text.font.E_2.r, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, u_1, 200070, 0, 131026)
                        if (n1 != null) {
                            PremiumComponents.RemoteImage(n1, null, r0_2.l(a, 150), null, null, null, u_1, 432, 56)
                        }
                        u_1.p(false)
                    }
                    // Closes the foreground row node opened above.
                    u_1.p(true)
                }
                return v3.w_2.a
            }
            // "Liked Videos" header followed by its row
            3 -> {
                val c_ = p1 as androidx.compose.foundation.lazy.c_2
                val n_ = p2 as androidx.compose.runtime.n_2
                val intValue = (p3 as Number).toInt()
                val u_: androidx.compose.runtime.u_2
                // This branch tests mask 17 against 16 before bypassing the body, and it never
                // consults g on the scope.
                if ((intValue and 17) == 16 && run { u_ = n_ as androidx.compose.runtime.u_2; u_.C() }) {
                    u_.S()
                } else {
                    val l1 = l as AppColors
                    val w1 = androidx.work.impl.s.w(16)
                    val r1 = androidx.compose.ui.text.font.E_2.r
                    // Header text uses textPrimary from the AppColors held in l. A height-10
                    // spacer and the row follow it.
                    Z_2.b("Liked Videos", null, l1.textPrimary, w1, null, r1, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, n_, 199686, 0, 131026)
                    androidx.compose.foundation.layout.b_2.d(n_, r0_2.f(androidx.compose.ui.p_2.a, 10))
                    val f_ = androidx.compose.foundation.layout.k_2.g(14)
                    val u_1 = n_ as androidx.compose.runtime.u_2
                    u_1.Y(1833511174)
                    val m1 = m as G3.e_2?
                    val g = u_1.g(m1)
                    var o4 = u_1.M()
                    if (g || o4 == androidx.compose.runtime.m_2.a) {
                        o4 = RowListBuilder(n as androidx.compose.runtime.p0_2, m1, 2)
                        u_1.j0(o4)
                    }
                    val c_1 = o4 as G3.c_2
                    u_1.p(false)
                    // The builder is handed to B0.g_2.d as its content, with horizontal spacing 14
                    // between items.
                    B0.g_2.d(null, null, null, false, f_, null, null, false, null, c_1, n_, 24576, 495)
                }
                return v3.w_2.a
            }
            // Video card: thumbnail with an optional play overlay, then title and subtitle
            4 -> {
                val w_ = p1 as androidx.compose.foundation.layout.w_2
                val n_ = p2 as androidx.compose.runtime.n_2
                val intValue = (p3 as Number).toInt()
                val u_: androidx.compose.runtime.u_2
                if ((intValue and 17) == 16 && run { u_ = n_ as androidx.compose.runtime.u_2; u_.C() }) {
                    u_.S()
                } else {
                    // The card is a column built from three nested containers. A box holds the
                    // thumbnail and the optional overlay, then a second column holds the texts.
                    // The p(true) calls must match the c0() calls in number.
                    val a = androidx.compose.ui.p_2.a
                    val c1 = androidx.compose.foundation.layout.k_2.c
                    val w1 = androidx.compose.ui.c_2.w
                    val d_ = androidx.compose.foundation.layout.B_2.a(c1, w1, n_, 0)
                    val u_1 = n_ as androidx.compose.runtime.u_2
                    val i1 = u_1.P
                    val c0_ = u_1.m()
                    val s1 = androidx.compose.ui.a_2.d(n_, a)
                    val b = androidx.compose.ui.node.p_2.b
                    u_1.c0()
                    if (u_1.O) u_1.l(b) else u_1.m0()
                    val e = androidx.compose.ui.node.p_2.e
                    androidx.compose.runtime.b_2.A(e, n_, d_)
                    val d1 = androidx.compose.ui.node.p_2.d
                    androidx.compose.runtime.b_2.A(d1, n_, c0_)
                    val f = androidx.compose.ui.node.p_2.f
                    if (u_1.O || u_1.M() != i1) {
                        D0.c_2.x(i1, u_1, i1, f)
                    }
                    val c3 = androidx.compose.ui.node.p_2.c
                    androidx.compose.runtime.b_2.A(c3, n_, s1)
                    val m_: M_2 = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
                    val i2 = u_1.P
                    val c0_1 = u_1.m()
                    val s2 = androidx.compose.ui.a_2.d(n_, a)
                    u_1.c0()
                    if (u_1.O) u_1.l(b) else u_1.m0()
                    androidx.compose.runtime.b_2.A(e, n_, m_)
                    androidx.compose.runtime.b_2.A(d1, n_, c0_1)
                    if (u_1.O || u_1.M() != i2) {
                        D0.c_2.x(i2, u_1, i2, f)
                    }
                    androidx.compose.runtime.b_2.A(c3, n_, s2)
                    val a1 = androidx.compose.foundation.layout.x_2.a
                    val l1 = l as YoutubeVideo
                    val d2 = l1.thumbnailUrl
                    // Thumbnail fills the full width at height 124, with both corner values of 10.
                    val s4 = r0_2.f(r0_2.d(a, 1.0f), 124)
                    val f1 = 10f
                    val e_ = r.f_2.b(f1, f1)
                    PremiumComponents.ShapedRemoteImage(d2, null, s4, androidx.compose.ui.layout.j_2.a, e_, null, n_, 3504, 32)
                    u_1.Y(269537851)
                    // m must be an androidx.compose.runtime.p0_2 holding a Boolean. The overlay
                    // appears only while it is true, and the Y/p(false) pair around this check
                    // stays balanced either way.
                    if ((m as androidx.compose.runtime.p0_2).getValue() as Boolean) {
                        val o4 = androidx.compose.ui.c_2.o
                        // Overlay is a 40-size box at c_2.o with corner value 20 and a background
                        // of s.b at 0.55 alpha. It centers a 24-size icon tinted s.c.
                        val s5 = androidx.compose.foundation.s.g(androidx.compose.ui.draw.h.b(r0_2.l(a1.a(a, o4), 40), r.f_2.a(20)), androidx.compose.ui.graphics.s.c(0.55f, androidx.compose.ui.graphics.s.b), androidx.compose.ui.graphics.z_2.a)
                        val m_1 = androidx.compose.foundation.layout.r_2.d(o4, false)
                        val i3 = u_1.P
                        val c0_2 = u_1.m()
                        val s6 = androidx.compose.ui.a_2.d(n_, s5)
                        u_1.c0()
                        if (u_1.O) u_1.l(b) else u_1.m0()
                        androidx.compose.runtime.b_2.A(e, n_, m_1)
                        androidx.compose.runtime.b_2.A(d1, n_, c0_2)
                        if (u_1.O || u_1.M() != i3) {
                            D0.c_2.x(i3, u_1, i3, f)
                        }
                        androidx.compose.runtime.b_2.A(c3, n_, s6)
                        val g_ = V1.a_2.y()
                        val c4 = androidx.compose.ui.graphics.s.c
                        androidx.tv.material3.t.b(g_, null, r0_2.l(a, 24), c4, n_, 3504, 0)
                        u_1.p(true)
                    }
                    // Closes first the overlay group and then the thumbnail box, so the text
                    // column below becomes a sibling of the box inside the outer column.
                    u_1.p(false)
                    u_1.p(true)
                    // Text column uses padding 10 and 8, with spacing 2 between title and
                    // subtitle.
                    val s5 = androidx.compose.foundation.layout.b_2.n(a, f1, 8)
                    val d_1 = androidx.compose.foundation.layout.B_2.a(androidx.compose.foundation.layout.k_2.g(2), w1, n_, 6)
                    val i3 = u_1.P
                    val c0_2 = u_1.m()
                    val s6 = androidx.compose.ui.a_2.d(n_, s5)
                    u_1.c0()
                    if (u_1.O) u_1.l(b) else u_1.m0()
                    androidx.compose.runtime.b_2.A(e, n_, d_1)
                    androidx.compose.runtime.b_2.A(d1, n_, c0_2)
                    if (u_1.O || u_1.M() != i3) {
                        D0.c_2.x(i3, u_1, i3, f)
                    }
                    androidx.compose.runtime.b_2.A(c3, n_, s6)
                    val n1 = n as AppColors
                    val m1 = n1.textPrimary
                    val w2 = androidx.work.impl.s.w(12)
                    val q = androidx.compose.ui.text.font.E_2.q
                    // Title is drawn in textPrimary at size 12 with weight E_2.q. The same
                    // positions of the Z_2.b call that carry 0, false, 0 in the other texts carry
                    // 2, false, 2 here.
                    Z_2.b(l1.title, null, m1, w2, null, q, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, n_, 199680, 3120, 120786)
                    u_1.Y(269563137)
                    val c4 = l1.subtitle
                    // A null subtitle is skipped, which leaves only the title. When present, it is
                    // drawn in textSecondary at size 11 and passes 1 where the title passes 2.
                    if (c4 != null) {
                        val w3 = androidx.work.impl.s.w(11)
                        Z_2.b(c4, null, n1.textSecondary, w3, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, n_, 3072, 3120, 120818)
                    }
                    // This call closes what the text column and the outer column opened, so the
                    // card needs no separate p(true) calls for them.
                    androidx.compose.ui.semantics.H_2.r(u_1, false, true, true)
                }
                return v3.w_2.a
            }
            // "+" tile whose border and text use the accent color while focused
            else -> {
                val w_ = p1 as androidx.compose.foundation.layout.w_2
                val n_ = p2 as androidx.compose.runtime.n_2
                val intValue = (p3 as Number).toInt()
                val u_: androidx.compose.runtime.u_2
                if ((intValue and 17) == 16 && run { u_ = n_ as androidx.compose.runtime.u_2; u_.C() }) {
                    u_.S()
                } else {
                    // n must be an androidx.compose.runtime.p0_2 holding a Boolean, l the
                    // AppColors, and m an r.e_2 used as the border shape.
                    val c1 = r0_2.c
                    val n1: r1_2 = n as androidx.compose.runtime.p0_2
                    val booleanValue = n1.getValue() as Boolean
                    val l1 = l as AppColors
                    val n2 = l1.textSecondary
                    val g = l1.accent
                    // Border width is 2. The color is accent when the Boolean is true, and
                    // otherwise textSecondary at 0.35 alpha.
                    val s1 = androidx.compose.foundation.s.i(c1, 2, if (booleanValue) g else androidx.compose.ui.graphics.s.c(0.35f, n2), m as r.e_2)
                    val m_ = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val u_1 = n_ as androidx.compose.runtime.u_2
                    val i1 = u_1.P
                    val c0_ = u_1.m()
                    val s2 = androidx.compose.ui.a_2.d(n_, s1)
                    val b = androidx.compose.ui.node.p_2.b
                    u_1.c0()
                    if (u_1.O) u_1.l(b) else u_1.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, n_, m_)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, n_, c0_)
                    val f = androidx.compose.ui.node.p_2.f
                    if (u_1.O || u_1.M() != i1) {
                        D0.c_2.x(i1, u_1, i1, f)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, n_, s2)
                    // The state is read a second time for the "+" color rather than reusing
                    // booleanValue. The glyph is accent or full textSecondary, at size 48.
                    Z_2.b("+", null, if ((n1.getValue() as Boolean)) g else n2, androidx.work.impl.s.w(48), null, androidx.compose.ui.text.font.E_2.o, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, n_, 199686, 0, 131026)
                    // Closes the box that wraps the "+" text.
                    u_1.p(true)
                }
                return v3.w_2.a
            }
        }
    }
}
