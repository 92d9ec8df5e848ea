/*
 * Draws the body of one live TV row as a three-argument callable: the second argument is the
 * composer, the third the changed bits, and the first is not read. The constructor that runs fixes
 * mode and what item holds, so the casts in invoke match it. Mode 0 opens a row node, emits a
 * number text or the blank branch, the channel logo and the weighted name, then a nested box node
 * with the check mark, and closes both. Mode 1 emits one padded text whose color follows selected.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.LayoutWeightElement
import com.syteto.tv.data.ChannelEntry

/**
 * Surface content of a live TV row. Mode 0 shows a channel entry with its number,
 * logo, name and a check box for [selected]; mode 1 shows a plain text label.
 */
class LiveTvSurfaceContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this: 0 for a channel entry, 1 for a text label; invoke sends any
     * value other than 0 to the label branch.
     */
    val mode: Int
    /**
     * Holds a ChannelEntry when mode is 0 and a String when mode is 1, and invoke casts it to that
     * type.
     */
    val item: Any
    /**
     * In mode 0 it picks the check box colors and mark; in mode 1 it picks the label color.
     */
    val selected: Boolean

    constructor(entry: ChannelEntry, selected: Boolean) {
        mode = 0
        item = entry
        this.selected = selected
    }

    constructor(selected: Boolean, label: String) {
        mode = 1
        this.selected = selected
        item = label
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                // S() replaces all emitting only when the changed bits masked with 0x11 equal 16
                // and C() returns true; e.g. changed 16 qualifies, while 17 or 0 does not.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val modifier = androidx.compose.ui.p_2.a
                    val padded = androidx.compose.foundation.layout.b_2.o(modifier, 12f, 0.0f, 2)
                    val verticalAlignment = androidx.compose.ui.c_2.u
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.k_2.g(10f),
                        verticalAlignment, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2

                    // Row with the number, logo, name and check box
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, padded)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    // When O is true the node is built from the constructor, otherwise m0() is
                    // called; the box node below repeats this.
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    // The same four setters are reused for the nested box, so both nodes get
                    // policy, locals, hash and modifier in this order.
                    val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                    androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = androidx.compose.ui.node.p_2.d
                    androidx.compose.runtime.b_2.A(setLocals, composer, rowLocals)
                    val setHash = androidx.compose.ui.node.p_2.f
                    // setHash runs only when O is true or M() differs from the hash P read before
                    // c0(), so an unchanged hash skips it.
                    if (composerImpl.O || composerImpl.M() != rowHash) {
                        D0.c_2.x(rowHash, composerImpl, rowHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.p_2.c
                    androidx.compose.runtime.b_2.A(setModifier, composer, rowModifier)

                    // This cast holds because only the ChannelEntry constructor sets mode 0.
                    val entry = item as ChannelEntry
                    val number = entry.number
                    // A number of 7 is shown as "7" at size 13; a number of 0 or below takes the
                    // other branch, which emits no number text but passes a modifier built the
                    // same way from 34f.
                    if (number > 0) {
                        // Each branch opens Y under its own key and ends with p(false), so the two
                        // branches use different keys.
                        composerImpl.Y(461708010)
                        val numberText = number.toString()
                        val numberColor = LiveTvColors.secondaryText
                        val numberSize = androidx.work.impl.s.w(13)
                        val numberWeight = androidx.compose.ui.text.font.E_2.r
                        androidx.tv.material3.Z_2.b(
                            numberText, androidx.compose.foundation.layout.r0_2.o(modifier, 34f), numberColor, numberSize,
                            null, numberWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0,
                            131024
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(461879223)
                        androidx.compose.foundation.layout.b_2.d(
                            composer,
                            androidx.compose.foundation.layout.r0_2.o(modifier, 34f)
                        )
                        composerImpl.p(false)
                    }
                    ChannelLogoKt.ChannelLogo(entry, androidx.compose.foundation.layout.r0_2.l(modifier, 36f), composer, 48)
                    val channel = entry.channel
                    val nameColor = androidx.compose.ui.graphics.s.c
                    val nameSize = androidx.work.impl.s.w(15)
                    val nameWeight = androidx.compose.ui.text.font.E_2.q
                    if (!(1.0f > 0.0)) {
                        q.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The name gets a LayoutWeightElement with weight 1.0f and fill true, so it
                    // can take the row space that the number, logo and box leave.
                    val element = LayoutWeightElement(R2.a_2.t(1.0f, Float.MAX_VALUE), true)
                    androidx.tv.material3.Z_2.b(
                        channel.name, element, nameColor, nameSize, null, nameWeight, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, null, composer, 200064, 3120, 120784
                    )

                    // Check box
                    val boxSize = androidx.compose.foundation.layout.r0_2.l(modifier, 24f)
                    val checked = selected
                    // A checked box uses the accent for both fill and border; an unchecked one
                    // uses s.f for the fill and a fixed color for the border.
                    val background = if (checked) LiveTvColors.accent else androidx.compose.ui.graphics.s.f
                    // The same corner is passed to both shape calls, so the fill and the border
                    // share it.
                    val corner = 6f
                    val checkBox = androidx.compose.foundation.s.i(
                        androidx.compose.foundation.s.g(boxSize, background, r.f_2.a(corner)),
                        2f,
                        if (checked) LiveTvColors.accent else androidx.compose.ui.graphics.z_2.d(4283654518L),
                        r.f_2.a(corner)
                    )
                    val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.d(composer, checkBox)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, boxPolicy)
                    androidx.compose.runtime.b_2.A(setLocals, composer, boxLocals)
                    if (composerImpl.O || composerImpl.M() != boxHash) {
                        D0.c_2.x(boxHash, composerImpl, boxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.A(setModifier, composer, boxModifier)
                    // The mark is a check only when checked; otherwise the same call runs with an
                    // empty label.
                    androidx.tv.material3.Z_2.b(
                        if (checked) "\u2713" else "", null, androidx.compose.ui.graphics.s.b,
                        androidx.work.impl.s.w(15), null, androidx.compose.ui.text.font.E_2.s, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    // The first p(true) pairs with the box's c0() and the second with the row's,
                    // matching the nesting order.
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    // Selected labels use s.b and others s.c, with padding of 24f and 12f.
                    val color = if (selected) androidx.compose.ui.graphics.s.b else androidx.compose.ui.graphics.s.c
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = androidx.compose.ui.text.font.E_2.r
                    val padding = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 24f, 12f)
                    val label = item as String
                    androidx.tv.material3.Z_2.b(
                        label, padding, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                }
                return Unit
            }
        }
    }
}
