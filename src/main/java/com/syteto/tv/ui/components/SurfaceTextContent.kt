/*
 * Renders a label as text in one of several styles chosen by kind, with colors, and in one kind
 * the font weight, switched by selected. Kinds 0 and 4 wrap the text in a box node built step by
 * step through the composer. Kinds 1 to 3 emit the text directly with padding values. Every other
 * kind acts as a decoration around an inner text field, showing placeholder text while label is
 * empty. Each branch starts with the same skip test on the change flags.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.text.font.E_2
import androidx.tv.material3.Z_2
import nodes.NodeUpdates
import theme.MiraColors

class SurfaceTextContent(
    val selected: Boolean,
    val colors: MiraColors,
    val label: String,
    val kind: Int,
) : (Any, n_2, Int) -> Unit {

    /**
     * Takes label first and reorders the arguments into the primary constructor; the resulting
     * object is the same.
     */
    constructor(label: String, selected: Boolean, colors: MiraColors, kind: Int) :
        this(selected, colors, label, kind)

    override fun invoke(scope: Any, composer: n_2, changed: Int) {
        when (kind) {
            0 -> {
                // When the masked flags equal 16 and C() returns true, S() is called and nothing
                // is emitted.
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.layout.r0_2.q(
                            androidx.compose.foundation.layout.r0_2.a(androidx.compose.ui.p_2.a, 1.0f),
                            ChipMetrics.minHeight, 0.0f, 2,
                        ),
                        ChipMetrics.horizontalPadding, 0.0f, 2,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val composerImpl = composer as u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    // Box node holding the centered label
                    composerImpl.c0()
                    // c0() opens the box and p(true) after the text closes it, so the label is
                    // emitted inside. The steps in between follow the same order as the named node
                    // calls in PosterCardContent.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key-hash update runs only when O is set or M() differs from the current
                    // key hash.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Selection swaps accent for the fixed s.b color; size and weight stay the
                    // same either way.
                    val textColor = if (selected) androidx.compose.ui.graphics.s.b else colors.accent
                    val fontSize = ChipMetrics.fontSize
                    val weight = E_2.q
                    // Letter spacing is w(0), unlike kinds 1 to 4, which pass 0L.
                    val letterSpacing = androidx.work.impl.s.w(0)
                    Z_2.b(
                        label, null, textColor, fontSize, null, weight, null, letterSpacing, null, null, 0L, 2, false, 1, 0,
                        null, null, composer, 12782592, 3120, 120658,
                    )
                    composerImpl.p(true)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    // Kinds 1 to 3 open no box of their own; they differ only in colors, size,
                    // weight and the b_2.n arguments.
                    val textColor = if (selected) colors.highlight else colors.content
                    val fontSize = androidx.work.impl.s.w(14)
                    val weight = E_2.r
                    val modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 18, 10)
                    Z_2.b(
                        label, modifier, textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199728, 0, 131024,
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    // Compared with kind 1, a selected label uses the background color, the weight
                    // is E_2.s and the last b_2.n argument is 11.
                    val textColor = if (selected) colors.background else colors.content
                    val fontSize = androidx.work.impl.s.w(14)
                    val weight = E_2.s
                    val modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 18, 11)
                    Z_2.b(
                        label, modifier, textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199728, 0, 131024,
                    )
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    // Same colors as kind 2, but size 13, weight E_2.r and b_2.n arguments 16 and
                    // 9.
                    val textColor = if (selected) colors.background else colors.content
                    val fontSize = androidx.work.impl.s.w(13)
                    val weight = E_2.r
                    val modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 16, 9)
                    Z_2.b(
                        label, modifier, textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199728, 0, 131024,
                    )
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    val fillMaxSize = androidx.compose.foundation.layout.r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val composerImpl = composer as u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, fillMaxSize)
                    val factory = androidx.compose.ui.node.p_2.b
                    // Box node filling the surface with the centered label
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Kind 4 is the only kind where selection changes weight as well as color:
                    // E_2.s when selected, E_2.r otherwise.
                    val textColor = if (selected) colors.accent else androidx.compose.ui.graphics.s.c
                    val fontSize = androidx.work.impl.s.w(17)
                    val weight = if (selected) E_2.s else E_2.r
                    Z_2.b(
                        label, null, textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131026,
                    )
                    composerImpl.p(true)
                }
            }
            else -> {
                // Decoration box: shows the placeholder behind the inner text field
                @Suppress("UNCHECKED_CAST")
                val innerTextField = scope as (n_2, Int) -> Unit
                var intValue = changed
                // If the caller left the flag bits for the inner field unset, they are filled in:
                // 4 when i(innerTextField) returns true, otherwise 2.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((composer as u_2).i(innerTextField)) 4 else 2)
                }
                // Skipping needs bit 1 and bit 16 set and bit 0 clear: 2 | 16 = 18 skips, while 4
                // | 16 = 20 masks to 16 and composes.
                if ((intValue and 0x13) == 18 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    val composerImpl = composer as u_2
                    composerImpl.Y(1234131303)
                    // Placeholder text appears only for an empty label, with its wording chosen by
                    // selected.
                    if (label.isEmpty()) {
                        Z_2.b(
                            if (selected) "Listening\u2026" else "A title, team, or mood", null, colors.hint,
                            androidx.work.impl.s.w(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 3072, 0, 131058,
                        )
                    }
                    // The group opened by Y closes before the inner field is drawn, so the field
                    // is not part of that group.
                    composerImpl.p(false)
                    // Only bits 1 to 3 of the flags are passed on; for example, 22 and 0xe gives
                    // 6.
                    innerTextField.invoke(composerImpl, intValue and 0xe)
                }
            }
        }
    }
}
